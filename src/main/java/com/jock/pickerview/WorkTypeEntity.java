/*
 * A read-only pair of an integer id and a name, exposed through getters only.
 */
package com.jock.pickerview;

/**
 * 行业列表的一项，如 {"id":3,"name":"互联网"}
 */
public class WorkTypeEntity {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
