/*
 * Handles a tap in the region list of PopSelectAddressDialog: it stores the region's id in
 * selectedRegionId, sets requestType to 1, asks the presenter for that region's cities and highlights the
 * tapped row.
 */
package com.dalnobex.recruit.picker;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final PopSelectAddressDialog dialog;

    RegionItemClickListener(PopSelectAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        dialog.requestType = 1;
        dialog.selectedRegionId = dialog.regions.get(pos).getId();
        dialog.getRequestManager().requestRegions(dialog.regions.get(pos).getId() + "");
        dialog.regionAdapter.setSelected(pos);
    }
}
