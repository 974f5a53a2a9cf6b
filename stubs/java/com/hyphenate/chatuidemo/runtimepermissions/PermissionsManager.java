// Stand-in for the chat demo's PermissionsManager: the manifest permissions count as granted.
package com.hyphenate.chatuidemo.runtimepermissions;

import android.app.Activity;

public class PermissionsManager {
	private static final PermissionsManager instance = new PermissionsManager();

	public static PermissionsManager getInstance() {
		return instance;
	}

	public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
		action.onGranted();
	}
}
