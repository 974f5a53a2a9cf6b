/*
 * Lets a job seeker write the "advantage" text of their job intention and optionally record and
 * upload a video, changing its behaviour by the "from" intent extra. In the "first"/"back" flow it
 * pre-fills from the in-memory MyApplication.jobIntension and moves on to JobIntentionActitivity.
 * In the "pop"/"change" flow it submits that same shared entity to the server, and "change"
 * fetches the saved intention first. Every server call reports back through onRequestSuccess, so
 * requestType is set just before each request to tell that method how to read the reply.
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.wyh.videoplay.VideoActivity;
import com.wyh.videorecorder.VideoNewActivity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优势界面
 */
public class MySuperiorityActitivity extends BaseActivity implements View.OnClickListener {
	
	String logTag = "MySuperiorityActitivity";
	// 当前请求类型：0 默认，1 提交求职意向，6 获取求职意向，7 上传视频
	private int requestType = 0;
	private EditText contentInput;
	private Button nextButton;
	private Button skipButton;
	private ImageView playButton;
	/**
	 * Filled only by the "change" fetch and used for display; edits and submissions always go
	 * through MyApplication.jobIntension instead.
	 */
	private JobIntensionEntity jobIntension;
	private String videoId;
	private String videoUrl;
	/**
	 * Expected values are "first", "back", "pop" and "change"; initViews and onClick both branch
	 * on it.
	 */
	private String fromPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置页面无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Read before initViews, because initViews branches on it.
		fromPage = getIntent().getStringExtra("from");
		setContentView(R.layout.activity_mysuperiority);
		initViews();
		setCenterTitle("我的优势");
	}

	// 初始化UI
	private void initViews() {
		playButton = (ImageView) findViewById(R.id.play_btn);
		playButton.setOnClickListener(this);
		skipButton = (Button) findViewById(R.id.btn_skip);
		nextButton = (Button) findViewById(R.id.btn_next);
		contentInput = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.tv_show_sample).setOnClickListener(this);
		findViewById(R.id.upload).setOnClickListener(this);
		findViewById(R.id.btn_skip).setOnClickListener(this);
		skipButton.setVisibility(View.VISIBLE);

		// 获取跳转页面所带信息，判断相应的页面按钮随之改变
		if (fromPage.equals("back") || fromPage.equals("first")) {
			setLeftButton(getResources().getDrawable(R.drawable.back_icon), this);
			// Pre-fills from the shared in-memory entity rather than asking the server.
			loadAdvantage();
		} else if (fromPage.equals("pop")) {
			nextButton.setText("完成");
			skipButton.setVisibility(View.GONE);
		} else if (fromPage.equals("change")) {
			nextButton.setText("确认");
			skipButton.setVisibility(View.GONE);
			showLoading("加载数据中……");
			// Set before the request so that the reply is parsed as the saved intention (case 6).
			requestType = 6;
			getRequestManager().getAdvantage();
		}

	}

	/**
	 * 获取优势，在我的信息界面
	 */
	public void loadAdvantage() {
		if (MyApplication.jobIntension != null) {
			contentInput.setText(MyApplication.jobIntension.getAdvantage());
		}
	}

	/**
	 * 载入优势
	 */
	public void showEntityAdvantage() {
		contentInput.setText(jobIntension.getAdvantage());
	}

	/**
	 * 添加点击方法
	 */
	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
			// 播放视频
			case R.id.play_btn:
				// When no video has been uploaded or fetched, the concatenation passes the text
				// "null".
				intent = new Intent(MySuperiorityActitivity.this, VideoActivity.class).putExtra("videourl", videoUrl + "");
				startActivity(intent);
				break;
			// 保存输入信息
			case R.id.btn_next:
				// 验证输入内容是否为空
				if (TextUtils.isEmpty(contentInput.getText())) {
					ToastUtils.showMessage("请先完善基础信息");
				} else {
					// Writes into the shared entity before branching, so both the next onboarding
					// screen and the submission see the new text.
					saveAdvantage();
					// 判断是否修改，如果否，跳转步骤进行新填写，如果是，直接提交修改内容
					if (fromPage.equals("first") || fromPage.equals("back")) {
						startActivity(new Intent(MySuperiorityActitivity.this, JobIntentionActitivity.class).putExtra("from", "first"));
						finish();
					} else {
						showLoading("提交信息中……");
						requestType = 1;
						// Submits the whole shared entity, including any video id that an upload
						// has stored in its filePath.
						getRequestManager().saveAdvantage(this, MyApplication.jobIntension);
					}
				}
				break;
			case R.id.left_title:
				// 判断是否修改跳转的，确认是跳转进入按钮的关闭，否则跳回教育经历
				if (fromPage.equals("change")) {
					finish();
				} else {
					startActivity(new Intent(MySuperiorityActitivity.this, EducationExperienceActitivity.class).putExtra("from", "back"));
					finish();
				}
				break;
			case R.id.btn_skip:
				startActivity(new Intent(MySuperiorityActitivity.this, JobIntentionActitivity.class).putExtra("from", "first"));
				finish();
				break;
			// 跳转视频录制页面
			case R.id.upload:
				intent = new Intent();
				intent.setClass(this, VideoNewActivity.class);
				// Request code 3 is matched in onActivityResult to start the upload.
				startActivityForResult(intent, 3);
				break;
		}
	}

	/**
	 * 保存输入的优势信息到实体
	 */

	public void saveAdvantage() {
		MyApplication.jobIntension.setAdvantage(contentInput.getText().toString());
	}

	/**
	 * 视频上传的回调方法
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null || resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 3:
				Bundle bundle = data.getExtras();
				String videopath = bundle.getString("videopath");
				// An empty path skips the upload; any other path is sent as a file of type
				// "video".
				if (!videopath.equals("")) {
					showLoading("正在上传视频中……");
					requestType = 7;
					File file = new File(videopath);
					getRequestManager().uploadFile(file, "video");
				}
				break;
		}
	}

	/**
	 * 请求成功的返回
	 */
	@Override
	protected void onRequestSuccess(String tag, Object response) {
		super.onRequestSuccess(tag, response);
		// Dispatches on the type of the most recent request, not on the tag passed in.
		switch (requestType) {
			case 0:
				LogUtils.log(tag.toString() + "====" + response);

				try {
					((JSONObject) response).getJSONObject("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			// 更新求职意向的返回
			case 1:
				ToastUtils.showMessage("提交成功！");
				// Hands the shared entity back to the caller with result code 1 and closes.
				finishWithResult();
				break;
			// 获取求职意向，填写已有信息
			case 6:
				try {
					JSONObject json = ((JSONObject) response).getJSONObject("data");
					parseIntension(json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// 视频上传成功的返回，记录视频id和地址
			case 7:
				ToastUtils.showMessage("视频上传成功！");
				LogUtils.log(tag.toString() + "====" + response);
				try {
					JSONObject json = ((JSONObject) response).getJSONObject("data");
					videoId = json.getString("id");
					videoUrl = json.getString("url");
					// Storing the server id as filePath means the next saveAdvantage carries
					// the video.
					MyApplication.jobIntension.setFilePath(videoId);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * 解析获取的求职意向数据
	 */
	private void parseIntension(String json) {
		Gson gson = new Gson();
		jobIntension = new JobIntensionEntity();
		jobIntension = gson.fromJson(json, JobIntensionEntity.class);
		// The saved filePath becomes the URL that the play button opens.
		videoUrl = jobIntension.getFilePath();
		showEntityAdvantage();
		dismissLoading();
	}


	// 返回给我的信息界面的更改结果
	private void finishWithResult() {
		Intent it = new Intent();
		it.putExtra("mysuperinfo", MyApplication.jobIntension);
		// Result code 1 is what callers see after a successful submit.
		setResult(1, it);
		finish();
	}

	/**
	 * 请求失败的返回
	 */
	@Override
	protected void onRequestError(int statusCode, String tag, Object strMsg) {
		super.onRequestError(statusCode, tag, strMsg);
		String msg = (String) strMsg;
		switch (statusCode) {
			// Only status 500 shows a message, with "！" appended to the server text.
			case 500:
				ToastUtils.showToast(msg + "！");
				break;
		}
	}

}
