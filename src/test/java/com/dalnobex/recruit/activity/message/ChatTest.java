/*
 * Robolectric tests of the chat features: signing in to the chat client when the main screen
 * opens, starting chats from position and resume details, the messages tab with its unread counts
 * and notification, closing a chat whose contact is removed, and the forced logout dialogs. The
 * helpers create accounts through the test server client, inject incoming text messages into the
 * chat manager, and read list rows by inflating adapter views. Chat user ids are "u" followed by
 * the customer id. Before a main screen opens, MyApplication.role is set to "qz" or "zp", and the
 * chat client's current user carries over from one openMain call to the next.
 */
package com.dalnobex.recruit.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.LoginActivity;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.activity.UserCustomerChatActivity;
import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;
import com.dalnobex.recruit.activity.position.PositionDetailsActivity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import recruitserver.ServerState;

public class ChatTest extends AppTestCase {

	/** A new account with its base info saved as the info form does, logged in; answers the session's customer. */
	static CustomersEntity account(String name, int gender, String city) throws Exception {
		// newAccount answers the phone that is used later with the password "123456". The logo is
		// uploaded first because the info saved next refers to it by the id the upload answers.
		// Each client call is paired with an await before the next call is made.
		String phone = newAccount();
		Replies replies = new Replies();
		replies.client.uploadFile(File.createTempFile("logo", ".png"), "image");
		CustomersEntity info = new CustomersEntity();
		// The upload answer carries the stored file's id under data.id.
		info.setLogo(replies.await().body().getJSONObject("data").getString("id"));
		info.setNickName(name);
		info.setGender(gender);
		info.setBirthday("1990-05-01");
		// The province code is the city's first two digits followed by "0000", so "440300" gives
		// "440000" and "110100" gives "110000".
		info.setProvince(city.substring(0, 2) + "0000");
		info.setCity(city);
		replies.client.saveCustomerInfo(null, info);
		// The save is awaited before logging in, so the customer that login answers already
		// carries the saved nickname and logo.
		replies.await().body();
		return login(phone, "123456");
	}

	static ActivityController<MainActivity> openMain(String role) {
		MyApplication.role = role;
		return openMain();
	}

	static void receive(String from, String text) throws Exception {
		// The message is built as if it were received from the given sender and handed to the chat
		// manager. idle() runs the queued work so that listeners update the screens, and the short
		// sleep spaces successive messages in time, which the later checks on row order depend on.
		EMClient.getInstance().chatManager().receiveMessage(EMMessage.createReceiveMessage(from, new EMTextMessageBody(text)));
		idle();
		Thread.sleep(2);
	}

	static String rowText(ListView list, int row, int id) {
		// getView with a null convertView inflates a fresh row from the adapter, so rows can be
		// read even from a list on a hidden tab that was never laid out.
		return text(list.getAdapter().getView(row, null, list), id);
	}

