// Stands in for hongyang's TagAdapter (com.zhy.view.flowlayout): supplies the tags of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {

	private final T[] datas;

	public TagAdapter(T[] datas) {
		this.datas = datas;
	}

	public int getCount() {
		return datas == null ? 0 : datas.length;
	}

	public T getItem(int position) {
		return datas[position];
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
