/*
 * Gson type token for ArrayList<GroupTypeEntity>. Subclassing captures the generic element type,
 * and the stored activity reference is not read here.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.jock.pickerview.GroupTypeEntity;

import java.util.ArrayList;

/**
 * gson解析
 */
class GroupTypeListToken extends
		TypeToken<ArrayList<GroupTypeEntity>> {

	final WelfaresActivity activity;


	GroupTypeListToken(WelfaresActivity welfaresActivity) {
		activity = welfaresActivity;
	}
}
