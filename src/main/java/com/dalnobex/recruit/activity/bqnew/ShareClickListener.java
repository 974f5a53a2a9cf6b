/*
 * Passes a click on the share button to BqNewDetailsActivity.shareArticle.
 */
package com.dalnobex.recruit.activity.bqnew;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final BqNewDetailsActivity activity;

	ShareClickListener(BqNewDetailsActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.shareArticle();
	}
}
