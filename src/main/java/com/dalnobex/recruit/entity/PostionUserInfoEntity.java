/*
 * Company details with only getters, where type and scale each come as display text plus a
 * separate key.
 */
package com.dalnobex.recruit.entity;

public class PostionUserInfoEntity {

	private String companyName;
	private String companyType;
	/**
	 * typeKey is not derived from companyType, nor scaleKey from companyScale, so the text and key
	 * of each pair can disagree.
	 */
	private String typeKey;
	private String companyScale;
	private String scaleKey;
	private String companyAddress;
	private String email;

	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyType() {
		return companyType;
	}
	public String getTypeKey() {
		return typeKey;
	}
	public String getCompanyScale() {
		return companyScale;
	}
	public String getScaleKey() {
		return scaleKey;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getEmail() {
		return email;
	}
}
