/*
 * Confirm handler for a text-input dialog in PublishConsultActivity. The index tells which field
 * the dialog edits; on click the dialog's input is copied into that text field and, for most
 * fields, into the activity's consult object as well.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.dalnobex.recruit.picker.AlertDialogBuilder;

class ConsultPickerClickListener
        implements android.view.View.OnClickListener {
    final PublishConsultActivity activity;
    private final int index;
    private final AlertDialogBuilder picker;

    ConsultPickerClickListener(PublishConsultActivity activity, int index, AlertDialogBuilder picker) {
        this.activity = activity;
        this.index = index;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // 1 is name, 2 contacts, 3 contact phone, 4 finance and 5 contact email. Case 4 sets only
        // financeInput, and any other index does nothing.
        switch (index) {
            case 1:
                activity.nameInput.setText(picker.getInput());
                activity.consult.setName(picker.getInput());
                break;
            case 2:
                activity.contactsInput.setText(picker.getInput());
                activity.consult.setContacts(picker.getInput());
                break;
            case 3:
                activity.contactPhoneInput.setText(picker.getInput());
                activity.consult.setContactPhone(picker.getInput());
                break;
            case 4:
                activity.financeInput.setText(picker.getInput());
                break;
            case 5:
                activity.contactEmailInput.setText(picker.getInput());
                activity.consult.setContactEmail(picker.getInput());
                break;
            default:
                break;
        }
    }
}
