/*
 * One comment's author name, logo, text and time; of its fields only id has a setter.
 */
package com.dalnobex.recruit.entity;

public class CommentsEntity {

	private int id;
	private String userName;
	private String userLogo;
	private String remark;
	/**
	 * Boxed, so a missing time reads as null.
	 */
	private Long retireDate;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserLogo() {
		return userLogo;
	}
	public String getRemark() {
		return remark;
	}
	public Long getRetireDate() {
		return retireDate;
	}
}
