package com.dalnobex.recruit.activity.bqnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class ArticleTest extends AppTestCase {

	@Test
	public void articlesTabPagesAndOpensAnArticle() throws Exception {
		String mark = "党建动态" + System.nanoTime() + "-";
		for (int i = 0; i < 11; i++) {
			ServerState.addArticle("dangjian", mark + i, "<p>正文</p>");
		}
		FragmentActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BqViewFragment()).commitNow();
		idle();
		PullToRefreshListView news = page(host, 0);
		waitForRows(news, 2);
		assertEquals("[退役军人就业创业扶持政策解读 , 多地举办退役军人专场招聘会 ]", titles(news).toString());
		assertEquals("[2024-06-18 | 政策速递, 2024-05-06 | 就业新闻]", column(news, R.id.tv_date).toString());

		host.findViewById(R.id.msg_head_button3).performClick();
		idle();
		PullToRefreshListView dangjian = page(host, 2);
		waitForRows(dangjian, 10);
		assertTrue(titles(dangjian).get(0).startsWith(mark));

		drag(dangjian, false);
		waitForRows(dangjian, 13);
		pullUntilNoMore(dangjian);
		assertEquals(13, dangjian.getRefreshableView().getCount());

		drag(dangjian, true);
		waitForRows(dangjian, 10);

		String second = titles(dangjian).get(1).trim();
		ListView list = dangjian.getRefreshableView();
		list.getAdapter().getView(1, null, list).performClick();
		waitUntil("article", titleIs(next(host, BqNewDetailsActivity.class), second));
	}

	@Test
	public void articleShowsItsBodyAndTakesAComment() throws Exception {
		login(register("123456"), "123456");
		Replies replies = new Replies();
		replies.client.uploadFile(new File("src/main/res/drawable/logo.png"), "image");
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
		waitUntil("image of the body", new Callable<Boolean>() {
			public Boolean call() {
				return picture.getLevel() == 1 && picture.getBounds().width() > 0;
			}
		});
		assertEquals("评论(0)", text(head, R.id.tv_commentnum));
		assertEquals(View.VISIBLE, head.findViewById(R.id.tv_numnull).getVisibility());

		click(details, R.id.show_submit);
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
		assertEquals("", text(details, R.id.show_detail_edit));
	}

	@Test
	public void commentsPageByFive() throws Exception {
		login(register("123456"), "123456");
		int id = ServerState.addArticle("fenlei", "招聘会现场直击" + System.nanoTime(), "<p>现场</p>");
		Replies replies = new Replies();
		for (int i = 1; i <= 6; i++) {
			replies.client.submitComment(null, id + "", "第" + i + "条");
			replies.await().body();
		}
		final BqNewDetailsActivity details = open(id);
		assertEquals("[第6条, 第5条, 第4条, 第3条, 第2条]", remarks(details).toString());

		drag(details.pullList, false);
		waitUntil("next page", rows(details, 6));
		assertEquals("第1条", remarks(details).get(5));
		pullUntilNoMore(details.pullList);
		assertEquals(6, remarks(details).size());

		drag(details.pullList, true);
		waitUntil("first page again", rows(details, 5));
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
		assertEquals(title + " http://news.recruit.example/fenlei/" + id + ".html", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	static BqNewDetailsActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BqNewDetailsActivity.class);
		intent.putExtra("contentId", id + "");
		final BqNewDetailsActivity details = start(BqNewDetailsActivity.class, intent);
		waitUntil("article " + id, new Callable<Boolean>() {
			public Boolean call() {
				return text(header(details), R.id.tv_title).length() > 0;
			}
		});
		return details;
	}

	static List<String> remarks(BqNewDetailsActivity details) {
		ListView list = details.pullList.getRefreshableView();
		List<String> remarks = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			remarks.add(text(list.getAdapter().getView(i, null, list), R.id.tv_update));
		}
		return remarks;
	}

	static Callable<Boolean> rows(final BqNewDetailsActivity details, final int rows) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return remarks(details).size() == rows;
			}
		};
	}

	/** The article list of a page of the tab, once the pager has shown it. */
	static PullToRefreshListView page(FragmentActivity host, int index) {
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
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			texts.add(text(adapter.getView(i, null, list), id));
		}
		return texts;
	}

	static void waitForRows(final PullToRefreshListView pull, final int rows) {
		waitUntil(rows + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return pull.getRefreshableView().getCount() == rows;
			}
		});
	}

	static Callable<Boolean> titleIs(final BqNewDetailsActivity details, final String title) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return title.equals(text(header(details), R.id.tv_title));
			}
		};
	}

	static View header(BqNewDetailsActivity details) {
		ListView list = details.pullList.getRefreshableView();
		return list.getAdapter().getView(0, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Pulls up (a page past the end comes back empty) until the list says there is no more. */
	static void pullUntilNoMore(PullToRefreshListView list) {
		ShadowToast.reset();
		for (int i = 0; i < 3 && ShadowToast.getTextOfLatestToast() == null; i++) {
			drag(list, false);
			SystemClock.sleep(300);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		waitForToast("没有更多数据了！");
	}

	/** Drags the list down from its top or up from its bottom, as a finger does. */
	public static void drag(PullToRefreshListView pull, boolean down) {
		ListView list = pull.getRefreshableView();
		if (!down) {
			list.setSelection(list.getCount() - 1);
		}
		pull.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 4000);
		float from = down ? 100 : 3000;
		float to = down ? from + 600 : from - 600;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
		idle();
	}
}
