package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.bqnew.BqNewDetailsActivity;

/**
 * Opens BqNewDetailsActivity for one row of a BqNewListAdapter, passing only the item id as the
 * string extra contentId.
 */
class BqNewClickListener implements View.OnClickListener {
	private final int position;
	final BqNewListAdapter adapter;

	BqNewClickListener(BqNewListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, BqNewDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position captured at bind time is mapped into the adapter's current list with a
		// modulo of its size.
		bundle.putString("contentId", adapter.bqNews.get(position % adapter.bqNews.size()).getId()+"");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
