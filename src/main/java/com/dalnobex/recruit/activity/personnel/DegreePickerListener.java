/*
 * Applies a picker choice to the degree filter. It takes the key and text of groupTypes at
 * option1, stores both in searchEntity and shows the text.
 */
package com.dalnobex.recruit.activity.personnel;

import com.jock.pickerview.view.OptionsPickerView;

class DegreePickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final SearchVeteranActivity activity;

    DegreePickerListener(SearchVeteranActivity veteranActivity) {
        this.activity = veteranActivity;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        // The other two option indexes are ignored, and an option1 outside groupTypes would throw
        // from get.
        this.activity.searchEntity.setDegreeId(SearchVeteranActivity.groupTypes.get(option1).getKey());
        this.activity.searchEntity.setDegree(SearchVeteranActivity.groupTypes.get(option1).getPickerViewText() + "");
        this.activity.degreeEdit.setText(SearchVeteranActivity.groupTypes.get(option1).getPickerViewText() + "");
    }
}
