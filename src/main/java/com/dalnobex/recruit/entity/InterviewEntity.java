/*
 * Holds one interview entry's display data: a status, job and company text, invite and interview
 * times, a place and contact details. It is Serializable and has only getters, so fields read as
 * null or 0 unless deserialization or reflection fills them.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class InterviewEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private int status;
	private String logo;
	private String jobName;
	private String companyName;
	private String city;
	/**
	 * Both times are boxed Longs, so either may be null.
	 */
	private Long inviteDate;
	private Long interviewDate;
	private String address;
	private String contractor;
	private String telephone;
	private String remark;

	public String getId() {
		return id;
	}
	public int getStatus() {
		return status;
	}
	public String getLogo() {
		return logo;
	}
	public String getJobName() {
		return jobName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCity() {
		return city;
	}
	public Long getInviteDate() {
		return inviteDate;
	}
	public Long getInterviewDate() {
		return interviewDate;
	}
	public String getAddress() {
		return address;
	}
	public String getContractor() {
		return contractor;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getRemark() {
		return remark;
	}
}
