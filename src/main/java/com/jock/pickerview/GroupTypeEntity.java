/*
 * getPickerViewText returns the value text, which OptionsPickerView shows as this item's label on
 * the wheel.
 */
package com.jock.pickerview;

/**
 * 配置字典的一项，如 {"key":"1","value":"本科"}
 */
public class GroupTypeEntity {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getPickerViewText() {
		return value;
	}
}
