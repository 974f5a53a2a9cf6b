// Stand-in for the Hyphenate chat SDK's EMConversation: the messages exchanged with one partner, held in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	/**
	 * Lacks the SDK's GroupChat type; only Chat and ChatRoom exist here.
	 */
	public enum EMConversationType {
		Chat, ChatRoom
	}

	private final String conversationId;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String conversationId, EMConversationType type) {
		this.conversationId = conversationId;
		this.type = type;
	}

	public String conversationId() {
		return conversationId;
	}

	public EMConversationType getType() {
		return type;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.isUnread()) {
				count++;
			}
		}
		return count;
	}

	public void markAllMessagesAsRead() {
		for (EMMessage message : messages) {
			message.setUnread(false);
		}
	}

	void appendMessage(EMMessage message) {
		messages.add(message);
	}
}
