/*
 * Holds one customer record's profile fields together with a job id, interview date, address and
 * remark. It is Serializable, so a whole instance can be put into a Bundle. Most fields have
 * setters. id, name, trueName, cnCity, type, baseInfo and retireDate have only getters and read as
 * null or false until deserialization or reflection fills them.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class CustomersEntity implements Serializable {

	/**
	 * Fixed at 1, so Java serialization still reads streams written before fields were added or
	 * removed; a changed field type still fails on reading.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String trueName;
	private String nickName;
	private String logo;
	/**
	 * gender and auth are plain ints that default to 0; the class gives no meaning to their
	 * values.
	 */
	private int gender;
	private String birthday;
	private String province;
	private String city;
	private String cnCity;
	private String type;
	private int auth;
	private boolean baseInfo;
	/**
	 * Boxed Long with no setter, null when absent. The interviewDate below is instead kept as a
	 * settable String.
	 */
	private Long retireDate;
	private String customerId;
	private int jobId;
	private String interviewDate;
	private String address;
	private String remark;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTrueName() {
		return trueName;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCnCity() {
		return cnCity;
	}
	public String getType() {
		return type;
	}
	public int getAuth() {
		return auth;
	}
	public void setAuth(int auth) {
		this.auth = auth;
	}
	public boolean isBaseInfo() {
		return baseInfo;
	}
	public Long getRetireDate() {
		return retireDate;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public int getJobId() {
		return jobId;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public String getInterviewDate() {
		return interviewDate;
	}
	public void setInterviewDate(String interviewDate) {
		this.interviewDate = interviewDate;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
