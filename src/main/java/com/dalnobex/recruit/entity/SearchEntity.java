/*
 * Holds a set of search filters with an id and a user id. City, resume status and degree are each
 * kept as an id plus display text, alongside work-age and date bounds and a keyword. Every field
 * is a String with a getter and a setter, and the class is Serializable with a fixed
 * serialVersionUID.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class SearchEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	/**
	 * Each filter keeps its id and its text in separate fields, so setCityId does not update city;
	 * callers must set both.
	 */
	private String cityId;
	private String city;
	private String resumeStatusId;
	private String resumeStatus;
	private String degreeId;
	private String degree;
	/**
	 * The range ends are unchecked strings: setting workAgeStart to "5" and workAgeEnd to "2"
	 * stores both as given.
	 */
	private String workAgeStart;
	private String workAgeEnd;
	/**
	 * enlistDate and retireDate are plain strings; no format is enforced here.
	 */
	private String enlistDate;
	private String retireDate;
	private String keyword;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getResumeStatusId() {
		return resumeStatusId;
	}
	public void setResumeStatusId(String resumeStatusId) {
		this.resumeStatusId = resumeStatusId;
	}
	public String getResumeStatus() {
		return resumeStatus;
	}
	public void setResumeStatus(String resumeStatus) {
		this.resumeStatus = resumeStatus;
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
	public String getWorkAgeStart() {
		return workAgeStart;
	}
	public void setWorkAgeStart(String workAgeStart) {
		this.workAgeStart = workAgeStart;
	}
	public String getWorkAgeEnd() {
		return workAgeEnd;
	}
	public void setWorkAgeEnd(String workAgeEnd) {
		this.workAgeEnd = workAgeEnd;
	}
	public String getEnlistDate() {
		return enlistDate;
	}
	public void setEnlistDate(String enlistDate) {
		this.enlistDate = enlistDate;
	}
	public String getRetireDate() {
		return retireDate;
	}
	public void setRetireDate(String retireDate) {
		this.retireDate = retireDate;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
