/*
 * Holds one resume entry: personal and job-seeking text, a file path, timestamps, two flags, and
 * nested lists of service, education and work items. Only interview and follow have setters. All
 * other fields read as null, 0 or false until reflection fills them.
 */
package com.dalnobex.recruit.entity;

import java.util.List;

public class ResumeListEntity {

	private String id;
	private String customerId;
	private String name;
	private String logo;
	/**
	 * An int gender that defaults to 0, while age is a String; this class attaches no meaning to
	 * either value.
	 */
	private int gender;
	private String age;
	private String city;
	private String degree;
	private String workAge;
	private String jobName;
	private String resumeStatus;
	private String salaryRange;
	private String advantage;
	private String filePath;
	/**
	 * Boxed timestamps, null when absent.
	 */
	private Long updateDate;
	private Long retireDate;
	private boolean interview;
	private boolean follow;
	/**
	 * The getters return these list references themselves, so edits made through them change this
	 * entity; each list is null if never filled.
	 */
	private List<ServiceEntity> serviceItems;
	private List<EducationEntity> eduItems;
	private List<WorkEntity> workItems;

	public String getId() {
		return id;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getName() {
		return name;
	}
	public String getLogo() {
		return logo;
	}
	public int getGender() {
		return gender;
	}
	public String getAge() {
		return age;
	}
	public String getCity() {
		return city;
	}
	public String getDegree() {
		return degree;
	}
	public String getWorkAge() {
		return workAge;
	}
	public String getJobName() {
		return jobName;
	}
	public String getResumeStatus() {
		return resumeStatus;
	}
	public String getSalaryRange() {
		return salaryRange;
	}
	public String getAdvantage() {
		return advantage;
	}
	public String getFilePath() {
		return filePath;
	}
	public Long getUpdateDate() {
		return updateDate;
	}
	public Long getRetireDate() {
		return retireDate;
	}
	public boolean isInterview() {
		return interview;
	}
	public void setInterview(boolean interview) {
		this.interview = interview;
	}
	public boolean isFollow() {
		return follow;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
	public List<ServiceEntity> getServiceItems() {
		return serviceItems;
	}
	public List<EducationEntity> getEduItems() {
		return eduItems;
	}
	public List<WorkEntity> getWorkItems() {
		return workItems;
	}
}
