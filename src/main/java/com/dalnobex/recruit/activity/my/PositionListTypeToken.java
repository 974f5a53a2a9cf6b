/*
 * Gives Gson the full generic type ArrayList<PostionListEntity> through a TypeToken subclass, so
 * the fragment can decode a JSON array into that list.
 */
package com.dalnobex.recruit.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.PostionListEntity;

import java.util.ArrayList;

class PositionListTypeToken extends TypeToken<ArrayList<PostionListEntity>>
{
	final PositionListFragment owner;

	PositionListTypeToken(PositionListFragment positionlistfragment)
	{
		super();
		owner = positionlistfragment;
	}
}
