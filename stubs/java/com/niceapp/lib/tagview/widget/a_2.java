// Stands in for the niceapp TagListView library's Tag under the shortened name the app calls: id, checked, title.
package com.niceapp.lib.tagview.widget;

public class a_2 {

	boolean checked;
	String title;

	public void a(int id) {
	}

	public void a(boolean checked) {
		this.checked = checked;
	}

	public void a(String title) {
		this.title = title;
	}
}
