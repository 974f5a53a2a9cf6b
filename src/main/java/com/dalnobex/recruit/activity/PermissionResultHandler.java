/*
 * Runtime permission callback for MainActivity whose granted and denied handlers are both empty,
 * so neither outcome changes any state.
 */
package com.dalnobex.recruit.activity;

import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;

class PermissionResultHandler extends PermissionsResultAction {
    final MainActivity activity;

    PermissionResultHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onDenied(String permission) {
    }

    public void onGranted() {
    }
}
