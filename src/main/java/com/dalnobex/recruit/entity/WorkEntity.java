/*
 * Holds one work history entry: company, industry id and text, position, a job string, a remark
 * and its period. The period is stored twice: as Long timestamps that have only getters, and as
 * the strings sbeginDate and sendDate, which have setters.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class WorkEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String companyName;
	private String industryId;
	private String industry;
	private String positionName;
	/**
	 * job is the only text field without a setter, so it stays null unless reflection or
	 * deserialization fills it.
	 */
	private String job;
	private String remark;
	/**
	 * Setting sbeginDate or sendDate leaves beginDate and endDate untouched; this class never
	 * keeps the two forms in step.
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
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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
	public String getPositionName() {
		return positionName;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
	public String getJob() {
		return job;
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
