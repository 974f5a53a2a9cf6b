package com.dalnobex.recruit.activity.personnel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class MilitaryStartDateListener implements DatePickerDialog.OnDateSetListener {
	final MilitaryServiceActitivity activity;

	MilitaryStartDateListener(MilitaryServiceActitivity activity) {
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

		String strNow = yearNow + "-" + (monthNow + 1) + "-" + dayNow;
		String strSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate;

		try {
			beginDate = dft.parse(strSet);
			Date endDate = dft.parse(strNow);
			boolean bs = endDate.before(beginDate);

			if (bs) {
				ToastUtils.show("请选择正确日期");
			} else {
				String strDate = year + "-" + (monthOfYear + 1) + "-"+ dayOfMonth;
				activity.startTimeInput.setText(strDate + "");
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
}
