/*
 * Starts PositionDetailsActivity for a clicked row with three string extras: the row's id as
 * "jobid", the fixed value "all" as "jobPageStatus", and the row's owner type as "ownerType". The
 * item is read from the adapter's list only when the click happens, at position modulo the list
 * size.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class CompanyClickListener implements View.OnClickListener{
	final CompanyListAdapter adapter;
	private final int position;
	CompanyClickListener(CompanyListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,PositionDetailsActivity.class);
		Bundle b = new Bundle();
		b.putString("jobid", adapter.items.get(position % adapter.items.size()).getId() + "");
		b.putString("jobPageStatus", "all");
		b.putString("ownerType", adapter.items.get(position % adapter.items.size()).getOwnerType()+"");
		intent.putExtras(b);
		adapter.context.startActivity(intent);
	}
}
