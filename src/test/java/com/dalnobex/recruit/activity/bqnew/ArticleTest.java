/*
 * Tests the article tab and the article screen against articles added to ServerState.
 * BqViewFragment is hosted in a plain BaseActivity, and its pager holds BqNewFragment pages, each
 * with a pull list. A page list shows 10 rows, pulling up appends more, and pulling down reloads
 * the first page. BqNewDetailsActivity is opened by its "contentId" extra and shows the article as
 * list row 0, with comments below, newest first, 5 at a time. Titles carry System.nanoTime() so
 * each test can tell its own articles from those already stored.
 */
package com.dalnobex.recruit.activity.bqnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class ArticleTest extends AppTestCase {

	@Test
	public void articlesTabPagesAndOpensAnArticle() throws Exception {
		// The mark makes this run's titles unique, so the newest rows can be recognised as the
		// ones just added.
		String mark = "党建动态" + System.nanoTime() + "-";
		for (int i = 0; i < 11; i++) {
			ServerState.addArticle("dangjian", mark + i, "<p>正文</p>");
		}
		ActivityController<BaseActivity> shown = Robolectric.buildActivity(BaseActivity.class).setup();
		FragmentActivity host = shown.get();
		// commitNow adds the fragment at once; idle then lets its pager create the pages.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BqViewFragment()).commitNow();
		idle();
		// Page 0 lists the two articles the server already holds; the expected titles end in a
		// space.
		PullToRefreshListView news = page(host, 0);
		waitForRows(news, 2);
		assertEquals("[退役军人就业创业扶持政策解读 , 多地举办退役军人专场招聘会 ]", titles(news).toString());
		assertEquals("[2024-06-18 | 政策速递, 2024-05-06 | 就业新闻]", column(news, R.id.tv_date).toString());

		// The third header button switches the pager to page 2.
		click(host, R.id.msg_head_button3);
		PullToRefreshListView dangjian = page(host, 2);
		waitForRows(dangjian, 10);
		assertTrue(titles(dangjian).get(0).startsWith(mark));

		pull(dangjian, false);
		waitForRows(dangjian, 13);
		// Further pulls add nothing, so 13 rows is the whole list.
		pullUntilNoMore(dangjian);
		assertEquals(13, dangjian.getRefreshableView().getCount());

		// Pulling down reloads from the first page and cuts the list back to 10 rows.
		pull(dangjian, true);
		waitForRows(dangjian, 10);
		pull(dangjian, false);
		waitForRows(dangjian, 13);

		// Trimmed because the row titles may end in a space while the article's own title is
		// compared without it.
		final String second = titles(dangjian).get(1).trim();
		ListView list = dangjian.getRefreshableView();
		list.getAdapter().getView(1, null, list).performClick();
		final BqNewDetailsActivity article = next(host, BqNewDetailsActivity.class);
		waitUntil("article", new Callable<Boolean>() {
			public Boolean call() {
				return second.equals(text(header(article), R.id.tv_title));
			}
		});
		// coming back from the article reloads the first page
		shown.pause().resume();
		idle();
		waitForRows(dangjian, 10);
	}

	@Test
	public void articleShowsItsBodyAndTakesAComment() throws Exception {
		newAccount();
		Replies replies = new Replies();
		replies.client.uploadFile(new File("src/main/res/drawable/logo.png"), "image");
		// The uploaded image's URL goes into the body, so the article screen has to load it.
		String image = replies.await().body().getJSONObject("data").getString("url");
		String title = "退役军人创业故事" + System.nanoTime();
		int id = ServerState.addArticle("fenlei", title, "<p>从部队到创业</p><img src=\"" + image + "\"/>");
		final BqNewDetailsActivity details = open(id);

		View head = header(details);
		assertEquals(title, text(head, R.id.tv_title));
		assertTrue(text(head, R.id.tv_date).matches("\\d{4}-\\d{2}-\\d{2} \\| 测试"));
		assertTrue(text(head, R.id.tv_author).contains("原文链接:http://news.recruit.example/fenlei/" + id + ".html"));
		Spanned body = (Spanned) ((TextView) head.findViewById(R.id.tv_content)).getText();
		assertTrue(body.toString().contains("从部队到创业"));
		final Drawable picture = body.getSpans(0, body.length(), ImageSpan.class)[0].getDrawable();
		// The image loads asynchronously, so the drawable of the body's first image span is polled
		// until it has level 1 and a width.
		waitUntil("image of the body", new Callable<Boolean>() {
			public Boolean call() {
				return picture.getLevel() == 1 && picture.getBounds().width() > 0;
			}
		});
		assertEquals("评论(0)", text(head, R.id.tv_commentnum));
		assertEquals(View.VISIBLE, head.findViewById(R.id.tv_numnull).getVisibility());

		click(details, R.id.show_submit);
		// An empty comment is refused before anything is sent.
		waitForToast("请先输入评论内容");
		type(details, R.id.show_detail_edit, "写得很实在");
		click(details, R.id.show_submit);
		waitForToast("评论成功");
		waitUntil("comment in the list", new Callable<Boolean>() {
			public Boolean call() {
				return "评论(1)".equals(text(header(details), R.id.tv_commentnum));
			}
		});
		assertEquals("[写得很实在]", remarks(details).toString());
		assertEquals(View.GONE, head.findViewById(R.id.tv_numnull).getVisibility());
		// The input box is emptied after a successful comment.
		assertEquals("", text(details, R.id.show_detail_edit));
	}

	@Test
	public void commentsPageByFive() throws Exception {
		newAccount();
		int id = ServerState.addArticle("fenlei", "招聘会现场直击" + System.nanoTime(), "<p>现场</p>");
		Replies replies = new Replies();
		// Six comments are posted in order, so the first page shows numbers 6 down to 2.
		for (int i = 1; i <= 6; i++) {
			replies.client.submitComment(null, id + "", "第" + i + "条");
			replies.await().body();
		}
		final BqNewDetailsActivity details = open(id);
		assertEquals("[第6条, 第5条, 第4条, 第3条, 第2条]", remarks(details).toString());

		pull(details.pullList, false);
		waitForRows(details.pullList, 6);
		// After pulling up, the sixth row holds the oldest comment.
		assertEquals("第1条", remarks(details).get(5));
		pullUntilNoMore(details.pullList);
		assertEquals(6, remarks(details).size());

		pull(details.pullList, true);
		// Pulling down reloads only the newest five.
		waitForRows(details.pullList, 5);
	}

	@Test
	public void shareHandsTheArticleToTheShareSheet() throws Exception {
		String title = "退役军人就业政策问答" + System.nanoTime();
		int id = ServerState.addArticle("fenlei", title, "<p>问答</p>");
		BqNewDetailsActivity details = open(id);
		click(details, R.id.right_title);
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(title, share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the title, a space, then the article's page link.
		assertEquals(title + " http://news.recruit.example/fenlei/" + id + ".html", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void articleKeepsItsRowsOnResumeAndClosesOnBackOnly() throws Exception {
		int id = ServerState.addArticle("fenlei", "退役军人技能培训" + System.nanoTime(), "<p>培训</p>");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BqNewDetailsActivity.class);
		intent.putExtra("contentId", id + "");
		ActivityController<BqNewDetailsActivity> shown = Robolectric.buildActivity(BqNewDetailsActivity.class, intent).setup();
		BqNewDetailsActivity details = shown.get();
		waitForRows(details.pullList, 1);
		// Resuming the article screen must leave its single row as it was, without adding rows.
		shown.pause().resume();
		settle();
		assertEquals(1, rows(details.pullList));
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(details.isFinishing());
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
	}

	static BqNewDetailsActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BqNewDetailsActivity.class);
		intent.putExtra("contentId", id + "");
		final BqNewDetailsActivity details = start(BqNewDetailsActivity.class, intent);
		// The header title only fills in once the article has loaded, so a non-empty title means
		// the screen is ready.
		waitUntil("article " + id, new Callable<Boolean>() {
			public Boolean call() {
				return text(header(details), R.id.tv_title).length() > 0;
			}
		});
		return details;
	}

	static List<String> remarks(BqNewDetailsActivity details) {
		// Comment texts in list order, skipping the article header.
		return column(details.pullList, R.id.tv_update);
	}

	/** The article list of a page of the tab, once the pager has shown it. */
	static PullToRefreshListView page(FragmentActivity host, int index) {
		// The index counts only BqNewFragment entries, in the order the fragment manager lists
		// them.
		List<BqNewFragment> pages = new ArrayList<BqNewFragment>();
		for (Fragment f : host.getSupportFragmentManager().getFragments()) {
			if (f instanceof BqNewFragment) {
				pages.add((BqNewFragment) f);
			}
		}
		return pages.get(index).pullList;
	}

	static List<String> titles(PullToRefreshListView pull) {
		return column(pull, R.id.tv_name);
	}

	/** The text of one view in each row of the list. */
	static List<String> column(PullToRefreshListView pull, int id) {
		ListView list = pull.getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		// Starts after the header views so the article header is not counted, and builds a fresh
		// view for each row to read.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			texts.add(text(adapter.getView(i, null, list), id));
		}
		return texts;
	}

	static View header(BqNewDetailsActivity details) {
		ListView list = details.pullList.getRefreshableView();
		// Position 0 is the article itself: title, date, author line, body and comment count.
		return list.getAdapter().getView(0, null, list);
	}
}
