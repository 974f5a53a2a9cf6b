/*
 * Checks a date picked in a DatePickerDialog against today. A later date only raises a toast; any
 * other date is written into the activity's retire end field.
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

class RetireEndDateListener implements DatePickerDialog.OnDateSetListener {
    final SearchVeteranActivity activity;

    RetireEndDateListener(SearchVeteranActivity veteranActivity) {
        this.activity = veteranActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        LogUtils.logInfo(year + "-" + monthOfYear + "-" + dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, matching monthOfYear, so today and the pick both add one to it
        // before comparison.
        String d1 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        String d2 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date pickedDate = sdf.parse(d2);
            // Dates after today are rejected
            if (sdf.parse(d1).before(pickedDate)) {
                ToastUtils.showToast("请选择正确日期");
                return;
            }
            // One is added to the zero-based month only for display; for example, monthOfYear 11
            // is shown as month 12.
            this.activity.retireDateEdit.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
