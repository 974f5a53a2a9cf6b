/*
 * Holds one content item: descriptive strings, a link, a publish time and its attached comments.
 * Every field is private and has only a getter, so none can be changed through this class. Unset
 * fields read as null, or 0 for commentCount.
 */
package com.dalnobex.recruit.entity;

import java.util.List;

public class BqNewEntity {

	private String id;
	private String contentId;
	private String title;
	private String logo;
	private String category;
	private String source;
	private String author;
	private String linkUrl;
	private String remark;
	private String details;
	private Long publishDate;
	/**
	 * Stored on its own and not computed from comments, so it can differ from
	 * getComments().size().
	 */
	private int commentCount;
	private List<CommentsEntity> comments;

	public String getId() {
		return id;
	}
	public String getContentId() {
		return contentId;
	}
	public String getTitle() {
		return title;
	}
	public String getLogo() {
		return logo;
	}
	public String getCategory() {
		return category;
	}
	public String getSource() {
		return source;
	}
	public String getAuthor() {
		return author;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public String getRemark() {
		return remark;
	}
	public String getDetails() {
		return details;
	}
	public Long getPublishDate() {
		return publishDate;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public List<CommentsEntity> getComments() {
		return comments;
	}
}
