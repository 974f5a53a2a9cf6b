/*
 * Shows the release-position layout under the title "发布职位" and registers this activity as the
 * click listener on eleven rows. onClick handles only the R.id.back id, which is not one of those
 * rows, so clicks on the rows match no case and change nothing.
 */
package com.dalnobex.recruit.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.push.R;

public class ReleasePositionActivity extends BaseActivity implements
        OnClickListener {

	private String tag = SettingActivity.class.getSimpleName();
	private int mode = 0;
	private boolean flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_releaseposition);

		setLeftVisible(true);
		setCenterTitle("发布职位");

		bindClickListeners();

	}

	private void bindClickListeners() {

		findViewById(R.id.rp_gongsiqc).setOnClickListener(this);
		findViewById(R.id.rp_gongsijc).setOnClickListener(this);
		findViewById(R.id.rp_gongsihy).setOnClickListener(this);
		findViewById(R.id.rp_gongsigm).setOnClickListener(this);
		findViewById(R.id.rp_gongsidz).setOnClickListener(this);
		
		findViewById(R.id.rp_zhiwei).setOnClickListener(this);
		findViewById(R.id.rp_zhiweims).setOnClickListener(this);
		findViewById(R.id.rp_jieshao).setOnClickListener(this);
		findViewById(R.id.rp_tuanduild).setOnClickListener(this);
		findViewById(R.id.rp_xinzhidy).setOnClickListener(this);
		findViewById(R.id.rp_qiyeyx).setOnClickListener(this);
	}



	/**
	 * =================================生命周期 开始
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only R.id.back finishes the screen. Every other id falls through the switch.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
