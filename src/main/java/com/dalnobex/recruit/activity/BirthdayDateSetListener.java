/*
 * Date picker callback for the profile birthday: it refuses a date after today and otherwise
 * stores the chosen date on the activity and shows it in the birthday field.
 */
package com.dalnobex.recruit.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalnobex.recruit.utils.DateUtils;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final UserCustomerActivity activity;

	BirthdayDateSetListener(UserCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Both this string and today's at the next lines use zero-based months (picker month and
		// Calendar.MONTH), so they are compared on the same footing; picking 5 May 1990 gives
		// "1990-4-5".
		String the_time = year + "-" + month + "-" + day;
		LogUtils.log(year + "-" + month + "-" + day);
		Calendar calendar = Calendar.getInstance();
		String curr = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = formatter.parse(the_time);
			Date curDate = formatter.parse(curr);
			// A date strictly after today is refused with a toast; today itself is accepted.
			if (curDate.before(date)) {
				ToastUtils.show("请选择正确日期");
			} else {
				String bir = DateUtils.parse(the_time, "yyyy-MM-dd");
				DateUtils.compare(DateUtils.parse(curr, "yyyy-MM-dd"), bir);
				// the picker's month is zero-based
				final String c = year + "-" + (month + 1) + "-" + day;
				activity.birthday = c;
				LogUtils.log(activity.birthday + "==");
				activity.birthdayEdit.setText(c);
			}
		} catch (ParseException e) {
			// If parsing fails only the stack trace is printed and nothing is stored.
			e.printStackTrace();
		}
	}
}
