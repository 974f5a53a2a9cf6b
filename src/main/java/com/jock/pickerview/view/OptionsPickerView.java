/*
 * Wraps a single NumberPicker in a dialog anchored to the bottom of the screen. setPicker turns
 * the items into wheel labels, show opens the dialog, and the submit button reports the chosen
 * index to the listener. The three-option signatures use only the first option, and the listener
 * always receives 0 for the other two.
 */
package com.jock.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;
import com.jock.pickerview.GroupTypeEntity;

import java.util.ArrayList;

/**
 * 选项选择器：滚轮列出各项，确定后回调所选位置
 */
public class OptionsPickerView<T> implements View.OnClickListener {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Dialog dialog;
	private final NumberPicker optionsPicker;
	private OnOptionsSelectListener optionsSelectListener;

	public OptionsPickerView(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pickerview_options);
		// Full screen width at the bottom, and only as tall as the layout needs.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		optionsPicker = (NumberPicker) dialog.findViewById(R.id.options1);
		// Keeps the picker's inner edit field from taking focus, so tapping the wheel does not
		// bring up the keyboard.
		optionsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		dialog.findViewById(R.id.btnSubmit).setOnClickListener(this);
		dialog.findViewById(R.id.btnCancel).setOnClickListener(this);
	}

	public void setTitle(String title) {
		((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
	}

	public void setPicker(ArrayList<T> optionsItems) {
		String[] texts = new String[optionsItems.size()];
		for (int i = 0; i < texts.length; i++) {
			T item = optionsItems.get(i);
			// GroupTypeEntity items show their value. Any other item shows String.valueOf, so a
			// null item shows the text null.
			texts[i] = item instanceof GroupTypeEntity ? ((GroupTypeEntity) item).getPickerViewText() : String.valueOf(item);
		}
		// Old labels are cleared before the range changes, so a shorter old label array is never
		// paired with the new range. For 3 items the range becomes 0 to 2 and the three labels
		// follow.
		optionsPicker.setDisplayedValues(null);
		optionsPicker.setMinValue(0);
		optionsPicker.setMaxValue(texts.length - 1);
		optionsPicker.setDisplayedValues(texts);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		optionsPicker.setWrapSelectorWheel(cyclic1);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		optionsPicker.setValue(option1);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Both buttons close the dialog, but only submit calls the listener, passing the index
		// into the list given to setPicker.
		dialog.dismiss();
		if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
			optionsSelectListener.onOptionsSelect(optionsPicker.getValue(), 0, 0);
		}
	}
}
