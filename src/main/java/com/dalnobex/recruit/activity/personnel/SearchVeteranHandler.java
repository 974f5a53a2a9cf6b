/*
 * Handles message codes posted by SearchVeteranLoadRunnable and SearchSendMessageRunnable. Code
 * 111 fills and shows the work-status picker, 444 the degree picker, and 555 refreshes the search
 * items. Both pickers read the static SearchVeteranActivity.groupTypes, so it must already hold
 * the matching options, at least one, when the message arrives.
 */
package com.dalnobex.recruit.activity.personnel;

import android.os.Handler;
import android.os.Message;

class SearchVeteranHandler extends Handler {
	final SearchVeteranActivity activity;

	SearchVeteranHandler(SearchVeteranActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message remsg) {

		switch (remsg.what) {
		case 111:
			System.out.println(System.currentTimeMillis()
					+ "list"
					+ SearchVeteranActivity.groupTypes.get(0)
							.getPickerViewText().toString());
			activity.statusPicker.setPicker(SearchVeteranActivity.groupTypes);
			// The wheels are not cyclic, and the selection starts at the first entry.
			activity.statusPicker.setCyclic(false, false, false);
			activity.statusPicker.setSelectOptions(0, 0, 0);
			activity.statusPicker.show();
			break;
		case 444:
			System.out.println(System.currentTimeMillis()
					+ "list"
					+ SearchVeteranActivity.groupTypes.get(0)
					.getPickerViewText().toString());
			activity.degreePicker.setPicker(SearchVeteranActivity.groupTypes);
			activity.degreePicker.setCyclic(false, false, false);
			activity.degreePicker.setSelectOptions(0, 0, 0);
			activity.degreePicker.show();
			break;
		case 555:
			// Falls through into default, which only breaks.
			activity.refreshSearchItems();
		default:
			break;
		}
	}
}
