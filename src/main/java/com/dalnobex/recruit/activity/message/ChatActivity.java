/*
 * Shows a one-to-one text chat with the account passed as the "userId" extra, under the title
 * passed as "titleName". onCreate gets that account's conversation with the create flag set, marks
 * it read, binds MessageAdapter (which reads the conversation's messages on every call) and
 * registers messageListener. onDestroy removes the listener and clears the static instance.
 * Sending a message, or receiving one from this account, calls refreshList, which redraws the list
 * and scrolls to the last row.
 */
package com.dalnobex.recruit.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.activity.UserCustomerChatActivity;
import com.dalnobex.recruit.push.R;

import java.util.List;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Points at the most recently created chat screen; onDestroy clears it only while it still
	 * points at that screen, so destroying an older screen leaves a newer one's reference in
	 * place.
	 */
	public static ChatActivity instance;
	/** 聊天对象的账号，"u"+用户id */
	public String chatUserId;
	private ListView messageListView;
	private EditText messageEdit;
	private EMConversation conversation;
	private MessageAdapter adapter;

	/**
	 * The callback posts its work through runOnUiThread, so the list and the conversation are only
	 * touched on the UI thread.
	 */
	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) {
				// Messages from other accounts are ignored here.
				if (chatUserId.equals(message.getFrom())) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							conversation.markAllMessagesAsRead();
							refreshList();
						}
					});
					// Returning on the first match posts one refresh per batch; a batch holding
					// three messages from this account still refreshes once.
					return;
				}
			}
		}

		// The remaining callbacks are left empty, so commands, read and delivery acks, and message
		// changes do not redraw the list.
		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this call stays above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance = this;
		chatUserId = getIntent().getStringExtra("userId");
		setContentView(R.layout.em_activity_chat);
		setCenterTitle(getIntent().getStringExtra("titleName"));
		messageListView = (ListView) findViewById(R.id.message_list);
		messageEdit = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(this);

		// The conversation must be set before the adapter is bound, because getCount reads it
		// straight away.
		conversation = EMClient.getInstance().chatManager().getConversation(chatUserId, EMConversation.EMConversationType.Chat, true);
		// Marking everything read here is what brings the unread badge in MessageFragment back to
		// zero.
		conversation.markAllMessagesAsRead();
		adapter = new MessageAdapter();
		messageListView.setAdapter(adapter);
		refreshList();
		// The listener is added last, so any callback already finds the conversation and the
		// adapter in place.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	public String getChatUserId() {
		return chatUserId;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send) {
			String content = messageEdit.getText().toString();
			// An empty input sends nothing and leaves the field as it is.
			if (TextUtils.isEmpty(content)) {
				return;
			}
			EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, chatUserId));
			messageEdit.setText("");
			refreshList();
		} else if (v.getId() == R.id.iv_userhead) {
			// 聊天对象的个人信息，账号去掉前缀"u"即用户id
			startActivity(new Intent(this, UserCustomerChatActivity.class).putExtra("chatcustomerid", chatUserId.substring(1)));
		}
	}

	private void refreshList() {
		adapter.notifyDataSetChanged();
		// With no messages the scroll is skipped instead of selecting -1; with 5 messages it
		// selects index 4, the newest.
		if (adapter.getCount() > 0) {
			messageListView.setSelection(adapter.getCount() - 1);
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the listener first stops callbacks from reaching a screen that is being torn
		// down.
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Type 0 is a sent row and type 1 a received row, so a recycled view always carries
			// the layout for its direction and getView only needs to pick a layout when it
			// inflates.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).direct() == EMMessage.Direct.SEND ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(ChatActivity.this).inflate(message.direct() == EMMessage.Direct.SEND
						? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
			}
			TextView contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				ImageView headView = (ImageView) convertView.findViewById(R.id.iv_userhead);
				// The avatar is looked up under the chat account, the same key saveContact uses;
				// with no saved contact, a null image address goes to the loader.
				EaseUser user = MyApplication.chatUsers.get(chatUserId);
				ImageLoader.getInstance().displayImage(user != null ? user.getAvatar() : null, headView);
				// A tap on the avatar reaches onClick's iv_userhead branch, which opens the chat
				// partner's profile.
				headView.setOnClickListener(ChatActivity.this);
			}
			return convertView;
		}
	}
}
