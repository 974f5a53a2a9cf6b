// Stands in for Android-PullToRefresh's PullToRefreshBase (the served artifact is source only): a vertical
// layout around the refreshable view; a drag down at its top edge or up at its bottom edge calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header and footer are plain TextViews that are only shown or hidden; the library instead
 * scrolls the whole layout with the finger and shows its own loading layouts.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public static interface OnRefreshListener2<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final float FRICTION = 2.0f;

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	/**
	 * A fixed 48 dp threshold, where the library uses the height of the header or footer.
	 */
	private final int refreshDistance;

	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode;
	private OnRefreshListener2<T> refreshListener;
	private boolean refreshing;
	private boolean beingDragged;
	private float initialX;
	private float initialY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	/**
	 * The ptrMode attribute is not read from attrs, so a mode set in XML has no effect here and
	 * only setMode changes it.
	 */
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) (48 * context.getResources().getDisplayMetrics().density);

		headerView = createLoadingView(context);
		refreshableView = createRefreshableView(context, attrs);
		footerView = createLoadingView(context);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	private static TextView createLoadingView(Context context) {
		TextView view = new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER);
		view.setVisibility(View.GONE);
		return view;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		beingDragged = false;
		currentMode = null;
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			beingDragged = false;
			initialX = event.getX();
			initialY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				checkDragStart(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			beingDragged = false;
			initialX = event.getX();
			initialY = event.getY();
			return !refreshing && mode != Mode.DISABLED;
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				checkDragStart(event);
			}
			if (beingDragged) {
				showPullState(event.getY());
			}
			return beingDragged;
		case MotionEvent.ACTION_UP:
			if (beingDragged) {
				beingDragged = false;
				// Refreshing starts even when no listener is set, unlike the library, which resets
				// the pull without one.
				if (pullDistance(event.getY()) >= refreshDistance) {
					startRefreshing(currentMode);
				} else {
					onRefreshComplete();
				}
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				onRefreshComplete();
			}
			return false;
		}
		return false;
	}

	private void checkDragStart(MotionEvent event) {
		if (refreshing) {
			return;
		}
		float dy = event.getY() - initialY;
		float dx = event.getX() - initialX;
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) {
			currentMode = Mode.PULL_FROM_START;
			beingDragged = true;
		} else if (dy < 0 && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) {
			currentMode = Mode.PULL_FROM_END;
			beingDragged = true;
		}
	}

	private float pullDistance(float y) {
		float dy = currentMode == Mode.PULL_FROM_START ? y - initialY : initialY - y;
		return Math.max(0, dy / FRICTION);
	}

	private void showPullState(float y) {
		boolean start = currentMode == Mode.PULL_FROM_START;
		TextView view = start ? headerView : footerView;
		if (pullDistance(y) >= refreshDistance) {
			view.setText("松开刷新");
		} else {
			view.setText(start ? "下拉刷新" : "上拉加载更多");
		}
		view.setVisibility(View.VISIBLE);
	}

	private void startRefreshing(Mode from) {
		refreshing = true;
		currentMode = from;
		TextView view = from == Mode.PULL_FROM_START ? headerView : footerView;
		view.setText("正在刷新…");
		view.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			if (from == Mode.PULL_FROM_START) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}
}
