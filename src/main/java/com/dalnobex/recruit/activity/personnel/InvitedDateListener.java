/*
 * Accepts an interview date from a DatePickerDialog only when it lies strictly after today. An
 * accepted date is stored in the activity's selectedDate field and shown in dateEdit. Both strings
 * use one-based months, so the text that is compared is also the text stored.
 */
package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class InvitedDateListener implements DatePickerDialog.OnDateSetListener {
	final InvitedActivity activity;
	
	InvitedDateListener(InvitedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		LogUtils.log(year + "-" + monthOfYear + "-" + dayOfMonth);
		Calendar setDate = Calendar.getInstance();
		// MONTH is zero-based, hence the +1.
		int yearNow = setDate.get(Calendar.YEAR);
		int monthNow = setDate.get(Calendar.MONTH) + 1;
		int dayNow = setDate.get(Calendar.DAY_OF_MONTH);
		String strNow = yearNow + "-" + monthNow + "-" + dayNow;
		String strSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date beginDate = dft.parse(strSet);
			boolean bs = dft.parse(strNow).before(beginDate);
			// bs is true only when today's midnight comes before the picked day's midnight, so
			// today and any earlier day are rejected. Example: picking tomorrow passes, while
			// picking today shows the toast.
			if (!bs) {
				ToastUtils.show("请选择正确日期");
			} else {
				String dateFormat = DateUtils.formatDate(strSet, "yyyy-MM-dd");
				DateUtils.compareDates(DateUtils.formatDate(strNow, "yyyy-MM-dd") , dateFormat);
				// selectedDate receives the same one-based text as dateEdit; for example,
				// monthOfYear 2 becomes "-3-".
				this.activity.selectedDate = (strSet + "");
				LogUtils.log(this.activity.selectedDate + "==");
				this.activity.dateEdit.setText(strSet + "");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
