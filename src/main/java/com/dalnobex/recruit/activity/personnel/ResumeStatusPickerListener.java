/*
 * Applies an option chosen in an OptionsPickerView to the activity's resume-status filter. It
 * stores the option's key and display text and shows the text in the edit field.
 */
package com.dalnobex.recruit.activity.personnel;

import com.jock.pickerview.view.OptionsPickerView;

class ResumeStatusPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final SearchVeteranActivity activity;

    ResumeStatusPickerListener(SearchVeteranActivity veteranActivity) {
        this.activity = veteranActivity;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        // Only option1 is used, as an index into the static groupTypes list; option2 and option3
        // are ignored. Appending "" turns the picker text into a String.
        this.activity.searchEntity.setResumeStatusId(SearchVeteranActivity.groupTypes.get(option1).getKey());
        this.activity.searchEntity.setResumeStatus(SearchVeteranActivity.groupTypes.get(option1).getPickerViewText() + "");
        this.activity.resumeStatusEdit.setText(SearchVeteranActivity.groupTypes.get(option1).getPickerViewText() + "");
    }
}
