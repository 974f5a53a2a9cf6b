/*
 * Gson type token for ArrayList<PostionListEntity>, used by ApplyRecordEntFragment.loadPositions.
 * The subclass keeps the element type available at runtime.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

class EntPositionListTypeToken extends TypeToken<ArrayList<PostionListEntity>> {
	
	final ApplyRecordEntFragment fragment;

	EntPositionListTypeToken(ApplyRecordEntFragment applyRecordEntFragment) {
		fragment = applyRecordEntFragment;
	}

}
