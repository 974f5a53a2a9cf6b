/*
 * Makes the clicked search entity the activity's current searchEntity, then closes the activity
 * with the "select" result.
 */
package com.dalnobex.recruit.activity.personnel;

import android.view.View;

import com.dalnobex.recruit.entity.SearchEntity;

class SearchEntityClickListener implements View.OnClickListener {
    final SearchVeteranActivity activity;
    private final SearchEntity entity;

    SearchEntityClickListener(SearchVeteranActivity veteranActivity, SearchEntity searchEntity) {
        this.activity = veteranActivity;
        this.entity = searchEntity;
    }

    @Override
    public void onClick(View v) {
        // The entity is assigned before finishWithResult runs, so that call already sees the
        // chosen entity.
        activity.searchEntity = entity;
        activity.finishWithResult("select");
    }
}
