/*
 * Gives fragment screens the same shared behaviour as BaseActivity, minus the server-request
 * handling. It registers each activity with ActivityStack from create to destroy. setContentView
 * finds the title-bar views and puts the head_back icon and a FragmentActivityCloseListener on the
 * left one. A touch-down outside the focused EditText hides the soft keyboard before the event is
 * passed on.
 */
package com.dalnobex.recruit.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;

public class BaseFragmentActivity extends FragmentActivity {
	
	/**
	 * Found in setContentView; each is null when the layout lacks that view.
	 */
	private TextView leftTitleView;
    private TextView centerTitleView;
    private TextView rightTitleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with finishActivity in onDestroy so the stack only holds live activities.
		ActivityStack.getInstance().push(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().finishActivity(this);
	}
	
	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		
		leftTitleView = (TextView)findViewById(R.id.left_title);
        centerTitleView = (TextView)findViewById(R.id.center_title);
        rightTitleView = (TextView)findViewById(R.id.right_title);
        
        // Uses the head_back icon, unlike BaseActivity's back_icon.
        Drawable backDrawable = getResources().getDrawable(R.drawable.head_back);
        
        setLeftButton(backDrawable, new FragmentActivityCloseListener(this));
	}
	
	public void setLeftButton(Drawable drawable, View.OnClickListener l) {
		if(leftTitleView != null) {
			if(drawable != null) {
				// The icon goes in the right-hand slot, after the title text.
				leftTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}
			if(l != null) {
				leftTitleView.setOnClickListener(l);
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only touch-down is checked, and the event is dispatched normally afterwards.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void hideKeyboard(IBinder token) {
		// A null token means the view is detached, so nothing is hidden.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private boolean isTouchOutsideEditText(View view, MotionEvent event) {
		if ((view != null) && (view instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			// Bounds are strict, so a touch exactly on an edge counts as outside and closes the
			// keyboard.
			if ((event.getX() > left) && (event.getX() < right)
					&& (event.getY() > top) && (event.getY() < bottom)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}
