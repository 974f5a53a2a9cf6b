/*
 * Checks a date picked in EducationExperienceActitivity and writes it into that activity's
 * startTimeEdit only if it is not later than today.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class EducationDateListener implements DatePickerDialog.OnDateSetListener {
final EducationExperienceActitivity activity;

EducationDateListener(EducationExperienceActitivity activity) {
    this.activity = activity;
}

@Override
public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) 
{
    //设置日期的显示
	LogUtils.info(year+"-"+month+"-"+dayOfMonth);
	// Today and the pick are both built with a one-based month, as the pattern reads it.
	Calendar c = Calendar.getInstance();    
    String date = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH);
    String givendate=year+"-"+(month+1)+"-"+dayOfMonth;
    SimpleDateFormat df =new SimpleDateFormat("yyyy-MM-dd");
    try {  
        Date d1 = df.parse(givendate);  
        if (df.parse(date).before(d1)){
            ToastUtils.show("请选择正确日期");   
        } else {	
            // Shown with no zero padding. For example, picker month 0 and day 5 show as year-1-5.
            String sdate=year+"-"+(month+1)+"-"+dayOfMonth;    		
            activity.startTimeEdit.setText(sdate+"");	
        }
    }  catch (ParseException e) {  
        e.printStackTrace();  
    }  
}

}
