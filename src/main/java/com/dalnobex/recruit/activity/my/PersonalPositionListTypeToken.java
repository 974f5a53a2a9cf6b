/*
 * Gson type token for ArrayList<PostionListEntity>, used by
 * ApplyRecordPersonalFragment.loadPositions so that Gson builds typed entities from the array.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

class PersonalPositionListTypeToken extends TypeToken<ArrayList<PostionListEntity>> {
	
	final ApplyRecordPersonalFragment fragment;

	PersonalPositionListTypeToken(ApplyRecordPersonalFragment applyRecordPersonalFragment) {
		fragment = applyRecordPersonalFragment;
	}

}
