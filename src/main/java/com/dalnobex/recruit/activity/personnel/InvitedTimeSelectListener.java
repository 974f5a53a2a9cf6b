/*
 * Validates a date-time chosen in the pickerview TimePickerView for the invitation. An accepted
 * value is written to the activity's dateEdit after formatting by InvitedActivity.formatDateTime.
 */
package com.dalnobex.recruit.activity.personnel;

import com.jock.pickerview.view.TimePickerView;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class InvitedTimeSelectListener implements TimePickerView.OnTimeSelectListener {
	final InvitedActivity activity;
	
	InvitedTimeSelectListener(InvitedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimeSelect(Date date) {
		Calendar setDate = Calendar.getInstance();
		int yearNow = setDate.get(Calendar.YEAR);
		int monthNow = 1 + setDate.get(Calendar.MONTH);
		int dayNow = setDate.get(Calendar.DAY_OF_MONTH);
		String strNow = yearNow + "-" + monthNow + "-" + dayNow;
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		try {
			LogUtils.log(strNow + "firstime");
			// Today is parsed from a date-only pattern, so it is midnight. The selection must
			// therefore be strictly later than today's 00:00. Any later time today passes; exactly
			// midnight or any earlier day shows the toast saying the date can't be before today.
			Date endDate = dft.parse(strNow);
			if (!endDate.before(date)) {
				ToastUtils.show("日期不能小于今天");
			} else {
				this.activity.dateEdit.setText(InvitedActivity.formatDateTime(date) + "");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