	/** The row of the messages tab's list that shows the partner's name, or -1. */
	static int rowOf(ListView list, String name) {
		// Linear scan in which the first row whose name matches wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(rowText(list, i, R.id.name))) {
				return i;
			}
		}
		return -1;
	}

	static ListView messages(MainActivity main) {
		// The messages tab is found by type among the main screen's attached fragments. The cast
		// assumes that its R.id.list view is a ListView.
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MessageFragment) {
				return (ListView) f.getView().findViewById(R.id.list);
			}
		}
		return null;
	}

	/** Taps the chat button of a details screen and sends a text in the chat that opens. */
	static ChatActivity chatAndSend(android.app.Activity details, String partner, String title, String text) {
		// The partner must already be registered in MyApplication.chatUsers when the chat opens.
		click(details, R.id.rl_chat);
		assertTrue(MyApplication.chatUsers.containsKey(partner));
		ChatActivity chat = next(details, ChatActivity.class);
		assertEquals(partner, chat.getChatUserId());
		assertEquals(title, text(chat, R.id.center_title));
		type(chat, R.id.et_sendmessage, text);
		click(chat, R.id.btn_send);
		// Sending clears the input field, and exactly one row must follow, so the conversation
		// with the partner has to be empty before the call.
		assertEquals("", text(chat, R.id.et_sendmessage));
		ListView list = (ListView) chat.findViewById(R.id.message_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(text, rowText(list, 0, R.id.tv_chatcontent));
		// The stored conversation is read back, so both the screen and the chat client's store are
		// checked for the text.
		EMMessage kept = EMClient.getInstance().chatManager().getConversation(partner, null, false).getLastMessage();
		assertEquals(text, ((EMTextMessageBody) kept.getBody()).getMessage());
		return chat;
	}

	@Test
	public void signsInToChatWhenTheMainScreenOpens() throws Exception {
		CustomersEntity me = account("张卫国", 1, "440300");
		ActivityController<MainActivity> main = openMain("qz");
		// The chat client is signed in as "u" plus the customer id, so opening the main screen is
		// enough to sign in.
		assertEquals("u" + me.getId(), EMClient.getInstance().getCurrentUser());
		EaseUser profile = ChatContactManager.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
		assertEquals("u" + me.getId(), profile.getUsername());
		assertEquals("张卫国", profile.getNick());
		// The logo was saved as an upload id but reads back as an http URL, and that same URL
		// becomes the chat avatar.
		assertTrue(me.getLogo().startsWith("http://"));
		assertEquals(me.getLogo(), profile.getAvatar());
		// This one unread message belongs to the first account and is expected back as a badge of
		// "1" after the account switch below.
		receive("u8100001", "明天来面试");
		// The main screen is destroyed before switching accounts, so the next openMain signs in to
		// chat afresh.
		main.pause().stop().destroy();

		// another account signs in on this phone: its own (empty) conversations; then the first one's again
		account("李娜", 0, "110100");
		main = openMain("zp");
		// The second account sees no unread badge, because the first account's message is not
		// counted in its conversations.
		assertEquals(View.INVISIBLE, main.get().findViewById(R.id.unread_msg_number).getVisibility());
		main.pause().stop().destroy();
		// getName() here carries the account's login phone; the same value is passed to login and
		// to ServerState.setType.
		login(me.getName(), "123456");
		main = openMain("qz");
		assertEquals("1", text(main.get(), R.id.unread_msg_number));
	}

	@Test
	public void chatsWithThePublisherAndWithTheResumeOwner() throws Exception {
		CustomersEntity publisher = account("钱经理", 1, "440300");
		// The publisher is made an "ent" account on the test server and then signs in again before
		// publishing.
		ServerState.setType(publisher.getName(), "ent");
		login(publisher.getName(), "123456");
		int jobId = publish("聊天安保公司", "安保队长", "440300", 4);
		// This account exists only so that its resume can be opened. Each call to account leaves
		// the new account signed in, so the last one, "赵敏", is the one who chats.
		CustomersEntity owner = account("孙立军", 1, "110100");

		account("赵敏", 0, "440300");
		ActivityController<MainActivity> main = openMain("qz");
		// The main screen is paused and stopped while the details screens run over it, and it is
		// brought back below so the messages tab reloads.
		main.pause().stop();
		PositionDetailsActivity position = start(PositionDetailsActivity.class, new Intent(MyApplication.getInstance(),
				PositionDetailsActivity.class).putExtra("jobid", jobId + "").putExtra("jobPageStatus", "all").putExtra("ownerType", "ent"));
		waitForText(position, R.id.tv_jobname, "安保队长");
		// The chat for a position is titled with the company name, while the messages tab later
		// shows that conversation under the job title "安保队长".
		chatAndSend(position, "u" + publisher.getId(), "聊天安保公司", "您好，安保队长还招人吗？").finish();

		ResumeDetailsActivity resume = start(ResumeDetailsActivity.class, new Intent(MyApplication.getInstance(),
				ResumeDetailsActivity.class).putExtra("resumeId", owner.getId()).putExtra("pageStatus", "ralents"));
		waitForText(resume, R.id.tv_name, "孙立军");
		chatAndSend(resume, "u" + owner.getId(), "孙立军", "看了您的简历，方便聊聊吗？").finish();

		// both chats are kept in the messages tab, each with the text sent last
		main.restart().start().resume();
		// btn_xx switches the main screen to the messages tab.
		click(main.get(), R.id.btn_xx);
		ListView list = messages(main.get());
		assertEquals("看了您的简历，方便聊聊吗？", rowText(list, rowOf(list, "孙立军"), R.id.message));
		assertEquals("您好，安保队长还招人吗？", rowText(list, rowOf(list, "安保队长"), R.id.message));
	}

	@Test
	public void messagesTabListsConversationsAndCountsUnread() throws Exception {
		account("周强", 1, "440300");
		ActivityController<MainActivity> main = openMain("qz");
		TextView badge = (TextView) main.get().findViewById(R.id.unread_msg_number);
		receive("u8200001", "你好");
		receive("u8200001", "在吗");
		receive("u8200002", "面试通知");
		// The badge counts unread messages (3), not conversations (2).
		assertEquals("3", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		// a contact saved while the first tab shows: the (hidden) messages list is refreshed with its name
		EaseUser contact = new EaseUser("u8200001");
		contact.setNick("吴经理");
		ChatContactManager.getInstance().saveContact(contact);
		idle();
		ListView list = messages(main.get());
		assertEquals(2, list.getAdapter().getCount());

		click(main.get(), R.id.btn_xx);
		// The sender without a saved contact shows its raw id, and it takes row 0 because it sent
		// the latest message.
		assertEquals(0, rowOf(list, "u8200002"));
		assertEquals("面试通知", rowText(list, 0, R.id.message));
		assertEquals("1", rowText(list, 0, R.id.unread_msg_number));
		int row = rowOf(list, "吴经理");
		assertEquals("在吗", rowText(list, row, R.id.message));
		assertEquals("2", rowText(list, row, R.id.unread_msg_number));

		// a message arriving while the messages tab shows
		receive("u8200001", "请回复");
		// The new message raises the badge to 4 and moves its conversation to the top with an
		// unread count of 3.
		assertEquals("4", badge.getText().toString());
		assertEquals(0, rowOf(list, "吴经理"));
		assertEquals("请回复", rowText(list, 0, R.id.message));
		assertEquals("3", rowText(list, 0, R.id.unread_msg_number));
		// and told in the notification area, with its sender and text
		NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// The first notification recorded is read, and it must name the contact's nick and the
		// message text.
		Notification told = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("吴经理", shadowOf(told).getContentTitle().toString());
		assertEquals("请回复", shadowOf(told).getContentText().toString());

		// a row opens its chat, which reads the messages
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		main.pause().stop();
		ChatActivity chat = next(main.get(), ChatActivity.class);
		assertEquals("吴经理", text(chat, R.id.center_title));
		// All three messages from u8200001 are shown in the chat.
		assertEquals(3, ((ListView) chat.findViewById(R.id.message_list)).getAdapter().getCount());
		chat.finish();
		main.restart().start().resume();
		idle();
		// Reading that chat leaves only u8200002's one unread message in the badge, and the row's
		// own unread count view is hidden.
		assertEquals("1", badge.getText().toString());
		assertEquals(View.INVISIBLE, list.getAdapter().getView(rowOf(list, "吴经理"), null, list)
				.findViewById(R.id.unread_msg_number).getVisibility());
	}

	@Test
	public void removedContactClosesTheChat() throws Exception {
		account("郑伟", 1, "440300");
		openMain("qz");
		ChatActivity chat = start(ChatActivity.class, new Intent(MyApplication.getInstance(), ChatActivity.class)
				.putExtra("userId", "u8300001").putExtra("titleName", "冯经理"));
		// Removing some other contact leaves the chat open. Only the removal of the chat's own
		// userId finishes it, with a toast of that id followed by "已经被移除".
		EMClient.getInstance().contactManager().deleteContact("u8300002");
		idle();
		assertFalse(chat.isFinishing());
		EMClient.getInstance().contactManager().deleteContact("u8300001");
		idle();
		assertEquals("u8300001已经被移除", ShadowToast.getTextOfLatestToast());
		assertTrue(chat.isFinishing());
	}

	@Test
	public void signedInElsewhereOrRemovedLeadsToLogin() throws Exception {
		account("陈刚", 1, "440300");
		ActivityController<MainActivity> main = openMain("qz");
		// A disconnect for a login on another device clears the chat client's current user and
		// shows a dialog that cannot be cancelled.
		EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
		idle();
		assertNull(EMClient.getInstance().getCurrentUser());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下线通知", shadowOf(dialog).getTitle().toString());
		assertEquals("同一账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		// the screen recreated meanwhile goes to the login screen
		Bundle state = new Bundle();
		main.saveInstanceState(state);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).create(state).get();
		assertTrue(again.isFinishing());
		started(again, LoginActivity.class);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.get().isFinishing());
		Intent login = started(main.get(), LoginActivity.class);
		// The login screen is started with exactly NEW_TASK and CLEAR_TASK, so the old task's
		// screens are cleared.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

		main = openMain("qz");
		// A removed account gets its own title and message but follows the same path to the login
		// screen.
		EMClient.getInstance().disconnect(EMError.USER_REMOVED);
		idle();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("移除通知", shadowOf(dialog).getTitle().toString());
		assertEquals("此账号已被移除", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.get().isFinishing());
		started(main.get(), LoginActivity.class);
	}

	@Test
	public void showsTheChatPartnersProfile() throws Exception {
		CustomersEntity partner = account("黄建军", 1, "440300");
		account("林芳", 0, "110100");
		openMain("qz");
		// The partner's message gives the chat a received row, and row 0's avatar is tapped to
		// open the partner's profile.
		receive("u" + partner.getId(), "您好");
		ChatActivity chat = start(ChatActivity.class, new Intent(MyApplication.getInstance(), ChatActivity.class)
				.putExtra("userId", "u" + partner.getId()).putExtra("titleName", "黄建军"));
		ListView list = (ListView) chat.findViewById(R.id.message_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_userhead).performClick();
		UserCustomerChatActivity profile = next(chat, UserCustomerChatActivity.class);
		waitForText(profile, R.id.et_name, "黄建军");
		assertEquals("个人信息", text(profile, R.id.center_title));
		assertEquals("1990-05-01", text(profile, R.id.et_birthday));
		// The profile shows the data the partner saved in account: gender 1 appears as "男", city
		// "440300" as "深圳市", and the birthday as given.
		assertEquals("男", text(profile, R.id.et_sex));
		assertEquals("深圳市", text(profile, R.id.et_city));
	}
}
