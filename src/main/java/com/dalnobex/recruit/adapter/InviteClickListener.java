/*
 * Opens InviteDetailsActivity for a tapped InviteAdapter row and passes only the invite's id.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.my.InviteDetailsActivity;

class InviteClickListener implements View.OnClickListener {

	final InviteAdapter adapter;
	private final int position;

	InviteClickListener(InviteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent toInviteDetailsIntent = new Intent(adapter.context, InviteDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The id goes under the key interviewid as a string. It is read from the current invites
		// list at tap time, with the index wrapped by list size.
		bundle.putString("interviewid", adapter.invites.get(position % adapter.invites.size()).getId()+"");
		toInviteDetailsIntent.putExtras(bundle);
		adapter.context.startActivity(toInviteDetailsIntent);
	}
}
