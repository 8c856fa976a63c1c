/*
 * Turns a tracking response string into a HistoryBill. It reads the bill fields from
 * data.result.summary, the courier from data.query, and the stops from data.result.manifest, which
 * it sorts by numeric code, highest first. The public parser wraps the throwing parserExp, so any
 * exception becomes null, the same as empty or incomplete input.
 */
package quatalix.info.experssage.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.model.Manifest;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainParser {

    /**
     * Returns null for empty input or when the data or data.result object is missing; string
     * fields absent from the JSON become empty strings through optString.
     */
    private static HistoryBill parserExp(String originData) throws Exception {
        if (TextUtils.isEmpty(originData)) {
            return null;
        }
        JSONObject obj = new JSONObject(originData);

        JSONObject dataObj = obj.optJSONObject("data");
        if (dataObj == null) {
            return null;
        }

        JSONObject resultObj = dataObj.optJSONObject("result");
        if (resultObj == null) {
            return null;
        }

        // query sits under data beside result; without it the courier is left unset and parsing
        // goes on.
        JSONObject queryObj = dataObj.optJSONObject("query");
        JSONObject summaryObj = resultObj.optJSONObject("summary");

        HistoryBill bill = new HistoryBill();
        if (queryObj != null) {
            bill.setCourier(queryObj.optString("courier"));
        }

        // A result without summary leaves summaryObj null, so this line throws and parser returns
        // null.
        bill.setCourierName(summaryObj.optString("courier_name"));
        bill.setWaybillNumber(summaryObj.optString("waybill_number"));
        bill.setShipperName(summaryObj.optString("shipper_name"));
        bill.setReceiverName(summaryObj.optString("receiver_name"));
        bill.setOrigin(summaryObj.optString("origin"));
        bill.setDestination(summaryObj.optString("destination"));
        bill.setStatus(summaryObj.optString("status"));
        // Array items that are not JSON objects are skipped; with no manifest array the bill's
        // manifest is never set.
        JSONArray manifestArray = resultObj.optJSONArray("manifest");
        if (manifestArray != null) {
            List<Manifest> manifestList = new ArrayList<>();
            for (int i = 0; i < manifestArray.length(); i++) {
                JSONObject manifest = manifestArray.optJSONObject(i);
                if (manifest != null) {
                    Manifest manifestEntry = new Manifest();
                    manifestEntry.setCode(manifest.optString("manifest_code"));
                    manifestEntry.setDescription(manifest.optString("manifest_description"));
                    manifestEntry.setData(manifest.optString("manifest_date"));
                    manifestEntry.setTime(manifest.optString("manifest_time"));
                    manifestEntry.setCityName(manifest.optString("city_name"));
                    manifestList.add(manifestEntry);
                }
            }
            sort(manifestList);
            bill.setManifest(manifestList);
        }
        return bill;
    }

    private static void sort(List<Manifest> list) {
        if (list == null) {
            return;
        }
        // Sorts in place, descending by integer code: for codes "3" and "10", compare returns 10 -
        // 3 = 7, so "10" sorts first. A pair where either code does not parse as an int compares
        // as equal.
        Collections.sort(list, new Comparator<Manifest>() {
            @Override
            public int compare(Manifest lhs, Manifest rhs) {
                try {
                    int l = Integer.valueOf(lhs.getCode());
                    int r = Integer.valueOf(rhs.getCode());
                    return r - l;
                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }

    public static HistoryBill parser(String originData) {
        try {
            return parserExp(originData);
        } catch (Exception e) {
            return null;
        }
    }
}
