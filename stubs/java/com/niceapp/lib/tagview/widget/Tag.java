// Stands in for the niceapp TagListView library's Tag: id, checked, title.
package com.niceapp.lib.tagview.widget;

public class Tag {

	boolean checked;
	String title;

	public void setId(int id) {
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
