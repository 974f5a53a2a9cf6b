/*
 * Edits one work-experience record, and the "from" extra decides the mode. "first" and "back" are
 * steps in a form sequence that prefill from MyApplication.work and move on to
 * EducationExperienceActitivity. "pop" and "add" return or submit the record. Any other value is
 * taken as the id of an existing record, which is loaded and then updated. The form is always
 * copied into the shared MyApplication.work before moving on, and that object is what gets
 * submitted or returned as "workinfo". requestMode tags the pending request as add (2), load (11)
 * or update (12).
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.WorkEntity;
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

public class WorkExperienceActitivity extends BaseActivity implements View.OnClickListener {  
	String TAG="WorkExperienceActitivity";	
	private EditText positionEdit;

	private EditText workIndustryEdit;
	private EditText workNameEdit;
	private TextView titleView;
	private EditText contentEdit;	
	private Button nextButton;
	private Button skipButton;
	EditText startTimeEdit;
	EditText endTimeEdit;	
	private int year;
	private int month;
	private int day;
    static ArrayList<WorkTypeEntity> workTypes = new ArrayList<WorkTypeEntity>();	
	private int requestMode = 0;
	/**
	 * Read from the "from" extra and compared with equals in several places, so the starting
	 * intent must supply it.
	 */
	private String fromMode;
	private WorkEntity workEntity;
	/**
	 * Set from the industry dialog or from stored app data, and written into MyApplication.work by
	 * saveToAppData.
	 */
	private String industryId;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 Intent intent = getIntent();
		 fromMode = intent.getStringExtra("from");
      	 setContentView(R.layout.activity_workexperience);
         initViews(); 	
     	 setCenterTitle("工作经历");
    }
  
    private void initViews() {
         skipButton = (Button) findViewById(R.id.btn_skip);
         nextButton = (Button) findViewById(R.id.btn_next);
         titleView = (TextView) findViewById(R.id.left_title);
         workNameEdit = (EditText) findViewById(R.id.et_workname);
         workIndustryEdit = (EditText) findViewById(R.id.et_workindustry);
         positionEdit = (EditText) findViewById(R.id.et_position);
         contentEdit = (EditText) findViewById(R.id.et_content);
         startTimeEdit = (EditText) findViewById(R.id.et_starttime);
         endTimeEdit = (EditText) findViewById(R.id.et_endtime);
         workIndustryEdit.setOnClickListener(this);
         startTimeEdit.setOnClickListener(this);
         endTimeEdit.setOnClickListener(this);
         titleView.setOnClickListener(this);
         findViewById(R.id.btn_next).setOnClickListener(this);        
         findViewById(R.id.btn_skip).setOnClickListener(this);  
         // Shown by default and hidden in every mode except "first" and "back".
         skipButton.setVisibility(View.VISIBLE);         
         if (fromMode.equals("back")||fromMode.equals("first")) {
        	 setLeftButton(getResources().getDrawable(R.drawable.back_icon), this);
        	 fillFromAppData();
          } else if (fromMode.equals("pop")) {
        	 nextButton.setText("完成");  
        	 skipButton.setVisibility(View.GONE);        	   
          } else if (fromMode.equals("add")) {
         	 nextButton.setText("确认添加");  
         	 skipButton.setVisibility(View.GONE);	          	 
          } else {
            // This branch treats fromMode as a record id: it loads the record, and requestMode 11
            // routes the reply to onWorkLoaded.
            nextButton.setText("确认修改");  
           	skipButton.setVisibility(View.GONE);
            requestMode=11;
            getRequestManager().loadWorkExperience(fromMode);          	
         }     	  
      }
	/**
	 * Restores industryId as well as the visible text, so saving without reopening the industry
	 * dialog keeps the stored id.
	 */
	public void fillFromAppData() {
    	if (!MyApplication.work.equals(null)) { 
    		workNameEdit.setText(MyApplication.work.getCompanyName());
    		workIndustryEdit.setText(MyApplication.work.getIndustry());
    		industryId=MyApplication.work.getIndustryId();
    		positionEdit.setText(MyApplication.work.getPositionName());
    		contentEdit.setText(MyApplication.work.getRemark());        		
    		startTimeEdit.setText(MyApplication.work.getSbeginDate());
    		endTimeEdit.setText(MyApplication.work.getSendDate());
    	} 
     }
	/**
	 * Begin and end dates are turned into strings and formatted by DateUtils as yyyy-MM-dd before
	 * being shown.
	 */
	public void fillFromWorkEntity() {
    	if (!workEntity.equals(null)) { 
    		workNameEdit.setText(workEntity.getCompanyName());
    		workIndustryEdit.setText(workEntity.getIndustry());    		
    		industryId=workEntity.getIndustryId();
    		positionEdit.setText(workEntity.getJob());
    		contentEdit.setText(workEntity.getRemark());        		
        	String sbeginDate = DateUtils.format(""+workEntity.getBeginDate(),"yyyy-MM-dd");
        	String sendDate = DateUtils.format(""+workEntity.getEndDate(),"yyyy-MM-dd");    		
    		startTimeEdit.setText(sbeginDate);
    		endTimeEdit.setText(sendDate);
    	} 
     }
    
	@Override
    public void onClick(View v){
		Intent intent = new Intent();  
    	switch(v.getId()){
    	case R.id.et_workindustry:
			intent.setClass(this,PopSelectSingleDialog.class).putExtra("popmode", "4");
			this.startActivityForResult(intent, 15); 		             	    		
    	break;    	
    	// Both date dialogs open on today's date, with Calendar's zero-based month.
    	case R.id.et_starttime:		                
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTime(new Date());
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH); 
                DatePickerDialog startDatePickerDialog = new DatePickerDialog (this, this.startDateListener, year, month, day);
                startDatePickerDialog.setCancelable(true);
                startDatePickerDialog.setCanceledOnTouchOutside(true);
                startDatePickerDialog.show();	                        		
            break;
    	case R.id.et_endtime:		                
                Calendar calendarEnd = Calendar.getInstance(Locale.CHINA);
                calendarEnd.setTime(new Date());
                year = calendarEnd.get(Calendar.YEAR);
                month = calendarEnd.get(Calendar.MONTH);
                day = calendarEnd.get(Calendar.DAY_OF_MONTH);  
                DatePickerDialog endDatePickerDialog = new DatePickerDialog (this, this.endDateListener, year, month, day);
                endDatePickerDialog.setCancelable(true);
                endDatePickerDialog.setCanceledOnTouchOutside(true);
                endDatePickerDialog.show();	                        		
            break;            
    	// Every field except the description is required. Both dates are parsed as yyyy-MM-dd.
    	// before is strict, so a start and end on the same day pass.
    	case R.id.btn_next:
    		if (TextUtils.isEmpty(workNameEdit.getText())||TextUtils.isEmpty(workIndustryEdit.getText())||TextUtils.isEmpty(positionEdit.getText())||TextUtils.isEmpty(endTimeEdit.getText())||TextUtils.isEmpty(startTimeEdit.getText())) {
    			ToastUtils.show("请先完善基础信息");
    		} else {
    			SimpleDateFormat df =new SimpleDateFormat("yyyy-MM-dd");
    			Date startTime = null, endTime = null;
    			try {
    				startTime = df.parse(startTimeEdit.getText().toString());
    				endTime = df.parse(endTimeEdit.getText().toString());
    			}  catch (ParseException e) {
    				e.printStackTrace();
    			}
    			if (endTime.before(startTime)) {
    				ToastUtils.show("请选择正确日期");
    			} else {	
    				// Saving first means all three branches below work from the current form
    				// contents held in MyApplication.work.
    				saveToAppData();  	        
    				if (fromMode.equals("first")||fromMode.equals("back")) {
    					Intent workintent = new Intent(this,EducationExperienceActitivity.class).putExtra("from", "first");    			
    					this.startActivity(workintent); 			
    					finish();
    				} else if (fromMode.equals("add")) {
    					// requestMode is set before the call so that a successful reply shows the
    					// toast and returns the record.
    					showLoading("提交信息中……");		
    					requestMode=2;    				
    					getRequestManager().addWorkExperience(this, MyApplication.work);    
    				} else if (fromMode.equals("pop")) {
    					finishWithResult();
    				} else {
    					showLoading("修改信息中……");		 
    					requestMode=12;
    					getRequestManager().updateWorkExperience(this,MyApplication.work);        			
    				}       			
    			}
    		}
    	break;
    	// The add, pop and edit modes return the current shared record. The sequence modes step
    	// back to MilitaryServiceActitivity in "back" mode.
    	case R.id.left_title:   
    		if (fromMode.equals("add")||fromMode.equals("pop")) {
    			finishWithResult();
    		} else if (fromMode.equals("back")||fromMode.equals("first")) {
    			Intent workintent = new Intent(this,MilitaryServiceActitivity.class).putExtra("from", "back");
    	    	this.startActivity(workintent); 			
    			finish();
    		} else 		
    			finishWithResult();
    	break;     	
    	// Moves to the next step without copying the form into MyApplication.work.
    	case R.id.btn_skip:    
    		Intent skipintent = new Intent(this,EducationExperienceActitivity.class).putExtra("from", "first");
    		this.startActivity(skipintent); 			
    		finish();
    	break;
    	default:
    	break;
    	}
    }
    /**
     * The id is set to fromMode. In edit mode that is the record id. In other modes it is the mode
     * string itself, for example "add".
     */
    public void saveToAppData() {
    	MyApplication.work.setId(fromMode+"");
    	MyApplication.work.setCompanyName(workNameEdit.getText().toString());
    	MyApplication.work.setIndustryId(industryId);
    	MyApplication.work.setIndustry(workIndustryEdit.getText().toString());
    	MyApplication.work.setPositionName(positionEdit.getText().toString());
    	MyApplication.work.setRemark(contentEdit.getText().toString());
        MyApplication.work.setSbeginDate(startTimeEdit.getText().toString());    	
        MyApplication.work.setSendDate(endTimeEdit.getText().toString());    	
    }    
    /**
     * Only request 15 is handled; an empty returnId keeps the previous industry.
     */
    @Override  
    public void onActivityResult(int requestCode,int resultCode,Intent data){          
    	if (data == null) {
    		return;
    	}
    	Bundle bundle = data.getExtras();
    	switch (requestCode){
    	case 15://industry
    		{
	    		String returnId = bundle.getString("returnId");
	    		String returnStr = bundle.getString("returnStr");
	    		if (!returnId.equals("")){
	    			industryId = returnId;
	    			workIndustryEdit.setText(returnStr+"");
	    		}
    		}
    	break; 		  	
    	}
    	
        super.onActivityResult(requestCode, resultCode, data);
    }    
    
    private DatePickerDialog.OnDateSetListener startDateListener = new WorkStartDateListener(this); 
    
    private DatePickerDialog.OnDateSetListener endDateListener = new WorkEndDateListener(this); 
    
 
    /**
     * Always returns result code 1 with the shared MyApplication.work, not a copy made by this
     * screen.
     */
    private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("workinfo", MyApplication.work);
		setResult(1, intent);
		this.finish();
	}   
	/**
	 * Modes 2 and 12 confirm and return the record. Mode 11 reads the "data" object, turns it back
	 * into a JSON string and passes it to onWorkLoaded.
	 */
	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
        switch (requestMode) {
   		case 2:	
   			ToastUtils.show("提交成功！");    			
    		finishWithResult();
   		break;
   		case 11:	
  		try {
 			JSONObject object = (JSONObject)result;
  			JSONObject workJson = object.getJSONObject("data");
			onWorkLoaded(workJson.toString());
 		} catch (JSONException e) {
			e.printStackTrace();
  		}				
  		break;	 
   		case 12:	
	   		ToastUtils.show("修改成功！"); 			
	    	finishWithResult();
   		break;	        			

   		}	
	}
	/**
	 * Only error 500 shows a toast, and error is cast to String to build the message.
	 */
	@Override
	protected void onRequestError(int errorNo, String url, Object error) {
		super.onRequestError(errorNo, url, error);
		String errorMessage = (String) error;
		switch (errorNo) {
		case 500:
			ToastUtils.showError(errorMessage + "！");
			break;
		}
	}      
	/**
	 * Deserialises the reply into a new workEntity, fills the form from it and then dismisses the
	 * loading indicator.
	 */
	private void onWorkLoaded(String dataString){
		Gson gson = new Gson();
		workEntity = new WorkEntity();
		workEntity = gson.fromJson(dataString, WorkEntity.class);
		 
        fillFromWorkEntity(); 
		dismissLoading();		
	}     	
}
