// Stands in for the niceapp TagListView library's TagListView: a flow layout showing one TextView per tag.
package com.niceapp.lib.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class TagListView extends FlowLayout {

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTags(List<? extends Tag> tags) {
		removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (4 * density);
		int margin = (int) (3 * density);
		for (Tag tag : tags) {
			TextView view = new TextView(getContext());
			view.setText(tag.title);
			view.setTag(tag);
			view.setSelected(tag.checked);
			view.setPadding(padding * 2, padding, padding * 2, padding);
			MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, margin, margin, margin);
			addView(view, lp);
		}
	}
}
