/*
 * Serves as the base for most screens. It registers each activity with ActivityStack while it
 * lives and wires the title bar when a layout is set. It hides the keyboard when a touch lands
 * outside the focused EditText. It creates one RecruitApiClient per activity whose callback sends
 * status 200 to onRequestSuccess and any other status to onRequestError. Subclasses override those
 * two and call super first, which dismisses the shared loading dialog and turns a null error
 * payload into a network toast.
 */
package com.dalnobex.recruit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.callback.RecruitApiClient;
import com.dalnobex.recruit.callback.ResultCallback;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类，封装请求服务器操作、Activity跳转操作
 * 
 *
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Static, so one dialog reference is shared by every activity; whichever activity showed a
     * dialog last owns what dismissLoading closes.
     */
    public static com.wyh.custom.view.LoadingDialog loadingDialog;
   
    private RecruitApiClient requestManager;

    private static List<String> requestTags = new ArrayList<String>();
    public MyApplication app ;
    
    /**
     * 左侧直接为表示的图标上加监听器实现相同的功能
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
		
		// Any of these is null when the layout has no such view; the setters below check for that.
		leftTitleView = (TextView)findViewById(R.id.left_title);
        centerTitleView = (TextView)findViewById(R.id.center_title);
        rightTitleView = (TextView)findViewById(R.id.right_title);
        
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        
        // Every subclass gets the back icon and a close listener by default, before its own title
        // calls run.
        setLeftButton(backDrawable, new ActivityCloseListener(this));
	}
	
	public void setLeftButton(Drawable drawable, View.OnClickListener l) {
		if(leftTitleView != null) {
			if(drawable != null) {
				// The drawable goes in the right-hand slot, so the icon sits after the left
				// title's text.
				leftTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}
			if(l != null) {
				leftTitleView.setOnClickListener(l);
			}
		}
	}
	
	public void setLeftVisible(boolean flag) {
		if(leftTitleView != null) {
			leftTitleView.setVisibility(flag ? View.VISIBLE : View.GONE);
		}
	}

	public void setCenterTitle(String title) {
		// A null title is ignored, so the previous text stays.
		if(centerTitleView != null && title != null) {
			centerTitleView.setText(title);
		}
	}
	
	public void setRightButton(Drawable drawable, View.OnClickListener l){
		if(rightTitleView != null) {
			// Calling this always makes the right view visible, even with a null drawable and null
			// listener.
			rightTitleView.setVisibility(View.VISIBLE);
			if(drawable != null) {
				rightTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			if(l != null) {
				rightTitleView.setOnClickListener(l);
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the first touch-down is checked, and the event is still passed on, so the tap still
		// reaches its target.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private boolean isTouchOutsideEditText(View view, MotionEvent event) {
		// Bounds are strict: an EditText at left 100, top 200, 300 wide and 50 high counts a touch
		// at (100, 220) as outside and one at (101, 220) as inside.
		if ((view != null) && (view instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if ((event.getX() > left) && (event.getX() < right)
					&& (event.getY() > top) && (event.getY() < bottom)) {
				return false;
			} else {
				return true;
			}
		}
		// A focused view that is not an EditText, or no focus at all, never hides the keyboard.
		return false;
	}
	
	protected static void showAlertDialog(Activity activity, int resId){
		Log.e("----------","activity=="+activity);
		 // Skipped once the activity is finishing, since a dialog cannot attach to a closing
		 // window.
		 if (!activity.isFinishing()) {
			 new AlertDialog.Builder(activity).setTitle(R.string.title_alert)      
			    .setMessage(resId)      
			    .setPositiveButton(com.hyphenate.easeui.R.string.ok, null)     
			    .setNegativeButton(R.string.cancle, null)     
			    .create()      
			    .show(); 
		 }
	}
	
	private void hideKeyboard(IBinder token) {
		// A detached view has no window token, so nothing is hidden.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public RecruitApiClient getRequestManager() {
		// Lazy: the first call builds the client with the current app value, and later calls reuse
		// it.
		if (requestManager == null) {
			requestManager = new RecruitApiClient(new ActivityResponseCallback(),app);
		}
		return requestManager;
	}
	
	public class ActivityResponseCallback implements ResultCallback {
		@Override
		public void onResult(int statusCode, String tag, final Object data) {
			// Only exactly 200 counts as success; any other code, 2xx included, goes to
			// onRequestError.
			if (statusCode == 200) {
				onRequestSuccess(tag, data);
			} else {
			    onRequestError(statusCode, tag, data);
			}
		}
	}
	
	protected void onRequestSuccess(String tag, Object data) {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	protected void onRequestError(int statusCode, String tag, Object data) {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
		// Assumes error data is a String or null; any non-null payload is left to the subclass.
		String stringData = (String)data;
		if(stringData == null) {
			ToastUtils.show("网络错误！");
		}
	}
	
	public void showLoading(String loadText) {
		// Each call overwrites the static reference, so an earlier dialog still on screen can no
		// longer be dismissed through it.
		loadingDialog = new com.wyh.custom.view.LoadingDialog(this,com.hyphenate.easeui.R.style.MyDialogStyle,loadText);
		loadingDialog.show();
	}
	
	public void dismissLoading() {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
