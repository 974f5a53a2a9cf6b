/*
 * Collects the job-intention part of a resume through five read-only fields that each open a
 * picker activity. onActivityResult keeps the chosen id in a field and shows the label. On "next"
 * the ids are copied into the shared MyApplication.jobIntension. Depending on the "from" extra,
 * the app then submits the whole resume or only the intention. Before each request requestType is
 * set, and onRequestSuccess switches on it rather than on the tag to tell responses apart. In
 * "change" mode the saved intention is fetched first and written into the form.
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jock.pickerview.GroupTypeEntity;
import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.picker.PopSelectAddressDialog;
import com.dalnobex.recruit.picker.PopSelectJobDialog;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求职意向
 */
public class JobIntentionActitivity extends BaseActivity implements View.OnClickListener {

    static ArrayList<WorkTypeEntity> workTypes = new ArrayList<WorkTypeEntity>();
    static ArrayList<GroupTypeEntity> groupTypes = new ArrayList<GroupTypeEntity>();
    String TAG = "JobIntentionActitivity";
    private TextView titleView;
    private EditText resumeStatusInput;//简历状态
    private EditText jobInput;//期望职位
    private EditText industryInput;//期望行业
    private EditText cityInput;//工作地点
    private EditText salaryInput;//期望薪酬
    /**
     * Ids returned by the pickers. saveToApp copies these, not the visible text, into the shared
     * entity. Each stays null until its picker returns a non-empty id.
     */
    private String resumeStatusId, jobId, industryId, salaryRangeId,workProvince, workCity;
    private Button nextButton;
    private JobIntensionEntity jobIntention;
    /**
     * Request in flight: 6 loads, 0 submits the intention, 9 submits the whole resume. The values
     * 2 and 5, set on click, have no branch in onRequestSuccess.
     */
    private int requestType = 0;
    /**
     * The "from" extra selects the mode ("change", "first", "back", "pop"). It is compared with
     * equals throughout, so the extra is expected to be present.
     */
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        source = getIntent().getStringExtra("from");
        setContentView(R.layout.activity_jobintention);
        initViews();
        setCenterTitle("求职意向");
        setLeftVisible(true);
    }

    private void initViews() {
        nextButton = (Button) findViewById(R.id.btn_next);
        titleView = (TextView) findViewById(R.id.left_title);
        resumeStatusInput = (EditText) findViewById(R.id.et_resumestatus);
        jobInput = (EditText) findViewById(R.id.et_jobid);
        industryInput = (EditText) findViewById(R.id.et_industryid);
        cityInput = (EditText) findViewById(R.id.et_jobcity);
        salaryInput = (EditText) findViewById(R.id.et_salaryrange);
        resumeStatusInput.setOnClickListener(this);
        jobInput.setOnClickListener(this);
        industryInput.setOnClickListener(this);
        cityInput.setOnClickListener(this);
        salaryInput.setOnClickListener(this);
        titleView.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        // In "change" mode the title is hidden, a loading indicator is shown and the saved
        // intention is fetched. The reply reaches case 6 of onRequestSuccess, which fills the form
        // and dismisses the loading.
        if (source.equals("change")) {
            titleView.setVisibility(View.GONE);
            setLeftVisible(false);
            nextButton.setText("确认修改");
            showLoading("loading……");
            requestType = 6;
            getRequestManager().loadJobIntension();
        }
        // This is a separate if, so "change" gets neither the back button nor the "完成" label.
        if (source.equals("back") || source.equals("first")) {
            setLeftButton(getResources().getDrawable(R.drawable.back_icon),this);
        } else if (source.equals("pop")) {
            nextButton.setText("完成");
        }
    }

    /**
     * Sets only the visible texts. The id fields that saveToApp reads are changed only by picker
     * results.
     */
    public void fillForm() {
        resumeStatusInput.setText(jobIntention.getResumeStatus());
        jobInput.setText(jobIntention.getJobName());
        industryInput.setText(jobIntention.getIndustryName());
        cityInput.setText(jobIntention.getCity());
        salaryInput.setText(jobIntention.getSalaryRange());

    }

    @Override
    public void onClick(View view) {
        // One Intent is built per click; only the picker branches use it.
        Intent intentIn = new Intent();
        switch (view.getId()) {
            // Each picker's request code selects its branch in onActivityResult: 16 resume status,
            // 4 job, 15 industry, 3 city, 14 salary.
            case R.id.et_resumestatus:
                // 在onActivityResult方法中返回修改后的值
                intentIn.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "5");
                startActivityForResult(intentIn, 16);
                break;
            case R.id.et_jobid:
                requestType = 2;
                intentIn.setClass(this, PopSelectJobDialog.class);
                startActivityForResult(intentIn, 4);
                break;
            case R.id.et_industryid:
                // 在onActivityResult方法中返回修改后的值
                intentIn.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "4");
                startActivityForResult(intentIn, 15);
                break;
            case R.id.et_jobcity:
                requestType = 5;
                intentIn.setClass(this, PopSelectAddressDialog.class);
                startActivityForResult(intentIn, 3);
                break;
            case R.id.et_salaryrange:
                // 在onActivityResult方法中返回修改后的值
                intentIn.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "3");
                startActivityForResult(intentIn, 14);
                break;
            // In "change" mode this just closes the screen. Otherwise it opens
            // MySuperiorityActitivity with from "back" before closing.
            case R.id.left_title:
                if (source.equals("change")) {
                    finish();
                } else {
                    startActivity(new Intent(this, MySuperiorityActitivity.class).putExtra("from", "back"));
                    finish();
                }
                break;
            case R.id.btn_next:
                // All five fields must hold text. The check reads the displayed text, not the
                // stored ids.
                if (TextUtils.isEmpty(resumeStatusInput.getText())
                        || TextUtils.isEmpty(jobInput.getText())
                        || TextUtils.isEmpty(industryInput.getText())
                        || TextUtils.isEmpty(cityInput.getText())
                        || TextUtils.isEmpty(salaryInput.getText())) {
                    ToastUtils.showToast("请先完善基础信息");
                } else {

                    // Runs before either request because both send MyApplication.jobIntension.
                    saveToApp();
                    // Sends the intention together with the service, education and work objects
                    // held in MyApplication. The break skips the intention-only submit, and case 9
                    // then opens MainActivity.
                    if (source.equals("first") || source.equals("back")) {
                        requestType = 9;
                        getRequestManager().submitResume(this, MyApplication.jobIntension,
                                MyApplication.service, MyApplication.education, MyApplication.work);
                        break;
                    }
                    // All other modes post only the intention. Case 0 then hands it back to the
                    // caller through returnResult.
                    showLoading("提交信息中……");
                    requestType = 0;
                    getRequestManager().submitJobIntension(this, MyApplication.jobIntension);
                }
                break;
        }
    }

    /**
     * workProvince and workCity come from the address picker's "regionid" and "citycode" extras.
     */
    public void saveToApp() {
        MyApplication.jobIntension.setResumeStatus(resumeStatusId);
        MyApplication.jobIntension.setJobId(jobId);
        MyApplication.jobIntension.setWorkProvince(workProvince);
        MyApplication.jobIntension.setWorkCity(workCity);
        MyApplication.jobIntension.setIndustryId(industryId);
        MyApplication.jobIntension.setSalaryRange(salaryRangeId);
    }

    @Override
    public void onActivityResult(int type, int resultCode, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle data = intent.getExtras();
        switch (type) {

            // The address picker answers with the keys "adr" (label), "regionid" and "citycode".
            case 3:
                // An empty city code means the picker was cancelled, so the earlier city stays.
                if (data.getString("citycode").equals(""))
                    break;
                String adr = data.getString("adr");
                workProvince = data.getString("regionid");
                workCity = data.getString("citycode");
                cityInput.setText(adr);
                break;
            case 4:
                // An empty job code means the picker was cancelled, so the earlier job stays.
                if (data.getString("jobcode").equals(""))
                    break;
                Bundle data1 = intent.getExtras();
                String jobStr = data1.getString("jobstr");
                jobId = data1.getString("jobcode");
                jobInput.setText(jobStr);
                break;
            // 工资待遇
            case 14:
                String returnId = data.getString("returnId");
                String returnStr = data.getString("returnStr");
                if (!returnId.equals("")) {
                    salaryRangeId = returnId;
                    salaryInput.setText(returnStr + "");
                }
                break;
            // 期望行业
            case 15:
                String returnId1 = data.getString("returnId");
                String returnStr1 = data.getString("returnStr");
                if (!returnId1.equals("")) {
                    industryId = returnId1;
                    industryInput.setText(returnStr1 + "");
                }
                break;
            case 16:
                String returnId2 = data.getString("returnId");
                String returnStr2 = data.getString("returnStr");
                if (!returnId2.equals("")) {
                    resumeStatusId = returnId2;
                    resumeStatusInput.setText(returnStr2 + "");
                }
                break;
        }

        super.onActivityResult(type, resultCode, intent);
    }

    /**
     * Returns the shared entity under "jobsupinfo" with result code 1, then closes.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("jobsupinfo", MyApplication.jobIntension);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        super.onRequestSuccess(tag, data);
        // Branches on the requestType stored when the request was sent. Values with no case here
        // do nothing beyond the superclass call.
        switch (requestType) {
            case 0:
                ToastUtils.showToast("提交成功！");
                returnResult();
                break;
            case 6:
                try {
                    // The response is a JSONObject whose "data" object is serialized again and
                    // handed to Gson.
                    loadIntention(((JSONObject) data).getJSONObject("data").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                ToastUtils.showToast("提交成功！");
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onRequestError(int status, String tag, Object data) {
        super.onRequestError(status, tag, data);
        // data is cast to String. Only status 500 shows it, with "！" appended.
        String errorMessage = (String) data;
        switch (status) {
            case 500:
                ToastUtils.showError(errorMessage + "！");
                break;
            default:
                break;
        }
    }

    /**
     * Parses the intention with Gson, writes it into the form and closes the loading indicator
     * opened in initViews.
     */
    private void loadIntention(String data) {
        Gson gson = new Gson();
        jobIntention = new JobIntensionEntity();
        jobIntention = gson.fromJson(data, JobIntensionEntity.class);
        fillForm();
        dismissLoading();
    }

}
