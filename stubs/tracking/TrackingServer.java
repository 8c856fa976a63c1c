// Stand-in for the outside tracking server that UrlHelper.URL names, which can't be reached here: a
// small working replacement on the JDK's HTTP server. It answers a form POST of waybill and courier
// from the shipments in shipments.json, in the shape MainParser reads; a shipment it doesn't hold gets
// code 404 and no result.
package tracking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TrackingServer implements HttpHandler {

    private final HttpServer mServer;
    private final JSONArray mShipments;

    private TrackingServer(int port) throws Exception {
        try (InputStream in = TrackingServer.class.getResourceAsStream("shipments.json")) {
            mShipments = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    /** Starts the server on the loopback address at this port. */
    public static TrackingServer start(int port) throws Exception {
        return new TrackingServer(port);
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body = answer(form.get("waybill"), form.get("courier")).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String waybill, String courier) {
        try {
            for (int i = 0; i < mShipments.length(); i++) {
                JSONObject data = mShipments.getJSONObject(i);
                JSONObject summary = data.getJSONObject("result").getJSONObject("summary");
                if (data.getJSONObject("query").getString("courier").equals(courier)
                        && summary.getString("waybill_number").equals(waybill)) {
                    return new JSONObject().put("code", 200).put("data", data);
                }
            }
            JSONObject query = new JSONObject().put("courier", courier).put("waybill", waybill);
            return new JSONObject().put("code", 404).put("message", "Shipment not found")
                    .put("data", new JSONObject().put("query", query));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Runs the server alone: the port is the first argument, 8080 without one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Tracking server on http://127.0.0.1:" + port + "/api/v3/ongkir/track-shipment");
    }
}
