// Stand-in for the Hyphenate chat SDK's EMChatManager. The conversations of each signed-in user are kept in memory
// for the life of the process; receiveMessage stands for the service bringing a message to the signed-in user.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
	private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

	EMChatManager() {
	}

	/** Everything is held in memory already, so there is nothing to load. */
	public void loadAllConversations() {
	}

	public synchronized Map<String, EMConversation> getAllConversations() {
		String user = EMClient.getInstance().getCurrentUser();
		if (user == null) {
			return new HashMap<String, EMConversation>();
		}
		Map<String, EMConversation> conversations = conversationsByUser.get(user);
		if (conversations == null) {
			conversations = new HashMap<String, EMConversation>();
			conversationsByUser.put(user, conversations);
		}
		return conversations;
	}

	public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
		Map<String, EMConversation> conversations = getAllConversations();
		EMConversation conversation = conversations.get(id);
		if (conversation == null && createIfNotExists) {
			conversation = new EMConversation(id, type);
			conversations.put(id, conversation);
		}
		return conversation;
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	public void sendMessage(EMMessage message) {
		synchronized (this) {
			getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
		}
		for (EMMessageListener listener : messageListeners) {
			listener.onMessageChanged(message, null);
		}
	}

	/** A message for the signed-in user arrives: a command goes to the listeners only, any other message is kept in the sender's conversation, unread. */
	public void receiveMessage(EMMessage message) {
		List<EMMessage> messages = Collections.singletonList(message);
		if (message.getBody() instanceof EMCmdMessageBody) {
			for (EMMessageListener listener : messageListeners) {
				listener.onCmdMessageReceived(messages);
			}
			return;
		}
		synchronized (this) {
			getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
		}
		for (EMMessageListener listener : messageListeners) {
			listener.onMessageReceived(messages);
		}
	}

	public void addMessageListener(EMMessageListener listener) {
		if (!messageListeners.contains(listener)) {
			messageListeners.add(listener);
		}
	}

	public void removeMessageListener(EMMessageListener listener) {
		messageListeners.remove(listener);
	}
}
