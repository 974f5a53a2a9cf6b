/*
 * Holds one education entry with school, major, degree id and text, a remark and its period. The
 * period is stored twice: as Long timestamps that have only getters, and as the strings sbeginDate
 * and sendDate, which have setters.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class EducationEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String school;
	private String major;
	/**
	 * degreeId and degree are set separately; nothing keeps the id matching the text.
	 */
	private String degreeId;
	private String degree;
	private String remark;
	/**
	 * beginDate and endDate are independent of sbeginDate and sendDate: calling setSbeginDate
	 * leaves getBeginDate returning its old value, or null if it was never set.
	 */
	private Long beginDate;
	private Long endDate;
	private String sbeginDate;
	private String sendDate;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public String getDegreeId() {
		return degreeId;
	}
	public void setDegreeId(String degreeId) {
		this.degreeId = degreeId;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Long getBeginDate() {
		return beginDate;
	}
	public Long getEndDate() {
		return endDate;
	}
	public String getSbeginDate() {
		return sbeginDate;
	}
	public void setSbeginDate(String sbeginDate) {
		this.sbeginDate = sbeginDate;
	}
	public String getSendDate() {
		return sendDate;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
}
