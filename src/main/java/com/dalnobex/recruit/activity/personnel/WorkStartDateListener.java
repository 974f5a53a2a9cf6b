/*
 * Validates a work start date picked in a DatePickerDialog and writes it into the activity's
 * startTimeEdit. The pick is compared with today. A date after today shows a toast asking for a
 * correct date instead of filling the field.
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

class WorkStartDateListener implements DatePickerDialog.OnDateSetListener {
	final WorkExperienceActitivity activity;

	WorkStartDateListener(WorkExperienceActitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {

		LogUtils.log(year + "-" + monthOfYear + "-" + dayOfMonth);

		Calendar setDate = Calendar.getInstance();
		int yearNow = setDate.get(Calendar.YEAR);
		int monthNow = setDate.get(Calendar.MONTH);
		int dayNow = setDate.get(Calendar.DAY_OF_MONTH);

		// Both strings take a one-based month, as the pattern reads it.
		String strNow = yearNow + "-" + (monthNow + 1) + "-" + dayNow;
		String strSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate;

		try {
			beginDate = dft.parse(strSet);
			Date endDate = dft.parse(strNow);
			// True only when the pick is strictly later than today, so picking today itself is
			// accepted.
			boolean bs = endDate.before(beginDate);

			if (bs) {
				ToastUtils.show("请选择正确日期");
			} else {
				String strDate = year + "-" + (monthOfYear + 1) + "-"+ dayOfMonth;
				activity.startTimeEdit.setText(strDate + "");
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
