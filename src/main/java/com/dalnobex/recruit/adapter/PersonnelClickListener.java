package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;

/**
 * Opens ResumeDetailsActivity for one row of a PersonnelListAdapter. It passes the resume id as a
 * string and a pageStatus of "ralents".
 */
class PersonnelClickListener implements View.OnClickListener {
	private final int position;
	final PersonnelListAdapter adapter;

	PersonnelClickListener(PersonnelListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ResumeDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The saved position is mapped into the adapter's list as it stands at click time, using
		// the modulo of its size.
		bundle.putString("resumeId", adapter.personnel.get(position % adapter.personnel.size()).getId()+"");
		bundle.putString("pageStatus", "ralents");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
