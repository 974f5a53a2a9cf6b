/*
 * Edits the military-service part of a resume. Arm and rank come from PopSelectSingleDialog
 * results, and the two dates come from DatePickerDialogs. On "next" the form is validated, the end
 * date is checked against the start date, and the values are copied into the shared
 * MyApplication.service. The "from" extra decides what follows: "first" or "back" go on to
 * WorkExperienceActitivity, "add" posts a new record, "pop" hands the form back, and any other
 * value is treated as a record id that is loaded into the form and later posted as an update.
 * requestType is set before each request so onRequestSuccess knows which reply it is handling.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jock.pickerview.GroupTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服兵役经历
 */
public class MilitaryServiceActitivity extends BaseActivity implements View.OnClickListener {
    static ArrayList<GroupTypeEntity> groupTypes = new ArrayList<GroupTypeEntity>();
    String TAG = "MilitaryServiceActitivity";
    private EditText armInput;//兵种
    private EditText rankInput;//军衔
    /**
     * armId and rankId are set from picker results. saveToApp copies all three into the entity's
     * key fields.
     */
    private String armId, rankId,soldierRegionId;//军区
    private EditText serviceForceInput;//部队
    EditText startTimeInput;//开始时间
    EditText endTimeInput;//结束时间
    private EditText soldierRegionInput;
    private EditText contentInput;
    private Button nextButton;
    private Button skipButton;
    private ServiceEntity serviceEntity;
    private String source;
    /**
     * Request in flight: 11 loads a record, 2 adds, 12 updates. The value 3 (dictionary request)
     * has no branch in onRequestSuccess.
     */
    private int requestType = 0;
    private String placeholder = "";
    /**
     * These are overwritten with today's date whenever a date field is clicked and used as the
     * dialog's starting date. Calendar.MONTH is zero-based (March gives 2), which is also what
     * DatePickerDialog expects.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        source = getIntent().getStringExtra("from");
        setContentView(R.layout.activity_militaryservice);
        initViews();
        setCenterTitle("服兵役经历");
        setLeftVisible(true);
    }

    private void initViews() {
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);
        soldierRegionInput = (EditText) findViewById(R.id.et_soldierregion);
        armInput = (EditText) findViewById(R.id.et_arm);
        rankInput = (EditText) findViewById(R.id.et_rank);
        serviceForceInput = (EditText) findViewById(R.id.et_serviceforce);
        startTimeInput = (EditText) findViewById(R.id.et_starttime);
        endTimeInput = (EditText) findViewById(R.id.et_endtime);
        contentInput = (EditText) findViewById(R.id.et_content);

        armInput.setOnClickListener(this);
        soldierRegionInput.setOnClickListener(this);
        rankInput.setOnClickListener(this);
        startTimeInput.setOnClickListener(this);
        endTimeInput.setOnClickListener(this);

        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);

        // The skip button is shown by default, and every mode except "first" and "back" hides it.
        skipButton.setVisibility(View.VISIBLE);

        // "back" refills the form from MyApplication.service, the copy that saveToApp wrote
        // earlier; "first" starts with an empty form.
        if (source.equals("back")) {
            fillFromAppData();
        } else if (source.equals("pop")) {
            nextButton.setText("完成");
            skipButton.setVisibility(View.GONE);
        } else if (source.equals("add")) {
            nextButton.setText("确认添加");
            skipButton.setVisibility(View.GONE);
        } else if (!source.equals("first")) {
            nextButton.setText("确认修改");
            skipButton.setVisibility(View.GONE);
            requestType = 11;
            getRequestManager().loadServiceInfo(source);
        }
    }

    /**
     * Restores the fields and the picker keys from the shared entity.
     */
    public void fillFromAppData() {

        if (!MyApplication.service.equals(null)) {
            armId = MyApplication.service.getKeysoldierType();
            rankId = MyApplication.service.getKeysoldierRank();
            contentInput.setText(MyApplication.service.getRemark());
            soldierRegionInput.setText(MyApplication.service.getSoldierRegion());
            armInput.setText(MyApplication.service.getSoldierType());
            rankInput.setText(MyApplication.service.getSoldierRank());
            serviceForceInput.setText(MyApplication.service.getSoldierTeam());
            startTimeInput.setText(MyApplication.service.getSbeginDate());
            endTimeInput.setText(MyApplication.service.getSendDate());
        }
    }

