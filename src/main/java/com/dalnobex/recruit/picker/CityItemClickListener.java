/*
 * Handles a tap in the city list: the city's getCnName value goes into cityName and is passed
 * to finishWithResult with selectedRegionId, the region id stored by the last region tap, and the city's id.
 */
package com.dalnobex.recruit.picker;

import android.view.View;
import android.widget.AdapterView;

import com.dalnobex.recruit.utils.LogUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final PopSelectAddressDialog dialog;

    CityItemClickListener(PopSelectAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        LogUtils.log(dialog.cities.get(pos).getCnName() + "");
        dialog.cityName = dialog.cities.get(pos).getCnName();
        dialog.finishWithResult(dialog.cityName, dialog.selectedRegionId, dialog.cities.get(pos).getId());
    }
}
