/*
 * Shows one company's profile above a pull-to-refresh list of its jobs, for the owner id passed in
 * the launching intent. onCreate builds the list with the profile header, and every onResume
 * requests the details from the first page. onRequestSuccess parses the "data" object with Gson
 * into entity, and fillViews copies it into the header and the job adapter. requestMode is shared
 * between the pull listeners and onRequestSuccess: the switch there parses in mode 0, the mode
 * onResume sets, and in mode 2, the mode of the pulls.
 */
package com.dalnobex.recruit.activity.position;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.adapter.CompanyListAdapter;
import com.dalnobex.recruit.entity.EntEntity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EntDetailsActivity extends BaseActivity implements OnClickListener {

    String tag = "EntDetailsActivity";

    /**
     * 0 is set by onResume for the full load; 2 is set by both pull listeners before they request.
     */
    private int requestMode = 0;

    public EntEntity entity = new EntEntity();
    public List<PostionListEntity> jobs = new ArrayList<>();
    private CompanyListAdapter jobAdapter;


    PullToRefreshListView detailList;
    private View headerView;
    private ImageView crownView;
    private ListView detailListView;
    private TextView nameView,
            companyTypeView,
            websiteView,
            introView,
            scaleView,
            emailView,
            addressView;

    private int pageSize = 5;

    /**
     * Start index sent with every details request: pull-up adds pageSize (0, 5, 10…), pull-down
     * and onResume reset it to 0.
     */
    private int offset = 0;

    /**
     * Set to 0 by pull-down and 1 by pull-up.
     */
    private int loadType = 0;

    /**
     * Upper bound for pull-up paging, the number of the company's jobs in the latest reply.
     */
    private int totalCount = 0;
    int ownerId = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, or this throws; a missing "ownerId" key gives 0.
        ownerId = bundle.getInt("ownerId");

        setContentView(R.layout.activity_entdetail);
        setLeftVisible(true);
        setCenterTitle("");

        initViews();


    }

    public void onResume() {
        super.onResume();
        requestMode = 0;
        offset = 0;
        loadType = 0;

        // Runs on the first resume after onCreate as well, so the screen reloads every time it
        // comes back to the front.
        getRequestManager().getEntDetails(this, ownerId, offset, pageSize);
        showLoading("正在加载");

        System.out.println("======onPageSelected======");
    }

    private void initViews() {

        jobAdapter = new CompanyListAdapter(this, jobs);

        headerView = getLayoutInflater().inflate(R.layout.activity_entheadview, null);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        crownView = (ImageView) headerView.findViewById(R.id.iv_crown);
        companyTypeView = (TextView) headerView.findViewById(R.id.tv_companytype);
        scaleView = (TextView) headerView.findViewById(R.id.tv_scale);
        websiteView = (TextView) headerView.findViewById(R.id.tv_companywebsite);
        emailView = (TextView) headerView.findViewById(R.id.tv_email);
        addressView = (TextView) headerView.findViewById(R.id.tv_adr);
        introView = (TextView) headerView.findViewById(R.id.tv_position_desc);

        headerView.findViewById(R.id.left_title).setOnClickListener(this);

        detailList = (PullToRefreshListView) findViewById(R.id.show_detail_list);
        detailListView = detailList.getRefreshableView();
        // Added before setAdapter, which older Android versions require for header views to
        // appear.
        detailListView.addHeaderView(headerView);
        detailListView.setAdapter(jobAdapter);
        detailList.setOnRefreshListener(new RefreshListener());
        detailList.setMode(PullToRefreshBase.Mode.BOTH);
    }


    /**
     * Called only after parseEntity has replaced entity; entity.getJobs() must not be null,
     * because addAll throws on null.
     */
    public void fillViews() {


        ImageLoader.getInstance().displayImage(entity.getLogo(), crownView);
        nameView.setText(entity.getName());
        companyTypeView.setText(entity.getType());
        scaleView.setText(entity.getScale());
        websiteView.setText(entity.getWebsite());
        emailView.setText(entity.getEmail());
        addressView.setText(entity.getAddress());
        introView.setText(entity.getIntro());

        // a pull-up adds the next page; any other load replaces the previous jobs
        if (loadType == 0)
            jobs.clear();
        jobs.addAll(entity.getJobs());
        jobAdapter.setItems(jobs);
        jobAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onRequestSuccess(String serviceName, Object object) {
        super.onRequestSuccess(serviceName, object);
        detailList.onRefreshComplete();
        JSONObject returnObj = null;
        try {

            switch (requestMode) {
                case 0:
                case 2:
                    returnObj = (JSONObject) object;
                    totalCount = returnObj.getJSONObject("data").optInt("totalCount");
                    // A missing or non-object "data" field throws JSONException, and the catch
                    // below still dismisses the loading dialog.
                    String data = returnObj.getJSONObject("data").toString();
                    parseEntity(data);
                    break;
            }
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    private void parseEntity(String data) {

        Gson gson = new Gson();
        entity = new EntEntity();
        entity = gson.fromJson(data, EntEntity.class);
        fillViews();
        dismissLoading();

    }

    @Override
    protected void onRequestError(int errorCode, String serviceName, Object object) {
        super.onRequestError(errorCode, serviceName, object);
        detailList.onRefreshComplete();
        if (loadType == 1) offset -= pageSize;

        switch (errorCode) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        finish();
        return true;

    }

    public class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
        EntDetailsActivity activity = EntDetailsActivity.this;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            LogUtils.debug("onPullDownToRefresh");
            offset = 0;
            requestMode = 2;
            loadType = 0;
            getRequestManager().getEntDetails(EntDetailsActivity.this, ownerId, offset, pageSize);


        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            LogUtils.debug("onPullUpToRefresh");

            // Example with totalCount 12 and pageSize 5: pulls request offsets 5 and then 10; at
            // 10 the check is 10 < 12, so offset 15 is requested; the next pull sees 15 >= 12 and
            // stops. On this branch offset is left unchanged.
            if (offset >= totalCount) {
                detailList.postDelayed(new EntDetailsRunnable(this), 1000);
                ToastUtils.showShort("没有更多数据了！");
                return;
            }
            offset += pageSize;
            requestMode = 2;
            loadType = 1;
            getRequestManager().getEntDetails(EntDetailsActivity.this, ownerId, offset, pageSize);


        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_title:
                finish();
                break;


        }
    }


}
