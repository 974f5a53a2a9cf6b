// Stand-in for the Hyphenate chat SDK's EMClient: an in-memory chat client for this process. Sign-in always
// succeeds; disconnect stands for the service ending the session (e.g. EMError.USER_REMOVED).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
	private static final EMClient instance = new EMClient();

	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private EMChatManager chatManager = new EMChatManager();
	private EMContactManager contactManager = new EMContactManager();
	private EMGroupManager groupManager = new EMGroupManager();
	private String currentUser;

	private EMClient() {
	}

	public static EMClient getInstance() {
		return instance;
	}

	/** A new process starts with an empty client. */
	public synchronized void init(Context context, EMOptions options) {
		connectionListeners.clear();
		chatManager = new EMChatManager();
		contactManager = new EMContactManager();
		groupManager = new EMGroupManager();
		currentUser = null;
	}

	public void setDebugMode(boolean debugMode) {
	}

	/**
	 * Unlike the SDK, which checks the credentials with the server and answers on another thread,
	 * this stub accepts any name and password and calls onConnected and onSuccess at once on the
	 * caller's thread.
	 */
	public void login(String username, String password, EMCallBack callback) {
		synchronized (this) {
			currentUser = username;
		}
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
		callback.onSuccess();
	}

	public synchronized void logout(boolean unbindToken) {
		currentUser = null;
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		logout(unbindToken);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public synchronized boolean updateCurrentUserNick(String nick) {
		return currentUser != null;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public synchronized boolean isLoggedInBefore() {
		return currentUser != null;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void disconnect(int error) {
		for (EMConnectionListener listener : connectionListeners) {
			listener.onDisconnected(error);
		}
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMContactManager contactManager() {
		return contactManager;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}
}
