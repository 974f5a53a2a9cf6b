/*
 * List row with a name, logo, city, salary range and two boxed timestamps; every field has only a
 * getter.
 */
package com.dalnobex.recruit.entity;

public class RecruitListEntity {

	private String name;
	private String logo;
	private String city;
	private String salaryRange;
	/**
	 * Both Long dates are boxed, so null means absent rather than 0.
	 */
	private Long inviteDate;
	private Long retireDate;

	public String getName() {
		return name;
	}
	public String getLogo() {
		return logo;
	}
	public String getCity() {
		return city;
	}
	public String getSalaryRange() {
		return salaryRange;
	}
	public Long getInviteDate() {
		return inviteDate;
	}
	public Long getRetireDate() {
		return retireDate;
	}
}
