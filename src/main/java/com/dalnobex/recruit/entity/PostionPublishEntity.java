/*
 * Carries the fields of a job posting form as a serializable bean built on BaseEntity: company,
 * position, hiring type, size, address, welfare, introduction, HR contact, location, industry,
 * category, pay, experience, degree, job id and count. Many values come in pairs, a plain field
 * and a Str-suffixed field, each with its own getter and setter and nothing linking the two. All
 * accessors store and return values as given, without checks.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class PostionPublishEntity extends BaseEntity implements Serializable {

	/**
	 * This is set to 1L explicitly, so the version does not follow the class shape. If BaseEntity
	 * is not itself Serializable, its fields are not written and it needs a no-argument
	 * constructor for reading back.
	 */
	private static final long serialVersionUID = 1L;
	private String companyName; //公司名称
	private String positionName; //职位名称
	private String type; //招聘类型
	private String scale; //公司规模
	private String address; //详细地址
	
	/**
	 * welfaresStr and welfares are separate strings, and setting one leaves the other as it was.
	 */
	private String welfaresStr;
	private String welfares; //福利待遇
	
	private String detailIntro; //公司介绍
	private String email; //hr邮箱
	
	private String name; //HR姓名
	private String province; //你所在省份
	/**
	 * cityStr and city are two independent strings for the same place, set through separate
	 * setters.
	 */
	private String cityStr; //你所在城市
	private String city; //你所在城市
	
	private String typeStr; //招聘类型
	
	/**
	 * Both industry fields are ints, so unlike the text pairs they start at 0 rather than null
	 * when unset.
	 */
	private int industryId; //行业
	private int industryStr; //行业
	
	/**
	 * These follow the same int pairing as the industry fields, and categoryStr is read and
	 * written as a number.
	 */
	private int categoryId; //职位类别
	private int categoryStr; //职位类别
	
	private String salaryRange; //薪资范围
	private String workAgeStr;
	/**
	 * Experience is held as text, not an int, so no arithmetic or range check applies.
	 */
	private String workAge; //经验要求
	
	private String degree; //学历要求
	private String degreeStr; //学历要求
	
	private String jobId; 
	
	/**
	 * count is kept as a String, so any numeric use needs parsing by the caller.
	 */
	private String count;

	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getPositionName() {
		return positionName;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getType() {
		return type;
	}
	public String getDegreeStr() {
		return degreeStr;
	}
	public void setDegreeStr(String degreeStr) {
		this.degreeStr = degreeStr;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getIndustryId() {
		return industryId;
	}
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getSalaryRange() {
		return salaryRange;
	}
	public void setSalaryRange(String salaryRange) {
		this.salaryRange = salaryRange;
	}
	public String getWorkAge() {
		return workAge;
	}
	public void setWorkAge(String workAge) {
		this.workAge = workAge;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getWelfares() {
		return welfares;
	}
	public void setWelfares(String welfares) {
		this.welfares = welfares;
	}
	public String getDetailIntro() {
		return detailIntro;
	}
	public void setDetailIntro(String detailIntro) {
		this.detailIntro = detailIntro;
	}
	
	public String getTypeStr() {
		return typeStr;
	}
	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}
	public String getCityStr() {
		return cityStr;
	}
	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}
	public int getIndustryStr() {
		return industryStr;
	}
	public void setIndustryStr(int industryStr) {
		this.industryStr = industryStr;
	}
	public int getCategoryStr() {
		return categoryStr;
	}
	public void setCategoryStr(int categoryStr) {
		this.categoryStr = categoryStr;
	}
	public String getWorkAgeStr() {
		return workAgeStr;
	}
	public void setWorkAgeStr(String workAgeStr) {
		this.workAgeStr = workAgeStr;
	}
	public String getWelfaresStr() {
		return welfaresStr;
	}
	public void setWelfaresStr(String welfaresStr) {
		this.welfaresStr = welfaresStr;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
