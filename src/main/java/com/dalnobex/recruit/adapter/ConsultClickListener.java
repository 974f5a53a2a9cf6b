/*
 * Opens PublishConsultActivity for the consult in a tapped ConsultAdapter row. Its id is passed as
 * a string and its status as an int.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.my.PublishConsultActivity;

class ConsultClickListener implements View.OnClickListener {

	final ConsultAdapter adapter;
	private final int position;

	ConsultClickListener(ConsultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PublishConsultActivity.class);
		Bundle bundle = new Bundle();
		// Both values come from the same wrapped index and are read from adapter.consults at tap
		// time, not at bind time.
		bundle.putString("consultId", adapter.consults.get(position % adapter.consults.size()).getId()+"");
		bundle.putInt("consultStatus", adapter.consults.get(position % adapter.consults.size()).getStatus());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
