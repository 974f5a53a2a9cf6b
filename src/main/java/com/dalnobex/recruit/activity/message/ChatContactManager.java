/*
 * Holds the process-wide chat state in a lazily created singleton: the app context, a Notifier
 * that posts new-message notifications, and a UserProfileManager with the current user's nick and
 * avatar. init must run before saveContact or Notifier.onNewMsg, since both use the stored
 * context; on Android O and later it also creates the channel that Notifier posts to. logout wraps
 * the SDK logout and, on success, clears the current-user fields and replaces the profile manager
 * before passing the result to the caller's callback.
 */
package com.dalnobex.recruit.activity.message;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;


/**
 * 聊天账号与联系人管理
 */
public class ChatContactManager {
	private static ChatContactManager instance;

	private Context appContext;
	private Notifier notifier;
	private UserProfileManager userProfileManager;
	private String currentUser;
	private String currentUserName;

	/**
	 * Synchronized so that two threads calling at the same time cannot create two instances.
	 */
	public static synchronized ChatContactManager getInstance() {
		if (instance == null) {
			instance = new ChatContactManager();
		}
		return instance;
	}

	/**
	 * Each call replaces the Notifier and the profile manager, so any nick or avatar set earlier
	 * is dropped.
	 */
	public void init(Context context) {
		appContext = context;
		notifier = new Notifier();
		userProfileManager = new UserProfileManager();
		// Notification channels exist only from API 26; the channel id matches Notifier.CHANNEL_ID
		// so posted notifications land in it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.createNotificationChannel(new NotificationChannel(Notifier.CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	/** 当前用户的名字 */
	public void setCurrentUser(String name) {
		currentUser = name;
	}

	/** 当前用户的聊天账号 */
	public void setCurrentUserName(String userName) {
		currentUserName = userName;
	}

	public boolean isLoggedIn() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	/** A showing screen changes nothing here: every new message is told in the notification area. */
	public void registerListener(Activity activity) {
	}

	public void unregisterListener(Activity activity) {
	}

	public void saveContact(EaseUser user) {
		// Contacts are keyed by chat account, so saving the same account again replaces the
		// earlier entry; the local broadcast lets listeners for "action_contact_changed" reload.
		MyApplication.chatUsers.put(user.getUsername(), user);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("action_contact_changed"));
	}

	/** false: the chat session has ended (account removed or signed in elsewhere), so it is logged out. */
	public void setConnectionState(boolean connected, EMCallBack callback) {
		// A true state changes nothing; only a lost connection triggers the logout.
		if (!connected) {
			logout(false, callback);
		}
	}

	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
			@Override
			public void onSuccess() {
				currentUser = null;
				currentUserName = null;
				// A fresh manager drops the previous user's nick and avatar, so the next user does
				// not inherit them.
				userProfileManager = new UserProfileManager();
				// The callback is optional; with null, the SDK result is only used for the cleanup
				// above.
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}

			@Override
			public void onError(int code, String error) {
				if (callback != null) {
					callback.onError(code, error);
				}
			}
		});
	}

	/**
	 * 新消息提醒：在通知栏显示发送人和内容
	 */
	public class Notifier {
		/**
		 * Every message reuses this id, so each new notification replaces the last one and only
		 * the latest message is shown.
		 */
		private static final int NOTIFY_ID = 341;
		private static final String CHANNEL_ID = "chat";

		public void onNewMsg(EMMessage message) {
			String from = message.getFrom();
			EaseUser user = MyApplication.chatUsers.get(from);
			// The title falls back to the sender's account when there is no saved contact or it
			// has no nick.
			String title = user != null && user.getNick() != null ? user.getNick() : from;
			String text = ((EMTextMessageBody) message.getBody()).getMessage();
			NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder;
			// The channel constructor exists only from API 26, so older versions use the builder
			// without a channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				builder = new Notification.Builder(appContext, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(appContext);
			}
			builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text).setAutoCancel(true);
			manager.notify(NOTIFY_ID, builder.getNotification());
		}
	}

	/**
	 * 当前用户的昵称和头像
	 */
	public class UserProfileManager {
		private String nickName;
		private String avatar;

		public EaseUser asyncGetCurrentUserInfo() {
			// The account falls back to the SDK's logged-in user, and the nick falls back to the
			// name passed to setCurrentUser; the avatar stays null until setCurrentUserAvatar is
			// called.
			EaseUser user = new EaseUser(currentUserName != null ? currentUserName : EMClient.getInstance().getCurrentUser());
			user.setNick(nickName != null ? nickName : currentUser);
			user.setAvatar(avatar);
			return user;
		}

		public boolean updateCurrentUserNickName(String nickName) {
			this.nickName = nickName;
			// The nick is stored locally before the SDK call and is kept even if that call returns
			// false.
			return EMClient.getInstance().updateCurrentUserNick(nickName);
		}

		public void setCurrentUserAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
