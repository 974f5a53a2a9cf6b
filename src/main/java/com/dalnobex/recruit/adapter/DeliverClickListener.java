/*
 * Opens MyRecruitProcessedActivity with a job's id and entity when the applicant-count text of a
 * PublishAdapter row is tapped.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.my.MyRecruitProcessedActivity;

class DeliverClickListener implements View.OnClickListener {

	final PublishAdapter adapter;
	private final int position;

	DeliverClickListener(PublishAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A deliver count of 0 or less makes the tap do nothing. The check reads the raw index,
		// and the extras below use the wrapped index, which is the same whenever the index is
		// below the list size.
		if(adapter.publishes.get(position).getDeliverCount() > 0){
			Intent positionIntent = new Intent(adapter.context, MyRecruitProcessedActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("jobid", adapter.publishes.get(position % adapter.publishes.size()).getId()+"");
			bundle.putSerializable("jobinfo", adapter.publishes.get(position % adapter.publishes.size()));
			positionIntent.putExtras(bundle);
			adapter.context.startActivity(positionIntent);
		}
	}
}
