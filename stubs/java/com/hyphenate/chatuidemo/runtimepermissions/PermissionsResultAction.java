// Stand-in for the chat demo's PermissionsResultAction (result of a runtime permission request).
package com.hyphenate.chatuidemo.runtimepermissions;

public abstract class PermissionsResultAction {
	public abstract void onGranted();

	public abstract void onDenied(String permission);
}
