/*
 * Lists chat conversations, newest first. refresh rebuilds the list from every SDK conversation
 * that has a last message, sorts it by that message's time and notifies the adapter; it runs on
 * onResume and whenever the fragment is shown again. Tapping a row opens ChatActivity with the
 * conversation id as "userId" and the display name as "titleName", and names come from
 * MyApplication.chatUsers, falling back to the account.
 */
package com.dalnobex.recruit.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息（会话列表）
 */
public class MessageFragment extends Fragment {
	/**
	 * The list is cleared and refilled in place, so the adapter always reads the same object.
	 */
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ConversationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		ListView listView = (ListView) view.findViewById(R.id.list);
		adapter = new ConversationAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The row is read from the current list, which refresh may have reordered since
				// the view was drawn.
				String userId = conversations.get(position).conversationId();
				startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", userId).putExtra("titleName", getName(userId)));
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refresh();
		}
	}

	/**
	 * 刷新会话列表，最新的在前
	 */
	public void refresh() {
		// Before onCreateView runs there is no adapter, so a call from onHiddenChanged or from
		// outside returns without touching the list.
		if (adapter == null) {
			return;
		}
		conversations.clear();
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			// Conversations without a last message are left out; the comparator and getView both
			// read the last message, so they rely on this.
			if (conversation.getLastMessage() != null) {
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				// Newer messages sort first: a at 1000 and b at 2000 give a diff of 1000 and a
				// result of 1, which puts a after b.
				long diff = b.getLastMessage().getMsgTime() - a.getLastMessage().getMsgTime();
				// Returning only the sign avoids casting a long difference to int, which could
				// overflow and flip the order.
				return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
			}
		});
		adapter.notifyDataSetChanged();
	}

	private String getName(String userId) {
		EaseUser user = MyApplication.chatUsers.get(userId);
		// Same fallback as the chat title: a missing contact or nick shows the raw account.
		return user != null && user.getNick() != null ? user.getNick() : userId;
	}

	private class ConversationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_chat_history, parent, false);
			}
			EMConversation conversation = getItem(position);
			((TextView) convertView.findViewById(R.id.name)).setText(getName(conversation.conversationId()));
			((TextView) convertView.findViewById(R.id.message)).setText(((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
			TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			// Both branches set the badge's visibility, so a recycled row never keeps a count from
			// its previous conversation.
			int unread = conversation.getUnreadMsgCount();
			if (unread > 0) {
				unreadView.setText(String.valueOf(unread));
				unreadView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the badge's space, so rows with and without unread messages keep
				// the same layout.
				unreadView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
}
