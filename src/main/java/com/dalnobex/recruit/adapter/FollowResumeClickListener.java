/*
 * Opens ResumeDetailsActivity for the clicked row, passing the row's id as "resumeId" and the
 * fixed "follow" as "pageStatus". The record is looked up in the adapter's list when the click
 * happens, at position modulo the list size.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;

class FollowResumeClickListener implements View.OnClickListener {
	final FollowResumeListAdapter adapter;
	private final int position;

	FollowResumeClickListener(FollowResumeListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ResumeDetailsActivity.class);
		Bundle b = new Bundle();
		b.putString("resumeId", adapter.items
				.get(position % adapter.items.size()).getId() + "");
		b.putString("pageStatus", "follow");
		intent.putExtras(b);
		adapter.context.startActivity(intent);
	}
}
