/*
 * Holds a user's notification switches for chat, system, assist and article messages plus a resume
 * display setting, as a serializable bean.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

public class SystemNotityEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each switch is a boxed Boolean, so it can be true, false or null, and unboxing a null one in
	 * a condition throws NullPointerException.
	 */
	private Boolean chatNotify;
	private Boolean systemNotify;
	private Boolean assistNotify;
	private Boolean articleNotify;
	
	/**
	 * This is a plain int, read as 0 until set.
	 */
	private int resumeDisplay;
	
	
	public int getResumeDisplay() {
		return resumeDisplay;
	}
	public void setResumeDisplay(int resumeDisplay) {
		this.resumeDisplay = resumeDisplay;
	}
	public Boolean getChatNotify() {
		return chatNotify;
	}
	public void setChatNotify(Boolean chatNotify) {
		this.chatNotify = chatNotify;
	}
	public Boolean getSystemNotify() {
		return systemNotify;
	}
	public void setSystemNotify(Boolean systemNotify) {
		this.systemNotify = systemNotify;
	}
	public Boolean getAssistNotify() {
		return assistNotify;
	}
	public void setAssistNotify(Boolean assistNotify) {
		this.assistNotify = assistNotify;
	}
	public Boolean getArticleNotify() {
		return articleNotify;
	}
	public void setArticleNotify(Boolean articleNotify) {
		this.articleNotify = articleNotify;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	
}
