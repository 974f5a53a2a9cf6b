/*
 * Read-only id and name of a job; SubJobAdapter shows the name in each row.
 */
package com.dalnobex.recruit.entity;

public class JobEntity {

	private String id;
	private String name;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
