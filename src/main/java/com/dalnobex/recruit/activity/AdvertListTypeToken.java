/*
 * Gson TypeToken that captures the generic type ArrayList<AdvertEntity>, so a JSON array can be
 * read into that list type.
 */
package com.dalnobex.recruit.activity;

import com.google.gson.reflect.TypeToken;
import com.dalnobex.recruit.entity.AdvertEntity;

import java.util.ArrayList;

class AdvertListTypeToken
    extends TypeToken<ArrayList<AdvertEntity>>
{
    final AboutActivity activity;

    AdvertListTypeToken(AboutActivity aboutactivity)
    {
        activity = aboutactivity;
    }
}
