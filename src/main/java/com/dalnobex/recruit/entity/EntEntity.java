/*
 * Holds a company profile's display strings plus the list of its jobs; every field has only a
 * getter.
 */
package com.dalnobex.recruit.entity;

import java.util.List;

public class EntEntity {

	private String name;
	private String logo;
	private String type;
	private String scale;
	private String website;
	private String email;
	private String address;
	private String intro;
	/**
	 * getJobs returns this list reference itself, so edits made through it change the entity; it
	 * is null if never filled.
	 */
	private List<PostionListEntity> jobs;

	public String getName() {
		return name;
	}
	public String getLogo() {
		return logo;
	}
	public String getType() {
		return type;
	}
	public String getScale() {
		return scale;
	}
	public String getWebsite() {
		return website;
	}
	public String getEmail() {
		return email;
	}
	public String getAddress() {
		return address;
	}
	public String getIntro() {
		return intro;
	}
	public List<PostionListEntity> getJobs() {
		return jobs;
	}
}
