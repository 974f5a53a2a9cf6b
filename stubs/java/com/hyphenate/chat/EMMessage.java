// Stand-in for the Hyphenate chat SDK's EMMessage. createReceiveMessage models a message that the service
// brings to the signed-in user (see EMChatManager.receiveMessage).
package com.hyphenate.chat;

public class EMMessage {
	public enum Direct {
		SEND, RECEIVE
	}

	private final String from;
	private final String to;
	private final EMMessageBody body;
	private final Direct direct;
	private final long msgTime = System.currentTimeMillis();
	private boolean unread;

	private EMMessage(String from, String to, EMMessageBody body, Direct direct) {
		this.from = from;
		this.to = to;
		this.body = body;
		this.direct = direct;
		unread = direct == Direct.RECEIVE;
	}

	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content), Direct.SEND);
	}

	/**
	 * The SDK's createReceiveMessage takes only a message type; this one also sets sender and
	 * body, with the signed-in user as recipient.
	 */
	public static EMMessage createReceiveMessage(String from, EMMessageBody body) {
		return new EMMessage(from, EMClient.getInstance().getCurrentUser(), body, Direct.RECEIVE);
	}

	public EMMessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Direct direct() {
		return direct;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}
}
