/*
 * Validates an education end date from a DatePickerDialog against today. A date later than today
 * produces a toast; otherwise the pick is written to the activity's endTimeEdit as year-month-day
 * with a one-based month.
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

class EducationEndDateListener implements DatePickerDialog.OnDateSetListener {
	final EducationExperienceActitivity activity;

	EducationEndDateListener(EducationExperienceActitivity activity) {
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

		// Both strings carry a one-based month, as the pattern reads it.
		String strNow = yearNow + "-" + (monthNow + 1) + "-" + dayNow;
		String strSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate;

		try {
			beginDate = dft.parse(strSet);
			Date endDate = dft.parse(strNow);
			// A date strictly after today is refused; today and earlier days are accepted.
			boolean bs = endDate.before(beginDate);

			if (bs) {
				String strDate = year + "-" + (monthOfYear + 1) + "-"+ dayOfMonth;
				ToastUtils.show("请选择正确日期");
			} else {
				activity.endTimeEdit.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
}
