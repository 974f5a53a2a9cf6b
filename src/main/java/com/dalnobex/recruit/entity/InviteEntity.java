/*
 * Record of an invitation with job and requirement text, an interview time, a place and contact
 * details; every field has only a getter. salary, workAge and degree are free strings rather than
 * numbers.
 */
package com.dalnobex.recruit.entity;

public class InviteEntity {

	private String id;
	/**
	 * An int status, 0 when unset; no code here gives its values meaning.
	 */
	private int status;
	private String logo;
	private String name;
	private String jobName;
	private String salary;
	private String city;
	private String workAge;
	private String degree;
	/**
	 * Boxed, so null when absent.
	 */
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
	public String getName() {
		return name;
	}
	public String getJobName() {
		return jobName;
	}
	public String getSalary() {
		return salary;
	}
	public String getCity() {
		return city;
	}
	public String getWorkAge() {
		return workAge;
	}
	public String getDegree() {
		return degree;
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
