/*
 * Logs every edit through LogUtils, then decides from the whole current text dest, not from where
 * the edit lands.
 */
package com.dalnobex.recruit.activity.my;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalnobex.recruit.utils.LogUtils;

class MoneyInputFilter
        implements InputFilter {
    final PublishConsultActivity activity;

    MoneyInputFilter(PublishConsultActivity activity) {
        this.activity = activity;
    }

    // Turns a leading "." into "0." and rejects input once two decimal places exist.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        LogUtils.log((new StringBuilder()).append("source=").append(source).append(",start=").append(start).append(",end=").append(end).append(",dest=").append(dest.toString()).append(",dstart=").
                append(dstart).append(",dend=").append(dend).toString());
        String result;
        // Returning null keeps the typed text, returning "" drops it, and "0." replaces it.
        if (dest.length() == 0 && source.equals(".")) {
            result = "0.";
        } else {
            // Example: dest "12.34" splits into ["12","34"], so any further input is rejected.
            // "12." splits into ["12"] because split drops the trailing empty piece, so digits are
            // still accepted.
            String[] parts = dest.toString().split("\\.");
            result = parts.length > 1 && parts[1].length() == 2 ? "" : null;
        }
        return result;
    }
}
