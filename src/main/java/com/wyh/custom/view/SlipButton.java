/*
 * Draws an on/off switch as a rounded track with a white knob, and flips its state on each click.
 * performClick toggles the state, redraws and tells the listener. setCheck changes the state and
 * redraws without calling the listener, so code can set the state without triggering a callback.
 */
package com.wyh.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开/关，并通知监听器
 */
public class SlipButton extends View {

	public interface OnChangedListener {
		void onChanged(boolean checkState);
	}

	private static final int COLOR_ON = Color.parseColor("#4CD964");
	private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

	private boolean checked;
	private OnChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public void setCheck(boolean check) {
		checked = check;
		invalidate();
	}

	@Override
	public boolean performClick() {
		checked = !checked;
		invalidate();
		if (listener != null) {
			listener.onChanged(checked);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Defaults to 52 by 30 dp, which resolveSize overrides when the parent gives an exact or
		// smaller size. At density 2 this asks for 104 by 60 pixels.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2f;
		rect.set(0, 0, w, h);
		paint.setColor(checked ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(Color.WHITE);
		// The knob sits at the right end when on and the left end when off. For a width of 104 and
		// height of 60, its centre is at 74 or 30 with a radius of 28.
		float cx = checked ? w - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
