// Stands in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout of tags from a TagAdapter;
// a tap toggles a tag's checked state (up to the maximum count) and tells the listeners.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

	public interface OnTagClickListener {
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	public interface OnSelectListener {
		void onSelected(Set<Integer> selectPosSet);
	}

	private int selectedMax = -1;
	private final Set<Integer> selectedView = new HashSet<Integer>();
	private OnTagClickListener onTagClickListener;
	private OnSelectListener onSelectListener;

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxSelectCount(int count) {
		if (selectedView.size() > count) {
			selectedView.clear();
			for (int i = 0; i < getChildCount(); i++) {
				((TagView) getChildAt(i)).setChecked(false);
			}
		}
		selectedMax = count;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		onTagClickListener = listener;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	public void setAdapter(TagAdapter adapter) {
		selectedView.clear();
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tag = adapter.getView(this, i, adapter.getItem(i));
			final TagView tagView = new TagView(getContext());
			if (tag.getLayoutParams() != null) {
				tagView.setLayoutParams(tag.getLayoutParams());
			}
			tag.setDuplicateParentStateEnabled(true);
			tagView.addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			final int position = i;
			tagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					doSelect(tagView, position);
					if (onTagClickListener != null) {
						onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
					}
				}
			});
			addView(tagView);
		}
	}

	private void doSelect(TagView child, int position) {
		if (!child.isChecked()) {
			// With a maximum of one and a tag already checked, the library moves the check to the
			// tapped tag; this stub ignores the tap instead, as it does whenever the selection is
			// full.
			if (selectedMax > 0 && selectedView.size() >= selectedMax) {
				return;
			}
			child.setChecked(true);
			selectedView.add(position);
		} else {
			child.setChecked(false);
			selectedView.remove(position);
		}
		if (onSelectListener != null) {
			onSelectListener.onSelected(new HashSet<Integer>(selectedView));
		}
	}
}
