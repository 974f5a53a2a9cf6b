/*
 * Gson type token for ArrayList<PostionListEntity> tied to DeliverToMeActivity. Subclassing keeps
 * the generic element type at runtime.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

class DeliverToMeTypeToken extends  TypeToken<ArrayList<PostionListEntity>> {
	
	final DeliverToMeActivity activity;

	DeliverToMeTypeToken(DeliverToMeActivity deliverToMeActivity) {
		activity=deliverToMeActivity;
	}

}
