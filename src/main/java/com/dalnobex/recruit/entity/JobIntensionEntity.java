/*
 * Holds one job seeker's profile and job wishes as a plain serializable bean: personal data,
 * desired job, industry, place and pay, resume status, and lists of work, service and education
 * records. Every field is reached only through its getter and setter pair, with no checks or
 * derived values, so whatever the caller stores is what it reads back. Int and boolean fields
 * start at 0 and false, while strings and lists start at null.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;
import java.util.List;

public class JobIntensionEntity implements Serializable{

	/**
	 * This is fixed at 1L, so Java does not derive the version from the class shape; bump it when
	 * a change should make older serialized copies fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int age; // 年龄
	private int gender; // 性别
	private String city;// 目前所在城市
	private int workAge; // 多少年工作经验
	private String jobName; // 期望职位
	/**
	 * Kept beside jobName: the name and the id of the desired job are stored and set separately,
	 * and nothing keeps them matched.
	 */
	private String jobId; // 期望职位
	
	private String industryId; //期望行业
	private String workProvince; //期望工作省
	private String workCity; //期望工作城市
	private String salaryRange; //期望工作待遇
	private String advantage; //职业优势
	
	/**
	 * Each list setter stores the caller's list reference and each getter returns it, so changes
	 * made through either side are seen by the other.
	 */
	private List<WorkEntity> workItems;
	/**
	 * ServiceEntity is Serializable, which serializing this object needs for every element in the
	 * list.
	 */
	private List<ServiceEntity> serviceItems;
	private List<EducationEntity> educationItems;
	
	private String filePath;
	
	private String resumeStatus; //求职状态
	
	public String getResumeStatus() {
		return resumeStatus;
	}
	public void setResumeStatus(String resumeStatus) {
		this.resumeStatus = resumeStatus;
	}
	
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public String getIndustryId() {
		return industryId;
	}
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	

	public String getWorkProvince() {
		return workProvince;
	}
	public void setWorkProvince(String workProvince) {
		this.workProvince = workProvince;
	}
	public String getWorkCity() {
		return workCity;
	}
	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}
	public String getSalaryRange() {
		return salaryRange;
	}
	public void setSalaryRange(String salaryRange) {
		this.salaryRange = salaryRange;
	}
	public String getAdvantage() {
		return advantage;
	}
	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public List<ServiceEntity> getServiceItems() {
		return serviceItems;
	}
	public void setServiceItems(List<ServiceEntity> serviceItems) {
		this.serviceItems = serviceItems;
	}
	public List<EducationEntity> getEducationItems() {
		return educationItems;
	}
	public void setEducationItems(List<EducationEntity> educationItems) {
		this.educationItems = educationItems;
	}
	public List<WorkEntity> getWorkItems() {
		return workItems;
	}
	public void setWorkItems(List<WorkEntity> workItems) {
		this.workItems = workItems;
	}
	/**
	 * Static accessor for the constant, so it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * These are primitive flags, so they read false until set and can never be null.
	 */
	private boolean interview;
	private int customerId;
	private String industryName;
	
	private boolean follow;
	
	/**
	 * Each key-prefixed string mirrors one plain field by name (resumeStatus, jobId, industryId,
	 * workProvince, workCity, salaryRange); setters on one side never update the other.
	 */
	private String keyresumeStatus;
	private String keyjobId;
	private String keyindustryId;
	private String keyworkProvince;
	private String keyworkCity;
	private String keysalaryRange;
	
	public String getKeyresumeStatus() {
		return keyresumeStatus;
	}
	public void setKeyresumeStatus(String keyresumeStatus) {
		this.keyresumeStatus = keyresumeStatus;
	}
	public String getKeyjobId() {
		return keyjobId;
	}
	public void setKeyjobId(String keyjobId) {
		this.keyjobId = keyjobId;
	}
	public String getKeyindustryId() {
		return keyindustryId;
	}
	public void setKeyindustryId(String keyindustryId) {
		this.keyindustryId = keyindustryId;
	}
	public String getKeyworkProvince() {
		return keyworkProvince;
	}
	public void setKeyworkProvince(String keyworkProvince) {
		this.keyworkProvince = keyworkProvince;
	}
	public String getKeyworkCity() {
		return keyworkCity;
	}
	public void setKeyworkCity(String keyworkCity) {
		this.keyworkCity = keyworkCity;
	}
	public String getKeysalaryRange() {
		return keysalaryRange;
	}
	public void setKeysalaryRange(String keysalaryRange) {
		this.keysalaryRange = keysalaryRange;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public String getIndustryName() {
		return industryName;
	}
	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getWorkAge() {
		return workAge;
	}
	public void setWorkAge(int workAge) {
		this.workAge = workAge;
	}
	public int getGender() {
		return gender;
	}
	/**
	 * Gender is a bare int code with no range check, so any int is accepted.
	 */
	public void setGender(int gender) {
		this.gender = gender;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public boolean isFollow() {
		return follow;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
	public boolean isInterview() {
		return interview;
	}
	public void setInterview(boolean interview) {
		this.interview = interview;
	}
}
