/*
 * Describes one service record in a profile as a serializable bean: start and end dates, team,
 * type, region, rank, id, remark, plus key-prefixed copies of rank, region and type and string
 * forms of the dates. Values are stored and returned as given, with no checks and no syncing
 * between paired fields.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class ServiceEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is a boxed Long, so an unset date is null, and unboxing it into a long throws
	 * NullPointerException.
	 */
	private Long beginDate;
	/**
	 * This is the String companion of beginDate; setBeginDate never updates it, and the reverse
	 * holds too.
	 */
	private String sbeginDate;
	
	/**
	 * sendDate is the String companion of endDate, kept separately like sbeginDate.
	 */
	private String sendDate;
	private Long endDate;
	private String soldierTeam;
	private String soldierType; //士兵类型
	
	private String soldierRegion; //服役地区
	
	private String soldierRank;
	private String id;
	
	private String remark;
	
	/**
	 * The key-prefixed fields mirror soldierRank, soldierRegion and soldierType by name only, and
	 * nothing copies values between them.
	 */
	private String keysoldierRank;
	private String keysoldierRegion;
	private String keysoldierType;
	
	
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSoldierRank() {
		return soldierRank;
	}
	public void setSoldierRank(String soldierRank) {
		this.soldierRank = soldierRank;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getSoldierTeam() {
		return soldierTeam;
	}
	public void setSoldierTeam(String soldierTeam) {
		this.soldierTeam = soldierTeam;
	}
	public String getSoldierType() {
		return soldierType;
	}
	public void setSoldierType(String soldierType) {
		this.soldierType = soldierType;
	}
	public Long getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(Long beginDate) {
		this.beginDate = beginDate;
	}
	public Long getEndDate() {
		return endDate;
	}
	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}
	public String getSoldierRegion() {
		return soldierRegion;
	}
	public void setSoldierRegion(String soldierRegion) {
		this.soldierRegion = soldierRegion;
	}
	public String getKeysoldierRank() {
		return keysoldierRank;
	}
	public void setKeysoldierRank(String keysoldierRank) {
		this.keysoldierRank = keysoldierRank;
	}
	public String getKeysoldierRegion() {
		return keysoldierRegion;
	}
	public void setKeysoldierRegion(String keysoldierRegion) {
		this.keysoldierRegion = keysoldierRegion;
	}
	public String getKeysoldierType() {
		return keysoldierType;
	}
	public void setKeysoldierType(String keysoldierType) {
		this.keysoldierType = keysoldierType;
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