    /**
     * The server's begin and end dates are turned into strings with + "" and formatted as
     * yyyy-MM-dd by DateUtils. That is the same pattern the validation in onClick parses.
     */
    public void fillFromEntity() {

        if (!serviceEntity.equals(null)) {
            armId = serviceEntity.getKeysoldierType();
            rankId = serviceEntity.getKeysoldierRank();
            soldierRegionInput.setText(serviceEntity.getSoldierRegion());
            armInput.setText(serviceEntity.getSoldierType());
            rankInput.setText(serviceEntity.getSoldierRank());
            serviceForceInput.setText(serviceEntity.getSoldierTeam());
            contentInput.setText(serviceEntity.getRemark());

            String sbeginDate = DateUtils.formatDate(serviceEntity.getBeginDate() + "",
                    "yyyy-MM-dd");
            String sendDate = DateUtils.formatDate(serviceEntity.getEndDate() + "",
                    "yyyy-MM-dd");
            startTimeInput.setText(sbeginDate);
            endTimeInput.setText(sendDate);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intentIn = new Intent();
        switch (view.getId()) {
            case R.id.et_starttime:
                // Both date dialogs open on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance(Locale.CHINA);
                c.setTime(new Date()); // 设置当前日期
                selectedYear = c.get(Calendar.YEAR); // 获取当前年份
                selectedMonth = c.get(Calendar.MONTH);// 获取当前月份
                selectedDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

                DatePickerDialog mdialog = new DatePickerDialog(MilitaryServiceActitivity.this, startDateListener,
                        selectedYear,
                        selectedMonth,
                        selectedDay
                );
                mdialog.setCancelable(true);
                mdialog.setCanceledOnTouchOutside(true);
                mdialog.show();
                break;
            case R.id.et_endtime:
                final Calendar ca = Calendar.getInstance(Locale.CHINA);
                ca.setTime(new Date()); // 设置当前日期
                selectedYear = ca.get(Calendar.YEAR); // 获取当前年份
                selectedMonth = ca.get(Calendar.MONTH);// 获取当前月份
                selectedDay = ca.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

                DatePickerDialog ndialog = new DatePickerDialog(MilitaryServiceActitivity.this, endDateListener,
                        selectedYear,
                        selectedMonth,
                        selectedDay
                );
                ndialog.setCancelable(true);
                ndialog.setCanceledOnTouchOutside(true);
                ndialog.show();
                break;
            case R.id.et_soldierregion:
                requestType = 3;
                // The region has no picker. It sends a dictionary request for "soldier_Region"
                // under requestType 3.
                getRequestManager().requestDictionary("soldier_Region");
                break;
            case R.id.et_arm:
                // 在onActivityResult方法中返回修改后的值
                intentIn.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "0");
                startActivityForResult(intentIn, 11);
                break;
            case R.id.et_rank:
                // 在onActivityResult方法中返回修改后的值
                intentIn.setClass(this, PopSelectSingleDialog.class).putExtra("popmode", "1");
                startActivityForResult(intentIn, 12);
                break;
            case R.id.btn_next:
                // Region and content are optional; the other five fields are required.
                if (TextUtils.isEmpty(armInput.getText())
                        || TextUtils.isEmpty(rankInput.getText())
                        || TextUtils.isEmpty(serviceForceInput.getText())
                        || TextUtils.isEmpty(endTimeInput.getText())
                        || TextUtils.isEmpty(startTimeInput.getText())) {
                    ToastUtils.showToast("请先完善基础信息");
                } else {
                    // The before check is strict, so equal start and end dates are accepted.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date endTime = null, startTime = null;
                    try {
                        startTime = sdf.parse(startTimeInput.getText().toString());
                        endTime = sdf.parse(endTimeInput.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (endTime.before(startTime)) {
                        ToastUtils.showToast("请选择正确日期");
                    } else {
                        saveToApp();
                        // The break leaves the switch, so neither the add nor the update request
                        // is sent.
                        if (source.equals("first") || source.equals("back")) {
                            startActivity(new Intent(this, WorkExperienceActitivity.class).putExtra("from", "first"));
                            finish();
                            break;
                        }
                        if (source.equals("add")) {
                            showLoading("提交信息中……");
                            requestType = 2;
                            getRequestManager().addServiceInfo(this, MyApplication.service);
                            break;
                        }
                        if (source.equals("pop")) {
                            returnResult();
                            break;
                        }
                        // The remaining modes are updates. saveToApp has stored source as the
                        // service id, so the update carries the id of the record that was loaded.
                        showLoading("修改信息中……");
                        requestType = 12;
                        getRequestManager().updateServiceInfo(this, MyApplication.service);
                    }
                }
                break;
            case R.id.btn_skip:
                startActivity(new Intent(this, WorkExperienceActitivity.class).putExtra("from", "first"));
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int type, int resultCode, Intent intent) {
        if (intent == null) {
            return;
        }
        // Both request codes return the same keys. An empty returnId skips the switch, so neither
        // the id nor the text changes.
        Bundle data = intent.getExtras();
        String returnId = data.getString("returnId");
        String returnStr = data.getString("returnStr");
        if (!returnId.equals("")) {
            switch (type) {
                case 11:
                    armId = returnId;
                    armInput.setText(returnStr);
                    break;
                case 12:
                    rankId = returnId;
                    rankInput.setText(returnStr);
                    break;
            }
        }

        super.onActivityResult(type, resultCode, intent);
    }

    /**
     * Field initializers run before onCreate, so both listeners exist before any date field can be
     * clicked.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new MilitaryStartDateListener(
            this);

    private DatePickerDialog.OnDateSetListener endDateListener = new MilitaryEndDateListener(
            this);


    /**
     * Writes both the displayed texts and the picker keys. The id is set to source, so in "add",
     * "pop", "first" or "back" it is that mode word, and otherwise it is the record id that was
     * loaded.
     * Dates are stored as the yyyy-MM-dd text from the fields.
     */
    public void saveToApp() {

        MyApplication.service.setId(source + "");
        MyApplication.service.setSoldierType(armInput.getText().toString());
        MyApplication.service.setSoldierRegion(soldierRegionInput.getText().toString());
        MyApplication.service.setSoldierRank(rankInput.getText().toString());
        MyApplication.service.setKeysoldierType(armId);
        MyApplication.service.setKeysoldierRank(rankId);
        MyApplication.service.setKeysoldierRegion(soldierRegionId);
        MyApplication.service.setSoldierRegion(soldierRegionInput.getText().toString());
        MyApplication.service.setSoldierRank(rankInput.getText().toString());
        MyApplication.service.setSoldierTeam(serviceForceInput.getText().toString());
        MyApplication.service.setRemark(contentInput.getText().toString());
        MyApplication.service.setSbeginDate(startTimeInput.getText().toString());
        MyApplication.service.setSendDate(endTimeInput.getText().toString());

    }

    /**
     * Returns the shared entity under "serviceinfo" with result code 1, then closes.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("serviceinfo", MyApplication.service);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        super.onRequestSuccess(tag, data);
        // Add (2) and update (12) both end by returning the entity to the caller. Load (11) only
        // fills the form.
        switch (requestType) {
            case 2:
                ToastUtils.showToast("提交成功！");
                returnResult();
                break;
            case 11:
                try {
                    loadService(((JSONObject) data).getJSONObject("data").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                ToastUtils.showToast("修改成功！");
                returnResult();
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
     * Parses the response's "data" object into ServiceEntity, writes it into the form and
     * dismisses the loading indicator.
     */
    private void loadService(String data) {
        Gson gson = new Gson();
        serviceEntity = new ServiceEntity();
        serviceEntity = gson.fromJson(data, ServiceEntity.class);
        fillFromEntity();
        dismissLoading();
    }

}
