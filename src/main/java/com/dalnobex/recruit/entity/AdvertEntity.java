/*
 * Read-only picture and remark strings; with no setters, both start null.
 */
package com.dalnobex.recruit.entity;

public class AdvertEntity {

	private String showPic;
	private String remark;

	public String getShowPic() {
		return showPic;
	}
	public String getRemark() {
		return remark;
	}
}
