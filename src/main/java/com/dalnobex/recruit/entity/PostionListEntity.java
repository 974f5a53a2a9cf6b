/*
 * Holds one job posting's data: job and company details, publisher type and id, publish and
 * delivery times and counts, requirement strings and two flags. It is Serializable, so a whole
 * instance can go into a Bundle. Only deliver and follow have setters. Every other field has only
 * a getter and reads as null, 0 or false until deserialization or reflection fills it.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class PostionListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * An int id, separate from the String jobId. PublishListClickListener sends getId() as the
	 * jobid extra, so id 42 arrives as the string "42".
	 */
	private int id;
	private String jobId;
	private String name;
	private String companyName;
	/**
	 * This and deliverDate are boxed Long timestamps, so either may be null.
	 */
	private Long publishDate;
	private String city;
	private int deliverCount;
	private int status;
	/**
	 * PublishListClickListener appends "" to this value, so a null ownerType reaches
	 * PositionDetailsActivity as the text "null".
	 */
	private String ownerType;
	private int ownerId;
	private String jobName;
	private String jobCity;
	private Long deliverDate;
	private int deliverStatus;
	private String logo;
	private String welfares;
	private String salaryRange;
	private String workAge;
	private String positionName;
	private String industry;
	private String category;
	private String degree;
	/**
	 * count and publishCount are Strings, not numbers, so any arithmetic on them must parse them
	 * first.
	 */
	private String count;
	private String publishCount;
	private String jobIntro;
	private String companyType;
	private String companyScale;
	private String companyAddress;
	private String email;
	private boolean deliver;
	private boolean follow;

	public int getId() {
		return id;
	}
	public String getJobId() {
		return jobId;
	}
	public String getName() {
		return name;
	}
	public String getCompanyName() {
		return companyName;
	}
	public Long getPublishDate() {
		return publishDate;
	}
	public String getCity() {
		return city;
	}
	public int getDeliverCount() {
		return deliverCount;
	}
	public int getStatus() {
		return status;
	}
	public String getOwnerType() {
		return ownerType;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public String getJobName() {
		return jobName;
	}
	public String getJobCity() {
		return jobCity;
	}
	public Long getDeliverDate() {
		return deliverDate;
	}
	public int getDeliverStatus() {
		return deliverStatus;
	}
	public String getLogo() {
		return logo;
	}
	public String getWelfares() {
		return welfares;
	}
	public String getSalaryRange() {
		return salaryRange;
	}
	public String getWorkAge() {
		return workAge;
	}
	public String getPositionName() {
		return positionName;
	}
	public String getIndustry() {
		return industry;
	}
	public String getCategory() {
		return category;
	}
	public String getDegree() {
		return degree;
	}
	public String getCount() {
		return count;
	}
	public String getPublishCount() {
		return publishCount;
	}
	public String getJobIntro() {
		return jobIntro;
	}
	public String getCompanyType() {
		return companyType;
	}
	public String getCompanyScale() {
		return companyScale;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getEmail() {
		return email;
	}
	public boolean isDeliver() {
		return deliver;
	}
	public void setDeliver(boolean deliver) {
		this.deliver = deliver;
	}
	public boolean isFollow() {
		return follow;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
}
