/*
 * Shows one article with its comments in a pull-to-refresh list, lets the user post a comment, and
 * lets them share the article. Every network call goes through getRequestManager(). The shared
 * requestType field records which call was issued last, so onRequestSuccess knows how to read the
 * reply: 0 is the detail load, 2 is a comment page and 4 is a comment submission. The detail reply
 * is parsed into detail and bound into a header view that sits above the comment rows. Comments
 * build up in the comments list that the adapter shows. Sharing starts a background thread that
 * writes a logo file while the share dialog opens.
 */
package com.dalnobex.recruit.activity.bqnew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.CommentsAdapter;
import com.dalnobex.recruit.entity.BqNewEntity;
import com.dalnobex.recruit.entity.CommentsEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.HtmlImageGetter;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BqNewDetailsActivity extends BaseActivity implements View.OnClickListener {
	String logTag = "BqNewDetailsActivity";
	
	private View headerView;

	/**
	 * Only the latest value is kept. A reply is therefore read according to the request issued
	 * most recently, not the one it answers.
	 */
	private int requestType = 0;
	
	private TextView dateView;
	private TextView pvView;
	private TextView contentView;
	private TextView authorView;
	private TextView titleView;
	private TextView commentCountView;
	private TextView noCommentView;
	private ListView listView;
	PullToRefreshListView pullList;
	private ImageView coverImage;
	public BqNewEntity detail = new BqNewEntity();
	public List<CommentsEntity> comments = new ArrayList<CommentsEntity>();
	private CommentsAdapter commentAdapter;

	private EditText commentInput;

	/**
	 * Comment paging works like this: pageOffset is the start index sent to requestComments, and
	 * each pull-up advances it by pageSize. isLoadingMore is 1 when a page is appended and 0 when
	 * it replaces the rows. commentCount comes from the detail reply and limits how far pull-up
	 * may go.
	 */
	private int pageSize = 5;
	private int pageOffset = 0;
	private int isLoadingMore = 0;
	private int commentCount = 0;


	String contentId = "";

	/**
	 * Written by saveLogo on the background thread. It is set to null when the save throws.
	 */
	public static String logoPath;

	Html.ImageGetter imageGetter = new UrlImageGetter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The launching intent must carry a contentId extra, because getExtras() returns null when
		// an intent has no extras.
		contentId = getIntent().getExtras().getString("contentId");
		setContentView(R.layout.activity_bqnewdetail);
		
		setLeftVisible(true);
		setCenterTitle("");
		initViews();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The detail is reloaded every time the screen resumes, including on return from the share
		// dialog. Each reload rebinds the header.
		requestType = 0;
		getRequestManager().loadDetail(contentId+"");
		showLoading("正在加载");
	    System.out.println("======onPageSelected======");
	}
	

	private void initViews() {
		commentAdapter = new CommentsAdapter(this, comments);
		headerView = getLayoutInflater().inflate(R.layout.bq_comment_head, null);
		setRightButton(getResources().getDrawable(R.drawable.share),new ShareClickListener(this));
		titleView = (TextView) headerView.findViewById(R.id.tv_title);
		noCommentView = (TextView) headerView.findViewById(R.id.tv_numnull);
		dateView = (TextView) headerView.findViewById(R.id.tv_date);
		contentView = (TextView) headerView.findViewById(R.id.tv_content);
		authorView = (TextView) headerView.findViewById(R.id.tv_author);
		coverImage = (ImageView) headerView.findViewById(R.id.iv_img);
		commentCountView = (TextView) headerView.findViewById(R.id.tv_commentnum);
		
		findViewById(R.id.show_submit).setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.show_detail_edit);
		pullList = (PullToRefreshListView) findViewById(R.id.show_detail_list);
		listView = pullList.getRefreshableView();
		// The header is added before setAdapter because ListView before API 19 rejects headers
		// added after an adapter is set.
		listView.addHeaderView(headerView);
		listView.setAdapter(commentAdapter);

		pullList.setOnRefreshListener(new PullRefreshListener());
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * Called only after parseDetail has replaced detail. It fills the header and then appends the
	 * comments embedded in the detail reply.
	 */
	public void bindData() {
		commentCount = detail.getCommentCount();
		commentCountView.setText("评论("+ commentCount + ")");
		
		ImageLoader.getInstance().displayImage(detail.getLogo(), coverImage);

		titleView.setText(detail.getTitle());

		// The publish date is turned into a String with + "" before DateUtils formats it as
		// yyyy-MM-dd.
		String publishDate = DateUtils.format(detail.getPublishDate() + "",
				"yyyy-MM-dd");
		dateView.setText(publishDate + " | " + detail.getCategory());

		// The article body is HTML. Html.fromHtml calls the HtmlImageGetter once for each img tag
		// it finds, and uses the drawable it returns.
		String htmlString = "<html><body>" + detail.getDetails()
				+ "</body></html>";
		contentView.setText(Html.fromHtml(htmlString, new HtmlImageGetter(
				this, contentView), null));
	    authorView.setText("(" + detail.getAuthor() + ")\n"+
				"原文链接:" + detail.getLinkUrl() + "\n");

		comments.clear();
		pageOffset = 0;
		//listview获取数据为空的情况下
		if(commentCount==0){
			noCommentView.setVisibility(View.VISIBLE);
			List<CommentsEntity> list = new ArrayList<CommentsEntity>();
			CommentsEntity entity=new CommentsEntity();

			entity.setId(999);
			list.add(entity);

			comments.addAll(list);
		}
		else {
			noCommentView.setVisibility(View.GONE);
			//加载评论数据
			comments.addAll(detail.getComments());
		}
		//设置adapter并刷新所有数据
		commentAdapter.setComments(comments);
		commentAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 发表评论
		case R.id.show_submit:
			// TextUtils.isEmpty is true only for null or zero length, so input made only of spaces
			// is still submitted.
			if (TextUtils.isEmpty(commentInput.getText())) {
				ToastUtils.show("请先输入评论内容");
				return;
			}
			else{
				requestType = 4;
				getRequestManager().submitComment(this,detail.getContentId()+"", commentInput.getText().toString());
				showLoading("正在提交");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String tag, Object dataObj) {
		super.onRequestSuccess(tag, dataObj);
		// The pull indicator is stopped first, whatever kind of request this reply answers.
		pullList.onRefreshComplete();
		try {
			switch (requestType) {
//			加载咨询信息
			case 0:
				// The "data" object is written back to a JSON string so Gson can map it onto
				// BqNewEntity.
				parseDetail(((JSONObject) dataObj).getJSONObject("data").toString());
				break;
			case 2:
				JSONArray jsonArray = ((JSONObject) dataObj).getJSONArray("data");
				
				loadComments(jsonArray);

				break;
			//评论提交成功
			case 4:
				ToastUtils.show("评论成功");
				dismissLoading();
				comments.clear();
				requestType = 0;
				getRequestManager().loadDetail(contentId+"");

				showLoading("正在加载");
				commentInput.setText("");
			default:
				break;
			}
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}


	private void parseDetail(String data) {
		Gson gson = new Gson();
		detail=new BqNewEntity();
		detail = gson.fromJson(data, BqNewEntity.class);
		bindData();
		dismissLoading();

	}

	/**
	 * On a pull-down (isLoadingMore 0) the adapter's rows are cleared first, so the fetched page
	 * replaces them. On a pull-up the rows are kept and the page is appended after them.
	 */
	private void loadComments(JSONArray jsonArray) {
		if (isLoadingMore == 0) {
			commentAdapter.comments.clear();
			commentAdapter.notifyDataSetChanged();
		}


		Gson gson = new Gson();
		List<CommentsEntity> dataArray = new ArrayList<CommentsEntity>();
		// An anonymous-style TypeToken subclass keeps the generic type ArrayList<CommentsEntity>
		// at runtime, so Gson builds typed entities instead of maps.
		Type type = new CommentListTypeToken(this).getType();
		dataArray = gson.fromJson(jsonArray.toString(), type);
		comments.addAll(dataArray);

		commentAdapter.setComments(comments);
		commentAdapter.notifyDataSetChanged();

		dismissLoading();
	}

	public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		final BqNewDetailsActivity activity = BqNewDetailsActivity.this;

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			LogUtils.d("onPullDownToRefresh");
			
			// A pull-down always restarts from the first comment.
			pageOffset = 0;
			requestType = 2;
			isLoadingMore = 0;
			getRequestManager().requestComments(BqNewDetailsActivity.this,
					contentId, pageOffset, pageSize);

		}


		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			LogUtils.d("onPullUpToRefresh");
			
			// The offset is checked before it is advanced. With commentCount 12 and pageSize 5,
			// the pulls request offsets 5, 10 and 15, and the fourth pull finds 15 ≥ 12 and stops.
			if(pageOffset>=commentCount){
				// No request is sent on this path, so no reply will call onRefreshComplete. The
				// delayed task ends the indicator after one second instead.
				pullList.postDelayed(new RefreshDoneTask(this), 1000); 
				ToastUtils.show("没有更多数据了！");
			}else{
				pageOffset += pageSize;
				requestType = 2;
				isLoadingMore = 1;
				getRequestManager().requestComments(BqNewDetailsActivity.this,
						contentId , pageOffset, pageSize);
			}
		}
		
	} 
	
	/**
	 * A failed request ends the pull indicator and takes back a comment pull-up's page advance.
	 */
	@Override
	protected void onRequestError(int statusCode, String tag, Object dataObj) {
		super.onRequestError(statusCode, tag, dataObj);
		pullList.onRefreshComplete();
		if (requestType == 2 && isLoadingMore == 1) pageOffset -= pageSize;
		switch (statusCode) {
		default:
			break;
		}
	}

	/**
	 * The logo thread runs at the same time as the dialog is built, so it may not have finished by
	 * the time the dialog appears.
	 */
	final void shareArticle() {
		ShareSDK.initSDK(this);
		Thread t = new LogoSaveThread(this);
		t.start();
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// + "" turns a null field into the text "null" rather than passing null to OnekeyShare.
		oks.setTitle(detail.getTitle() + "");
		oks.setText(detail.getTitle() + "");
		oks.setUrl(detail.getLinkUrl() + "");
		oks.setImageUrl(detail.getLogo() + "");
		oks.setComment("Comment");
		oks.setSite(getString(com.common.library.R.string.app_name));

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * The target is the root of external storage when it is mounted and exists, and otherwise the
	 * app's private files directory.
	 */
	final void saveLogo() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				logoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/logo.png";
			} else {
				logoPath = getApplication().getFilesDir().getAbsolutePath()
						+ "/logo.png";
			}
			File file = new File(logoPath);
			// An existing file is left untouched, so the logo is written only once per location.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			logoPath = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		finish();
		return true;
	}


}
