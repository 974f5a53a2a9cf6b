/*
 * Opens ResumeDetailsActivity for one row of a ResumeListAdapter. It passes the resume id as a
 * string and a pageStatus of "recruit".
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;

class ResumeClickListener implements View.OnClickListener {
	private final int position;
	final ResumeListAdapter adapter;

	ResumeClickListener(ResumeListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ResumeDetailsActivity.class);
		Bundle bundle = new Bundle();
		// Reads the adapter's current list at click time, and the modulo maps the saved position
		// into it.
		bundle.putString("resumeId", adapter.resumes.get(position % adapter.resumes.size()).getId()+"");
		bundle.putString("pageStatus", "recruit");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
