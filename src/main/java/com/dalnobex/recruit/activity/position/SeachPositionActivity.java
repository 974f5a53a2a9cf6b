/*
 * Collects job-search criteria (city, industry, work age, degree, keyword) into one
 * SearchPositionEntity, shows the user's saved searches from SearchDataStore as tappable rows, and
 * returns criteria to the caller with result code 1 under the extra "searchPosition". Each
 * criteria field is filled by launching a picker activity for a result, and the request code
 * decides which branch of onActivityResult stores the reply. The right title saves the criteria
 * before returning them, tapping a saved row returns that row's entity, and back returns a fresh
 * empty entity. Deleting a row runs through SearchItemCloseListener, DeleteRunnable and
 * SearchHandler, which rebuild the list on the main thread.
 */
package com.dalnobex.recruit.activity.position;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jock.pickerview.GroupTypeEntity;
import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.data.SearchDataStore;
import com.dalnobex.recruit.entity.SearchPositionEntity;
import com.dalnobex.recruit.picker.PopSelectAddressDialog;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SeachPositionActivity extends BaseActivity implements View.OnClickListener {
	static ArrayList<WorkTypeEntity> workTypes = new ArrayList<WorkTypeEntity>();
	static ArrayList<GroupTypeEntity> groupTypes = new ArrayList<GroupTypeEntity>();

	private EditText workAgeEdit, jobIdEdit, industryEdit, cityEdit,
			degreeEdit, keywordEdit;
	String tag = "JobIntentionActitivity";
	private int selectMode = 0;
	/**
	 * Hold picker replies. Of these, only cityCode is copied into criteria.
	 */
	private String regionId, cityCode, jobCode;

	private TextView leftTitle;

	private LinearLayout dataSetLayout;
	/**
	 * Package-private so that SearchItemCloseListener can delete rows through it.
	 */
	SearchDataStore searchDao;

	List<SearchPositionEntity> entities = new ArrayList<SearchPositionEntity>();
	/**
	 * The criteria being built. SelectItemListener replaces it with a saved entity, and
	 * finishWithResult("back") replaces it with an empty one.
	 */
	SearchPositionEntity criteria = new SearchPositionEntity();

	private String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_searchposition);

		// Saved searches are stored and queried under this string form of the customer id, so
		// MyApplication.customer must be set before this activity starts.
		userId = MyApplication.customer.getId() + "";
		searchDao = new SearchDataStore(this);

		// Must come after searchDao and userId are set, because initViews ends by calling
		// refreshItems.
		initViews();
	}

	private void initViews() {

		findViewById(R.id.right_title).setOnClickListener(this);
		dataSetLayout = (LinearLayout) findViewById(R.id.ll_data_set);

		keywordEdit = (EditText) findViewById(R.id.center_title);
		leftTitle = (TextView) findViewById(R.id.left_title);
		workAgeEdit = (EditText) findViewById(R.id.et_workage);
		jobIdEdit = (EditText) findViewById(R.id.et_jobid);
		industryEdit = (EditText) findViewById(R.id.et_industryid);
		cityEdit = (EditText) findViewById(R.id.et_jobcity);
		degreeEdit = (EditText) findViewById(R.id.et_degree);

		workAgeEdit.setOnClickListener(this);
		industryEdit.setOnClickListener(this);
		cityEdit.setOnClickListener(this);
		degreeEdit.setOnClickListener(this);
		leftTitle.setOnClickListener(this);

		refreshItems();
	}

	/**
	 * Clears the container and adds one row per saved search for userId. If the query gives null
	 * or an empty list, the container stays empty. Runs at creation and again from SearchHandler
	 * after a delete.
	 */
	public void refreshItems() {
		dataSetLayout.removeAllViews();
		// getSearchPositions runs up to three times here, and the list kept is the one from the third
		// call.
		if (searchDao.getSearchPositions(userId) != null
				&& searchDao.getSearchPositions(userId).size() > 0) {
			entities = searchDao.getSearchPositions(userId);
			dataSetLayout.removeAllViews();
			LogUtils.log(entities.get(0).getCity() + "===");
			for (int i = 0; i < entities.size(); i++) {
				SearchPositionEntity entity = entities.get(i);
				// Joins the display names with "+", so city "A", industry "B", work age "C",
				// degree "D" and keyword "E" give "A+B+C+D+E". A null field appears as "null"
				// through string concatenation.
				String item = entity.getCity() + "+" + entity.getIndustry()
						+ "+" + entity.getWorkAge() + "+" + entity.getDegree()
						+ "+" + entity.getKeyword();

				dataSetLayout.addView(createItemView(item, entity));
			}
		}
	}

	/**
	 * Inflates one row and binds its label. Both listeners hold the same entity: the close icon
	 * deletes it and the label selects it.
	 */
	private View createItemView(String item, final SearchPositionEntity entity) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		View itemView = LayoutInflater.from(this).inflate(
				R.layout.view_search_item, null);

		TextView tv = (TextView) itemView.findViewById(R.id.tv_date);
		ImageView ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new SearchItemCloseListener(this, entity));
		tv.setOnClickListener(new SelectItemListener(this, entity));

		tv.setText(item);
		itemView.setLayoutParams(layoutParams);
		return itemView;
	}

	/**
	 * Built during field initialisation on the main thread, so it is bound to that thread's
	 * looper. DeleteRunnable posts to it from a worker thread.
	 */
	Handler handler = new SearchHandler(this);

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.et_jobcity:
			// Each picker's request code must match a case in onActivityResult: 3 for city, 19 for
			// work age, 15 for industry, 17 for degree.
			selectMode = 5;
			i.setClass(this, PopSelectAddressDialog.class);
			startActivityForResult(i, 3);
			break;
		case R.id.et_workage:
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode",
					8 + "");
			startActivityForResult(i, 19);
			break;
		case R.id.et_industryid:
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode",
					4 + "");
			startActivityForResult(i, 15);
			break;
		case R.id.et_degree:
			i.setClass(this, PopSelectSingleDialog.class).putExtra("popmode",
					6 + "");
			startActivityForResult(i, 17);
			break;
		case R.id.left_title:
			// Back discards everything picked so far and returns an empty entity.
			finishWithResult("back");
			finish();
			break;
		case R.id.right_title:
			// Stamps the owner and the current keyword, then stores the criteria as a new
			// saved-search row before returning them.
			criteria.setUserId(userId);
			criteria.setKeyword(keywordEdit.getText().toString());

			searchDao.saveSearchPosition(criteria);
			finishWithResult("seach");
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		switch (requestCode) {
		// Request code 4 fills the job field and jobCode but leaves criteria unchanged.
		case 4: {
			String jobstr = bundle.getString("jobstr");
			jobCode = bundle.getString("jobcode");
			jobIdEdit.setText(jobstr);
			break;
		}
		case 3:
			// An empty city code means the picker was cancelled, so the earlier city stays.
			if (bundle.getString("citycode").equals(""))
				break;
			String addr = bundle.getString("adr");
			regionId = bundle.getString("regionid");
			cityCode = bundle.getString("citycode");
			// Criteria keep both the city code and its display name. regionId stays only in the
			// field.
			criteria.setCityId(cityCode);
			criteria.setCity(addr);
			cityEdit.setText(addr);
			break;
		case 15:
			String industryId = bundle.getString("returnId");
			String industryname = bundle.getString("returnStr");
			// An empty returnId means nothing was chosen, so the earlier selection stays. Cases 17
			// and 19 follow the same rule.
			if (!industryId.equals("")) {
				criteria.setIndustryId(industryId);
				criteria.setIndustry(industryname);
				industryEdit.setText(industryname);
			}
			break;
		case 17:
			String degreeId = bundle.getString("returnId");
			String degreeStr = bundle.getString("returnStr");

			if (!degreeId.equals("")) {
				criteria.setDegreeId(degreeId);
				criteria.setDegree(degreeStr);
				degreeEdit.setText(degreeStr);
			}
			break;
		case 19:
			String workAge = bundle.getString("returnId");
			String workAgename = bundle.getString("returnStr");
			if (!workAge.equals("")) {
				criteria.setWorkAgeId(workAge);
				criteria.setWorkAge(workAgename);
				workAgeEdit.setText(workAgename);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * "seach" re-reads the keyword field, "back" swaps in empty criteria, and any other step, such
	 * as "select", sends criteria as they are. Every path sets result code 1 and finishes.
	 */
	final void finishWithResult(String step) {
		if (step.equals("seach"))
			criteria.setKeyword(keywordEdit.getText().toString());
		else if (step.equals("back"))
			criteria = new SearchPositionEntity();
		Intent intent = new Intent();

		intent.putExtra("searchPosition", criteria);
		SeachPositionActivity.this.setResult(1, intent);
		finish();
	}

	@Override
	protected void onRequestSuccess(String url, Object obj) {
		super.onRequestSuccess(url, obj);
		switch (selectMode) {
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int errorNo, String url, Object obj) {
		super.onRequestError(errorNo, url, obj);
		String msg = (String) obj;
		// Only error code 500 shows a toast, built from obj cast to a String.
		switch (errorNo) {
		case 500:
			ToastUtils.show(msg + "！");
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back behaves like the left title and returns empty criteria. Other keys return false
		// without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("back");
			finish();
			return true;
		}
		return false;
	}
}
