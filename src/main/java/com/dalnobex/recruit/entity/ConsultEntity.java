/*
 * Holds one record with a name, a finance amount, schedule and industry values, location, contact
 * details, an introduction, and a question with its answer. Callers can set the input fields. id,
 * scheduleValue, industry, industryValue, cnCity, answer, creationDate and status have getters
 * only. Unset fields read as null, or 0 for the numbers.
 */
package com.dalnobex.recruit.entity;

public class ConsultEntity {

	private String id;
	private String name;
	/**
	 * A double, so amounts are binary floating point: 0.1 is stored only approximately, and sums
	 * can drift.
	 */
	private double finance;
	private String schedule;
	private String scheduleValue;
	/**
	 * industryId is the only industry field with a setter; industry and industryValue can only be
	 * read.
	 */
	private int industryId;
	private String industry;
	private String industryValue;
	private String province;
	private String city;
	/**
	 * city can be set but cnCity cannot, so setting city leaves getCnCity unchanged.
	 */
	private String cnCity;
	private String contacts;
	private String contactPhone;
	private String contactEmail;
	private String introduce;
	private String question;
	/**
	 * No setter, unlike question, so through this class a question can be recorded but not its
	 * answer.
	 */
	private String answer;
	private Long creationDate;
	private int status;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getFinance() {
		return finance;
	}
	public void setFinance(double finance) {
		this.finance = finance;
	}
	public String getSchedule() {
		return schedule;
	}
	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	public String getScheduleValue() {
		return scheduleValue;
	}
	public int getIndustryId() {
		return industryId;
	}
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}
	public String getIndustry() {
		return industry;
	}
	public String getIndustryValue() {
		return industryValue;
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
	public String getCnCity() {
		return cnCity;
	}
	public String getContacts() {
		return contacts;
	}
	public void setContacts(String contacts) {
		this.contacts = contacts;
	}
	public String getContactPhone() {
		return contactPhone;
	}
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public String getContactEmail() {
		return contactEmail;
	}
	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getAnswer() {
		return answer;
	}
	public Long getCreationDate() {
		return creationDate;
	}
	public int getStatus() {
		return status;
	}
}
