/*
 * Parses a raw response and sends a check_fail analytics event carrying courier and waybill when
 * its top-level code is not 200; empty or non-JSON input sends nothing.
 */
package quatalix.info.experssage.utils;

import android.text.TextUtils;

import quatalix.info.experssage.analytic.AnalyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUtils {

    public static void eventCode(String originData, String waybill, String courier) {
        if (TextUtils.isEmpty(originData)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(originData);
            // A missing or non-numeric code reads as 0 here, so it also counts as a failure.
            if (obj.optInt("code") != 200) {
                AnalyticsUtils.getInstance().sendEvent("check_fail", "message", courier + "  " + waybill);
            }
        } catch (JSONException e) {
        }
    }
}
