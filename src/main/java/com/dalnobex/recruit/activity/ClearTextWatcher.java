/*
 * Every change to whatever text this watcher is attached to empties LoginActivity's password
 * field. The before and after hooks do nothing.
 */
package com.dalnobex.recruit.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {
    final LoginActivity activity;

    ClearTextWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.pwdEdit.setText(null);
    }
}
