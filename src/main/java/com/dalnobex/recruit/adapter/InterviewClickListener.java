/*
 * Opens InterviewDetailsActivity for a tapped InterviewAdapter row. The interview id is passed as
 * a string and the whole InterviewEntity as a Serializable extra.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.my.InterviewDetailsActivity;

class InterviewClickListener implements View.OnClickListener {

	final InterviewAdapter adapter;
	private final int position;

	InterviewClickListener(InterviewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent toInterviewDetailsIntent = new Intent(adapter.context, InterviewDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("interviewid", adapter.interviews.get(position % adapter.interviews.size()).getId()+"");
		// putSerializable takes a Serializable, so InterviewEntity must implement it. The id and
		// the object use the same wrapped index and are read from the current list.
		bundle.putSerializable("interviewInfo", adapter.interviews.get(position % adapter.interviews.size()));
		toInterviewDetailsIntent.putExtras(bundle);
		adapter.context.startActivity(toInterviewDetailsIntent);
	}
}
