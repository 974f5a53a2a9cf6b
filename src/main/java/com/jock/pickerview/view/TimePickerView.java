/*
 * Shows five NumberPicker wheels for year, month, day, hour and minute in a dialog at the bottom
 * of the screen, and builds a Date from them when submit is tapped. The constructor bounds each
 * wheel, ties the day wheel's maximum to the chosen year and month, and starts at the current
 * time. setRange and setTime keep the day bound in step through updateDays.
 */
package com.jock.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.dalnobex.recruit.push.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：年、月、日、时、分五个滚轮，确定后回调所选时间
 */
public class TimePickerView implements View.OnClickListener {

	public enum Type {
		ALL
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private final Dialog dialog;
	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Type type) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pickerview_time);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Years run from 1900 to 2100 until setRange narrows them. Days start at 31 and are cut
		// per month by updateDays.
		yearPicker = initPicker(R.id.year, 1900, 2100);
		monthPicker = initPicker(R.id.month, 1, 12);
		dayPicker = initPicker(R.id.day, 1, 31);
		hourPicker = initPicker(R.id.hour, 0, 23);
		minutePicker = initPicker(R.id.min, 0, 59);
		// Only year and month changes can alter the number of days in the month, so only those two
		// wheels get this listener.
		NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		yearPicker.setOnValueChangedListener(dayUpdater);
		monthPicker.setOnValueChangedListener(dayUpdater);
		dialog.findViewById(R.id.btnSubmit).setOnClickListener(this);
		dialog.findViewById(R.id.btnCancel).setOnClickListener(this);
		// Runs last, after every wheel exists and is bounded, because setTime sets all five.
		setTime(new Date());
	}

	private NumberPicker initPicker(int id, int min, int max) {
		NumberPicker picker = (NumberPicker) dialog.findViewById(id);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		// Keeps each wheel's edit field from taking focus, so taps do not bring up the keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		return picker;
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// clear resets every field, then day 1 of the chosen month is set; Calendar months count
		// from 0, hence the minus one. For example, month 2 in 2024 gives a maximum of 29, and in
		// 2023 gives 28.
		calendar.clear();
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		// NumberPicker lowers its current value when the maximum drops below it, so day 31 becomes
		// 30 when the month turns to April.
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public void setRange(int startYear, int endYear) {
		yearPicker.setMinValue(startYear);
		yearPicker.setMaxValue(endYear);
		// Recomputed because the new year bounds can move the year wheel's value, and with it the
		// length of February.
		updateDays();
	}

	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		yearPicker.setValue(calendar.get(Calendar.YEAR));
		monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
		// The day bound must match the new month before the day is set. Otherwise day 31 could be
		// cut down by the previous month's shorter maximum.
		updateDays();
		dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
		hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
		minutePicker.setValue(calendar.get(Calendar.MINUTE));
	}

	public void setCyclic(boolean cyclic) {
		yearPicker.setWrapSelectorWheel(cyclic);
		monthPicker.setWrapSelectorWheel(cyclic);
		dayPicker.setWrapSelectorWheel(cyclic);
		hourPicker.setWrapSelectorWheel(cyclic);
		minutePicker.setWrapSelectorWheel(cyclic);
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
			Calendar calendar = Calendar.getInstance();
			// clear leaves seconds and milliseconds at 0, so the Date holds whole minutes. The
			// minus one maps the 1-12 month wheel onto Calendar's 0-11 months.
			calendar.clear();
			calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
					hourPicker.getValue(), minutePicker.getValue());
			timeSelectListener.onTimeSelect(calendar.getTime());
		}
	}
}
