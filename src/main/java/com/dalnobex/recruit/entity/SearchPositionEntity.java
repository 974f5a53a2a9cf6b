/*
 * Holds a set of position search filters with an id and a user id. City, industry, work age and
 * degree are each kept as an id plus display text, alongside a keyword. Every field is a String
 * with a getter and a setter, and the class is Serializable with a fixed serialVersionUID.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class SearchPositionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	/**
	 * Setting an id does not change its text field: setCityId leaves getCity as it was.
	 */
	private String cityId;
	private String city;
	private String industryId;
	private String industry;
	/**
	 * Work age here is a single id and text pair, not the start and end range that SearchEntity
	 * uses.
	 */
	private String workAgeId;
	private String workAge;
	private String degreeId;
	private String degree;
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
	public String getIndustryId() {
		return industryId;
	}
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public String getWorkAgeId() {
		return workAgeId;
	}
	public void setWorkAgeId(String workAgeId) {
		this.workAgeId = workAgeId;
	}
	public String getWorkAge() {
		return workAge;
	}
	public void setWorkAge(String workAge) {
		this.workAge = workAge;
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
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
