/*
 * A Gson TypeToken whose captured type is ArrayList<CommentsEntity>. loadComments uses it to parse
 * a JSON array into typed comment entities.
 */
package com.dalnobex.recruit.activity.bqnew;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.CommentsEntity;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<CommentsEntity>> {
	final BqNewDetailsActivity activity;

	CommentListTypeToken(BqNewDetailsActivity a) {
		activity = a;
	}
}
