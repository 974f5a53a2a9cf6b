/*
 * Hosts the main tabbed screen and keeps the chat client session in step with it. onCreate does
 * one of two things. If the saved state marks the account as conflicted or removed, it returns the
 * user to LoginActivity. Otherwise it builds the five tab fragments, logs in to the chat service
 * and registers the contact, group and connection listeners. onTabClicked swaps fragments inside
 * one container, using currentTab as shared state. The conflict and removed dialogs set flags that
 * onSaveInstanceState persists and that onResume checks before refreshing the unread badge.
 */
package com.dalnobex.recruit.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.db.UserDao;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.hyphenate.util.EMLog;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.bqnew.BqViewFragment;
import com.dalnobex.recruit.activity.message.ChatActivity;
import com.dalnobex.recruit.activity.message.ChatContactManager;
import com.dalnobex.recruit.activity.message.MessageFragment;
import com.dalnobex.recruit.activity.my.MyFragment;
import com.dalnobex.recruit.activity.personnel.VeteranTabFragment;
import com.dalnobex.recruit.activity.position.PositionFragment;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.NetworkUtils;

import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
	
	/**
	 * Becomes true only after the conflict dialog has actually been shown. It is saved as
	 * "isConflict", so a recreated activity goes straight to login, and while it is true onResume
	 * skips the badge refresh.
	 */
	public boolean conflictActive = false;
	private boolean accountRemoved = false;
	private TextView unreadMsgNumber;
	/**
	 * Created with the activity rather than in initViews. Both startup branches add it hidden, so
	 * it is already added when its tab is first clicked.
	 */
	MessageFragment messageFragment = new MessageFragment();

	/**
	 * The same instance is added in onResume and removed in onStop, so registration stays paired
	 * across visibility changes.
	 */
	EMMessageListener messageListener = new MessageListener(MainActivity.this);
	/**
	 * tabButtons and fragments share indices 0 to 4: position, personnel, new, message, my.
	 * onTabClicked relies on that alignment.
	 */
	private Button[] tabButtons;
	private Fragment[] fragments;
	/**
	 * Index of the visible fragment. The default 0 matches the "qz" branch of initViews; the other
	 * branch sets it to 1.
	 */
	int currentTab;
	/**
	 * If onTabClicked gets a view id it does not recognise, this keeps its previous value, so the
	 * click acts on the last clicked tab.
	 */
	private int clickedTab;
	PositionFragment positionFragment;
	VeteranTabFragment personnelFragment;
	BqViewFragment bqNewFragment;
	MyFragment myFragment;
	/**
	 * Time in milliseconds of the first back press of a possible double press; 0 until the first
	 * press.
	 */
	private long lastBackPressTime;
	private FrameLayout contentLayout;
	public static MainActivity instance;
	private RelativeLayout zwLayout;
	private RelativeLayout twbLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tab fragments are built anew below, so the saved ones are not restored on top of them.
		super.onCreate(null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		instance = this;

		if(!NetworkUtils.isNetworkAvailable(this)){
			showNoNetworkDialog(this);
		}
		requestPermissions();
		// A saved state exists only when the activity is recreated. If the flags saved by
		// onSaveInstanceState are set, the activity finishes and opens LoginActivity instead of
		// rebuilding the tabs.
		if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)){
            ChatContactManager.getInstance().setConnectionState(false,null);
			finish();
			startActivity(new Intent(MainActivity.this, LoginActivity.class));
		} else if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			finish();
			startActivity(new Intent(MainActivity.this, LoginActivity.class));
		}else{
			inviteMessgeDao = new InviteMessgeDao(this);
			userDao = new UserDao(this);
			initViews();
			loginChat();

			// The launching intent may carry "conflict" or "account_removed". The shown flags stop
			// a dialog from appearing twice, and "conflict" wins when both are set.
			if (getIntent().getBooleanExtra("conflict", false) && !conflictShown) {
				showConflictDialog();
			} else if (getIntent().getBooleanExtra("account_removed", false) && !removedShown) {
				showRemovedDialog();
			}


			registerContactReceiver();

			EMClient.getInstance().contactManager().setContactListener(new ContactListener());
		}
	}
	@TargetApi(23)
	private void requestPermissions() {

		PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,
				new PermissionsResultAction() {
					@Override
					public void onGranted() {
					}

					@Override
					public void onDenied(String permission) {
					}
				});

	}
	/**
	 * 登陆环信
	 */
	public void loginChat(){
		// The chat user name is "u" followed by the user id, for example id 42 gives "u42".
		String userName = "u"+MyApplication.customer.getId();
		String password = MyApplication.secret;
		DemoDBManager.getInstance().closeDB();
		ChatContactManager.getInstance().setCurrentUser(MyApplication.customer.getTrueName());
		EMClient.getInstance().login(userName, password, new LoginCallback(this));

	}
	/**
	 * 初始化组件
	 */
	public void initViews() {
		unreadMsgNumber = (TextView) findViewById(R.id.unread_msg_number);
		contentLayout = (FrameLayout) findViewById(R.id.fl_content);
		zwLayout = (RelativeLayout) findViewById(R.id.rl_zw);
		twbLayout = (RelativeLayout) findViewById(R.id.rl_twb);
		// 初始化button
		tabButtons = new Button[5];
		tabButtons[0] = (Button) findViewById(R.id.btn_zw);
		tabButtons[1] = (Button) findViewById(R.id.btn_rc);
		tabButtons[2] = (Button) findViewById(R.id.btn_new);
		tabButtons[3] = (Button) findViewById(R.id.btn_xx);
		tabButtons[4] = (Button) findViewById(R.id.btn_wd);

		// 将各个fragment添加到数组中
		positionFragment = new PositionFragment();
		personnelFragment = new VeteranTabFragment();
		bqNewFragment = new BqViewFragment();
		myFragment = new MyFragment();
		fragments = new Fragment[] { positionFragment, personnelFragment,
				 bqNewFragment,messageFragment,  myFragment };
		// A role of "qz" starts on the position tab with the zw layout. Any other value starts
		// on the personnel tab with the twb layout and sets currentTab to 1 to match.
		if (MyApplication.role.equals("qz")) {
			// 添加显示第一个fragment
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fl_content, positionFragment)
					.add(R.id.fl_content, messageFragment)
					.hide(messageFragment)
					.show(positionFragment).commit();
			zwLayout.setVisibility(View.VISIBLE);
			twbLayout.setVisibility(View.GONE);
			tabButtons[0].setSelected(true);
		} else {
			// 添加显示第一个fragment
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fl_content, personnelFragment)
					.add(R.id.fl_content, messageFragment)
					.hide(messageFragment)
					.show(personnelFragment).commit();
			zwLayout.setVisibility(View.GONE);
			twbLayout.setVisibility(View.VISIBLE);
			tabButtons[1].setSelected(true);
			currentTab = 1;
		}
		registerContactReceiver();
		EMClient.getInstance().addConnectionListener(connectionListener);
	}

	/**
	 * button点击事件
	 * 
	 * @param view
	 */
	public void onTabClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_zw:
			clickedTab = 0;
			break;
		case R.id.btn_rc:// 人才
			clickedTab = 1;
			break;
		case R.id.btn_new:
			clickedTab = 2;
			break;
		case R.id.btn_xx:// 消息
			clickedTab = 3;
			break;
		case R.id.btn_wd:// 我的
			clickedTab = 4;
			break;
		}

		// Clicking the tab already shown skips the transaction, but the button selection below is
		// still reapplied.
		if (currentTab != clickedTab) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentTab]);
			// Fragments other than the first one and messageFragment are added lazily on first
			// visit. Adding an already added fragment again would make the fragment manager throw.
			if (!fragments[clickedTab].isAdded()) {
				trx.add(R.id.fl_content, fragments[clickedTab]);
			}
			trx.show(fragments[clickedTab]).commit();
		}

		tabButtons[currentTab].setSelected(false);
		tabButtons[clickedTab].setSelected(true);
		currentTab = clickedTab;
	}

	/**
	 * 刷新ui
	 */
	final void refreshUi() {
		runOnUiThread(new RefreshRunnable(this));
	}

	/**
	 * 联系人和群组变化的广播
	 */
	private BroadcastReceiver contactReceiver;
	private BroadcastReceiver accountReceiver;

	private LocalBroadcastManager localBroadcastManager;
	
	private void registerContactReceiver() {
		// 注册联系人和群组变化的广播接收者
		unregisterContactReceiver();
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_contact_changed");
		filter.addAction("action_group_changed");
		contactReceiver = new GroupChangeReceiver(this);
		localBroadcastManager.registerReceiver(contactReceiver, filter);
	}
	
	
	private void unregisterContactReceiver(){
		if (localBroadcastManager != null) {
			localBroadcastManager.unregisterReceiver(contactReceiver);
		}
		// unregister this broadcast receiver.
	}
	
	private InviteMessgeDao inviteMessgeDao;
	private UserDao userDao;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (conflictDialogBuilder != null) {
			conflictDialogBuilder.create().dismiss();
			conflictDialogBuilder = null;
		}

		unregisterContactReceiver();
		EMClient.getInstance().removeConnectionListener(connectionListener);
		try {
			unregisterReceiver(accountReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * 刷新未读消息数
	 */
	public void refreshUnreadBadge() {
		// The badge shows only positive counts. A count of 0, or a negative result, hides it with
		// INVISIBLE so the layout keeps its space.
		int count = countUnreadMessages();
		if (count > 0) {
			unreadMsgNumber.setText(String.valueOf(count));
			unreadMsgNumber.setVisibility(View.VISIBLE);
		} else {
			unreadMsgNumber.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 获取未读消息总数（不含聊天室）
	 * 
	 * @return
	 */
	public int countUnreadMessages() {

		// The client's total unread count includes chat rooms, so their unread messages are summed
		// separately and then subtracted.
		int msgCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		int chatRoomCount = 0;

		Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
		for (EMConversation conversation : map.values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
				chatRoomCount += conversation.getUnreadMsgCount();
			}
		}

		// For example, 7 unread in total with 2 of them in a chat room gives 5.
		return msgCount - chatRoomCount;
	}

	@Override
	protected void onStop() {
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		ChatContactManager.getInstance().unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// These keys are the ones onCreate reads back from its Bundle to decide whether to return
		// to login.
		outState.putBoolean("isConflict", conflictActive);
		outState.putBoolean("account_removed", accountRemoved);
		super.onSaveInstanceState(outState);
	}

	android.app.AlertDialog.Builder conflictDialogBuilder;
	android.app.AlertDialog.Builder removedDialogBuilder;
	private boolean conflictShown;
	private boolean removedShown;
	public class ContactListener implements EMContactListener {
		MainActivity activity = MainActivity.this;
		@Override
		public void onContactAdded(String username) {
			LogUtils.debug("===MyContactListener===onContactAdded==");
		}
		@Override
		public void onContactDeleted(final String username) {
			LogUtils.debug("===MyContactListener===onContactDeleted==");
			runOnUiThread(new Runnable() {
				public void run() {
					// Acts only when a ChatActivity is open on exactly the contact that was
					// deleted. It then shows a toast and closes that chat.
					if (ChatActivity.instance != null && ChatActivity.instance.chatUserId != null &&
							username.equals(ChatActivity.instance.chatUserId)) {
						String removedText = getResources().getString(com.hyphenate.easeui.R.string.have_you_removed);
						Toast.makeText(MainActivity.this, ChatActivity.instance.getChatUserId() + removedText, Toast.LENGTH_LONG).show();
						ChatActivity.instance.finish();
					}
				}
			});
		}
		@Override
		public void onContactInvited(String username, String reason) {
		}
		@Override
		public void onContactAgreed(String username) {
		}
		@Override
		public void onContactRefused(String username) {
		}
	}
	/**
	 * 显示帐号在别处登录dialog
	 */
	final void showConflictDialog() {
		// Set before the isFinishing check, so the dialog is never retried even if the activity
		// was finishing and nothing was shown.
		conflictShown = true;
		ChatContactManager.getInstance().setConnectionState(false,null);
		String st = getResources().getString(com.hyphenate.easeui.R.string.Logoff_notification);
		if (!MainActivity.this.isFinishing()) {
			try {
				// The builder is created once and reused. onDestroy dismisses it and clears it to
				// null.
				if (conflictDialogBuilder == null)
					conflictDialogBuilder = new android.app.AlertDialog.Builder(MainActivity.this);
				conflictDialogBuilder.setTitle(st);
				conflictDialogBuilder.setMessage(com.hyphenate.easeui.R.string.connect_conflict);
				conflictDialogBuilder.setPositiveButton(com.hyphenate.easeui.R.string.ok,
					new LogoutDialogListener(MainActivity.this));
				// Not cancelable, so the only way out is the positive button and its
				// LogoutDialogListener.
				conflictDialogBuilder.setCancelable(false);
				conflictDialogBuilder.create().show();
				// Reached only when show() did not throw. Any exception is logged and leaves
				// conflictActive false.
				conflictActive = true;
			} catch (Exception e) {
				EMLog.e("MainActivity", "---------color conflictBuilder error" + e.getMessage());
			}

		}

	}

	/**
	 * 账号被移除
	 */
	final void showRemovedDialog() {
		// Mirrors showConflictDialog but sets removedShown and accountRemoved, and uses
		// ExitDialogListener for the button.
		removedShown = true;
		ChatContactManager.getInstance().setConnectionState(false,null);
		String st = getResources().getString(com.hyphenate.easeui.R.string.Remove_the_notification);
		if (!MainActivity.this.isFinishing()) {
			try {
				if (removedDialogBuilder == null)
					removedDialogBuilder = new android.app.AlertDialog.Builder(MainActivity.this);
				removedDialogBuilder.setTitle(st);
				removedDialogBuilder.setMessage(R.string.em_user_remove);
				removedDialogBuilder.setPositiveButton(com.hyphenate.easeui.R.string.ok,
						new ExitDialogListener(MainActivity.this));
				removedDialogBuilder.setCancelable(false);
				removedDialogBuilder.create().show();
				accountRemoved = true;
			} catch (Exception e) {
				EMLog.e("MainActivity", "---------color userRemovedBuilder error" + e.getMessage());
			}

		}

	}


	private ConnectionListener connectionListener = new ConnectionListener();

	/**
	 * 连接监听listener
	 * 
	 */
	class ConnectionListener implements EMConnectionListener {
		MainActivity activity = MainActivity.this;

		private ConnectionListener() {
		}

		@Override
		public void onConnected() {
			
		}

		@Override
		public void onDisconnected(final int error) {
			// SDK callbacks may arrive off the main thread, so the error code is handed to
			// ConnectionStatusRunnable on the UI thread.
			runOnUiThread(new ConnectionStatusRunnable(this,error));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Gives the same handling as onCreate for intents delivered to an already running
		// instance.
		if (intent.getBooleanExtra("conflict", false) && !conflictShown) {
			showConflictDialog();
		}else if (intent.getBooleanExtra("account_removed", false) && !removedShown) {
			showRemovedDialog();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Presses more than 2000 ms apart only show the toast and restart the window. For
			// example, a press at 10000 ms followed by one at 11500 ms (1500 apart) takes the
			// finish branch.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Log.e("this onKeyDown", "go onKeyDown");
				
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				
				finish();
				
				// The shared titleImages list in MyApplication is emptied when the activity is
				// left by a double back press.
				if(MyApplication.titleImages.size()>0){
				MyApplication.titleImages.clear();
				}
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}
		}
		// Returns false for every key, including back, whichever branch ran.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is not refreshed while a conflict or removal dialog state is active. Listeners
		// are still registered either way.
		if (!conflictActive&&!accountRemoved) {
			refreshUnreadBadge();
		}
		ChatContactManager.getInstance().registerListener(this);
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Static so it can be called with any Context; here onCreate calls it when no network is
	 * available.
	 */
	public static void showNoNetworkDialog(Context mContext) {
		new AlertDialog.Builder(mContext)
				.setIcon(com.common.library.R.drawable.ic_launcher)
				.setTitle(com.common.library.R.string.app_name).setMessage("当前无网络")
				.setPositiveButton("设置", new SettingsClickListener(mContext))
				.setNegativeButton("知道了", null).show();
	}
}
