/*
 * Gathers veteran search criteria into one SearchEntity, saves it per user through SearchDataStore
 * and hands it back to the caller with result code 1 under the "searchveteran" extra. Choice
 * fields open PopSelectSingleDialog or PopSelectAddressDialog for a result, and onActivityResult
 * copies the returned id and text into searchEntity. Date fields open DatePickerDialogs whose
 * listeners are separate classes holding this activity. Searches already saved are rebuilt as rows
 * in dataSetLayout, each bound to its own entity for opening or deleting. Network replies are
 * routed by requestMode and parsed into the static dictionary lists.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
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

import com.google.gson.Gson;
import com.jock.pickerview.GroupTypeEntity;
import com.jock.pickerview.WorkTypeEntity;
import com.jock.pickerview.view.OptionsPickerView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.data.SearchDataStore;
import com.dalnobex.recruit.entity.SearchEntity;
import com.dalnobex.recruit.picker.PopSelectAddressDialog;
import com.dalnobex.recruit.picker.PopSelectSingleDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchVeteranActivity extends BaseActivity implements View.OnClickListener{
	String TAG="JobIntentionActitivity";
	/**
	 * Replaced as a whole by refreshSearchItems with whatever the store returns for userId.
	 */
	List<SearchEntity> searchList = new ArrayList<SearchEntity>();
	/**
	 * Collects picker selections across several dialog round trips; it is only reset when the
	 * screen is left with "back".
	 */
	SearchEntity searchEntity=new SearchEntity();
	private TextView titleLeft;
    EditText retireDateEdit;
    EditText retireDateStartEdit;
    EditText resumeStatusEdit;    
    private EditText jobCityEdit;    
    EditText degreeEdit;
    private EditText keywordEdit;
	private LinearLayout dataSetLayout;	
	OptionsPickerView statusPicker;
	OptionsPickerView degreePicker;	
	private String regionId;
	private String cityCode;	
	private int year;
	private int month;
	private int dayOfMonth;
	SearchDataStore searchDataStore;	
	private String userId;
	private EditText workAgeStartEdit;
	private EditText workAgeEndEdit;
	/**
	 * Static, so every instance shares these lists; loadDictionary replaces them instead of
	 * appending.
	 */
	static ArrayList<WorkTypeEntity> workTypes = new ArrayList<WorkTypeEntity>();
	static ArrayList<GroupTypeEntity> groupTypes = new ArrayList<GroupTypeEntity>();	
	/**
	 * Picks the branch in onRequestSuccess, so it must be set before the matching request is sent.
	 */
	private int requestMode = 0;
	Handler handler = new SearchVeteranHandler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 
         getIntent();
      	 setContentView(R.layout.activity_searchveterans);
      	 // Adding "" turns the numeric customer id into the string that keys saved searches;
      	 // MyApplication.customer must already be set when this screen opens.
      	 userId = MyApplication.customer.getId()+"";	
    	 // Created before initViews because initViews ends with refreshSearchItems, which reads
    	 // the store.
    	 searchDataStore = new SearchDataStore(this);    	 
         initViews();        
    }

    private void initViews() {
    	findViewById(R.id.right_title).setOnClickListener(this);
        dataSetLayout = (LinearLayout) findViewById(R.id.ll_data_set);
        keywordEdit = (EditText) findViewById(R.id.center_title);
        titleLeft  = (TextView) findViewById(R.id.left_title);
        retireDateStartEdit = (EditText) findViewById(R.id.et_retiredatestart);
        retireDateEdit = (EditText) findViewById(R.id.et_retiredate);
        resumeStatusEdit = (EditText) findViewById(R.id.et_resumestatus);
        jobCityEdit = (EditText) findViewById(R.id.et_jobcity);
        degreeEdit = (EditText) findViewById(R.id.et_degree);
        workAgeStartEdit = (EditText) findViewById(R.id.et_start);
        workAgeEndEdit = (EditText) findViewById(R.id.et_end);
        resumeStatusEdit.setOnClickListener(this);
        jobCityEdit.setOnClickListener(this);
        degreeEdit.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        retireDateEdit.setOnClickListener(this);
        retireDateStartEdit.setOnClickListener(this);        
        // Both pickers report selections through listener classes that hold this activity.
        statusPicker = new OptionsPickerView<GroupTypeEntity>(this);
        statusPicker.setTitle("状态");
    	statusPicker.setOnoptionsSelectListener(new ResumeStatusPickerListener(this));   
    	degreePicker = new OptionsPickerView<GroupTypeEntity>(this);
    	degreePicker.setTitle("学历");
    	degreePicker.setOnoptionsSelectListener(new DegreePickerListener(this));
        refreshSearchItems();
    }
	/**
	 * Each row's text joins the fields with "+" and the work-age pair with "~". For example,
	 * status A, city B, degree C, ages 1 and 3, dates x and y and keyword k give
	 * "A+B+C+1~3+x+y+k". A null field is printed as "null" by string concatenation.
	 */
	public void refreshSearchItems(){
    	// Clearing first lets this run again after a delete without duplicating rows; an empty or
    	// null store leaves the layout empty.
    	dataSetLayout.removeAllViews();
    	if (searchDataStore.getSearchEntities(userId)!=null&&searchDataStore.getSearchEntities(userId).size()>0) {
    		searchList=searchDataStore.getSearchEntities(userId);
    		dataSetLayout.removeAllViews();
    		// Reading index 0 is safe here because the condition above required at least one
    		// entry.
    		LogUtils.info(searchList.get(0).getCity()+"===");
    		for (int i=0;i<searchList.size();i++) {
    			SearchEntity search = new SearchEntity();
    			search=searchList.get(i);
    			String searchDate = search.getResumeStatus()+"+";
    			searchDate+=search.getCity()+"+";
    			searchDate+=search.getDegree()+"+";
    			searchDate+=search.getWorkAgeStart()+"~";
    			searchDate+=search.getWorkAgeEnd()+"+";
    			searchDate+=search.getEnlistDate()+"+";
    			searchDate+=search.getRetireDate()+"+";
    			searchDate+=search.getKeyword();      			    			
    	    	View view = createItemView(searchDate,search); 
    			dataSetLayout.addView(view);
    		}
    	}
    }
    /**
     * The row is inflated with no parent, so its layout params are set by hand to fill the width.
     * The close icon and the text each get a listener bound to this specific search.
     */
    private View createItemView(String searchDate, SearchEntity search) {
    	View view;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);    
    	view = LayoutInflater.from(this).inflate(R.layout.view_search_item, null);
    	TextView dateView = (TextView) view.findViewById(R.id.tv_date);
    	ImageView xDateView = (ImageView) view.findViewById(R.id.iv_close);
        xDateView.setOnClickListener(new SearchItemClickListener(this,search));  
    	dateView.setOnClickListener(new SearchEntityClickListener(this,search));
    	dateView.setText(searchDate);

    	view.setLayoutParams(lp);    	
    	return view;
    }
     
	@Override
    public void onClick(View v){  
		Intent intent = new Intent();
    	switch(v.getId()){
    	// Reads the free-text fields into searchEntity before saving, so the stored entry matches
    	// what is returned.
    	case R.id.right_title:
    		searchEntity.setUserId(userId);
            searchEntity.setKeyword(keywordEdit.getText().toString());
            searchEntity.setEnlistDate(retireDateStartEdit.getText().toString());        				
            searchEntity.setRetireDate(retireDateEdit.getText().toString());
            // An empty work age is left unset (null), which the request leaves out.
            searchEntity.setWorkAgeStart(workAgeStartEdit.length() == 0 ? null : workAgeStartEdit.getText().toString());
            searchEntity.setWorkAgeEnd(workAgeEndEdit.length() == 0 ? null : workAgeEndEdit.getText().toString());
    		searchDataStore.saveSearch(searchEntity);
   			finishWithResult("seach");						
    	break;    	
    	// The dialog opens on today's date, and the month passed in is Calendar's zero-based
    	// month.
    	case R.id.et_retiredate:	 		                
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTime(new Date());
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);  
                DatePickerDialog endDatePickerDialog = new DatePickerDialog (this, this.endDateListener, year, month, dayOfMonth); 
                endDatePickerDialog.setCancelable(true);
                endDatePickerDialog.setCanceledOnTouchOutside(true);
                endDatePickerDialog.show();	                
    	break;
    	// Same as above, but the picked date goes to startDateListener, which fills the enlistment
    	// start field.
    	case R.id.et_retiredatestart:	 		                
                Calendar calendarStart = Calendar.getInstance(Locale.CHINA);
                calendarStart.setTime(new Date());
                year = calendarStart.get(Calendar.YEAR);
                month = calendarStart.get(Calendar.MONTH);
                dayOfMonth = calendarStart.get(Calendar.DAY_OF_MONTH); 
                DatePickerDialog startDatePickerDialog = new DatePickerDialog (this, this.startDateListener, year, month, dayOfMonth);
                startDatePickerDialog.setCancelable(true);
                startDatePickerDialog.setCanceledOnTouchOutside(true);
                startDatePickerDialog.show();	                
    	break;
    	// Request codes 16, 17 and 3 must match the cases in onActivityResult, and "popmode"
    	// chooses which list the dialog shows.
    	case R.id.et_resumestatus:	
			intent.setClass(this,PopSelectSingleDialog.class).putExtra("popmode", "5");			
			this.startActivityForResult(intent, 16); 		                	                
    	break;    	
    	case R.id.et_degree:	 		                
			intent.setClass(this,PopSelectSingleDialog.class).putExtra("popmode", "6");						
			this.startActivityForResult(intent, 17); 		                    		
            break;
    	case R.id.et_jobcity:	 		                
			requestMode = 5;
			intent.setClass(this,PopSelectAddressDialog.class);
			this.startActivityForResult(intent, 3); 		                
           break;    		
    	// finishWithResult("back") swaps in a fresh SearchEntity, so the caller receives no
    	// criteria.
    	case R.id.left_title:
    		finishWithResult("back");    		    		
    		finish();
    	break;    	
    	default:
    	break;
    	}
    }
    
    /**
     * Reads the extras from the returned intent. In each case the chosen id and label go into
     * searchEntity and the label is shown. An empty returnId means nothing was chosen, so the
     * earlier selection is kept.
     */
    @Override  
    public void onActivityResult(int requestCode,int resultCode,Intent data){          
    	if (data == null) {
    		return;
    	}
    	Bundle bundle = data.getExtras();
    	switch (requestCode){
    	// regionId is kept only in a field, while the city code is what goes into the entity as
    	// the city id.
    	case 3://当前城市
    		{
        		// An empty city code means the picker was cancelled, so the earlier city stays.
        		if (bundle.getString("citycode").equals(""))
        			break;
        		String adr = bundle.getString("adr");
        		regionId = bundle.getString("regionid");
        		cityCode = bundle.getString("citycode");
        		searchEntity.setCity(adr);
        		searchEntity.setCityId(cityCode);
        		jobCityEdit.setText(adr);
    		}
    	break;
    	case 16://status
    		{
	    		String returnId = bundle.getString("returnId");
	    		String returnStr = bundle.getString("returnStr");
	    		if (!returnId.equals("")){
	    			searchEntity.setResumeStatusId(returnId);
	    			searchEntity.setResumeStatus(returnStr);
	    			resumeStatusEdit.setText(returnStr);
	    		}
    		}
    	break; 
    	case 17://Degree
    		{
	    		String returnId = bundle.getString("returnId");
	    		String returnStr = bundle.getString("returnStr");
	    		if (!returnId.equals("")){
	    			searchEntity.setDegreeId(returnId);
	    			searchEntity.setDegree(returnStr);	    			
	    			degreeEdit.setText(returnStr);
	    		}
    		}
    	break; 	  	
    	}
    	
        super.onActivityResult(requestCode, resultCode, data);
    }         

   /**
    * "seach" refreshes the text fields into the entity before returning it. "back" discards every
    * selection by creating a new entity. Any other string returns the entity unchanged. The result
    * code is always 1.
    */
   final void finishWithResult(String str) {
	   if (str.equals("seach")){
	        searchEntity.setKeyword(keywordEdit.getText().toString());
	        searchEntity.setEnlistDate(retireDateStartEdit.getText().toString());        				
	        searchEntity.setRetireDate(retireDateEdit.getText().toString());
	        // An empty work age is left unset (null), which the request leaves out.
	        searchEntity.setWorkAgeStart(workAgeStartEdit.length() == 0 ? null : workAgeStartEdit.getText().toString());
	        searchEntity.setWorkAgeEnd(workAgeEndEdit.length() == 0 ? null : workAgeEndEdit.getText().toString());
	   } else if (str.equals("back")){
		   searchEntity=new SearchEntity();
	   }
		Intent intent = new Intent();
		intent.putExtra("searchveteran", searchEntity);
		setResult(1, intent);
		this.finish();		
	}    

	/**
	 * result is cast to JSONObject and its "data" array is read. Mode 1 loads the work_status
	 * dictionary and mode 4 the degree_type one. JSON errors are only printed, so the lists keep
	 * their previous contents.
	 */
	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
      switch (requestMode) {
			case 1:
			
				LogUtils.info(url.toString()+"===="+result);
	              // 调取dictionary
	   	            try {
		   	            	JSONObject object = (JSONObject)result;
		   	            	JSONArray jobType = object.getJSONArray("data");
		   	            	loadDictionary(jobType,"work_status");
					} catch (JSONException e) {
						e.printStackTrace();
					}					
			break;	
			case 4:
				try 
		        {
		            JSONObject object = (JSONObject)result;
		            JSONArray degreeType = object.getJSONArray("data");
		            loadDictionary(degreeType,"degree_type");
		        } catch (JSONException e) 
		        {
		            e.printStackTrace();
		        }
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
	 * Only the key "industryId" fills workTypes, and every other key, including both keys passed
	 * here, fills groupTypes. After parsing, a new thread runs SearchVeteranLoadRunnable with the
	 * same key.
	 */
	private void loadDictionary(JSONArray dataJson, String key) {
		Gson gson = new Gson();
		if (key.equals("industryId")) {
			workTypes=gson.fromJson(dataJson.toString(), new WorkTypeTypeToken(this).getType());
		} else {
			groupTypes=gson.fromJson(dataJson.toString(), new GroupTypeTypeToken(this).getType());
		}
		new Thread(new SearchVeteranLoadRunnable(SearchVeteranActivity.this,key)).start();
	}
	
	/**
	 * Back returns an empty entity. Other keys return false without calling super.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
        	finishWithResult("back");
        	finish();
        	return true;
        }
        return false;
    } 
	
    /**
     * These are field initialisers, so both listeners exist before any date field can be clicked.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new RetireStartDateListener(this);
    private DatePickerDialog.OnDateSetListener endDateListener = new RetireEndDateListener(this);
    
}
