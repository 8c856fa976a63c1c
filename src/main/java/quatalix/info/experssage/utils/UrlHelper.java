package quatalix.info.experssage.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlHelper {

    /**
     * The system property tracking.url points the lookup at another server, such as the stand-in
     * tracking server on this machine.
     */
    public static final String URL = System.getProperty("tracking.url",
            "https://ongkir.zuragan.com/api/v3/ongkir/track-shipment");

    /**
     * Parameters for NetBus.post: a Host entry plus the waybill and courier. A fresh map is built
     * on each call.
     */
    public static Map<String, String> getKeySet(String waybill, String courier){
        Map<String, String> keySet = new HashMap<>();
        keySet.put("Host", "ongkir.zuragan.com");
        keySet.put("waybill", waybill);
        keySet.put("courier", courier);
        return keySet;
    }
}
