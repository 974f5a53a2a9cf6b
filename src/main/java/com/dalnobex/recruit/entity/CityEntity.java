/*
 * Read-only pair of a city id and its cnName string.
 */
package com.dalnobex.recruit.entity;

public class CityEntity {

	private String id;
	private String cnName;

	public String getId() {
		return id;
	}
	public String getCnName() {
		return cnName;
	}
}
