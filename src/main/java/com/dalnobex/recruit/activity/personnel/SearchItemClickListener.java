/*
 * On click, deletes the bound search entity from the activity's searchDataStore, then signals the
 * activity's handler from a new background thread.
 */
package com.dalnobex.recruit.activity.personnel;

import android.view.View;

import com.dalnobex.recruit.entity.SearchEntity;

class SearchItemClickListener implements View.OnClickListener {
    final SearchVeteranActivity activity;
    private final SearchEntity entity;

    SearchItemClickListener(SearchVeteranActivity veteranActivity, SearchEntity searchEntity) {
        this.activity = veteranActivity;
        this.entity = searchEntity;
    }

    @Override
    public void onClick(View v) {
        // The delete runs on the click thread before the thread starts, so it is complete before the
        // message can be handled.
        this.activity.searchDataStore.deleteSearch(this.entity);
        new Thread(new SearchSendMessageRunnable(this)).start();
    }
}
