/*
 * Checks NetBus form posts against a local TrackingServer. A reachable server must yield NET_OK
 * with the body as a String, a port with no listener must yield NET_ERROR, and an empty URL must
 * yield no callback at all. Callbacks may arrive on another thread, so each event goes into a
 * blocking queue that the test polls with a timeout.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pin.cektagihan.info.netbus.NetBus;
import pin.cektagihan.info.netbus.callback.NetCallBack;
import pin.cektagihan.info.netbus.constant.NetConstant;
import pin.cektagihan.info.netbus.event.NetEvent;
import pin.cektagihan.info.netbus.request.NetRequest;
import tracking.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class NetBusTest {

    private final BlockingQueue<NetEvent> events = new LinkedBlockingQueue<>();

    private void post(String url) {
        NetRequest request = new NetRequest();
        request.setUrl(url);
        request.setCallBack(new NetCallBack() {
            @Override
            public void onResult(NetEvent event) {
                events.add(event);
            }
        });
        Map<String, String> form = new HashMap<>();
        form.put("waybill", "JNE1234567890");
        form.put("courier", "jne");
        NetBus.getInstance().post(request, form);
    }

    /**
     * Binding port 0 lets the system pick a free port; closing the socket again leaves that port
     * for the server to take, or empty when nothing is started on it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void aFormPostDeliversTheAnswerAndAFailedOneAnError() throws Exception {
        int port = freePort();
        TrackingServer server = TrackingServer.start(port);
        try {
            post("http://127.0.0.1:" + port + "/track");
            NetEvent ok = events.poll(10, TimeUnit.SECONDS);
            assertEquals(NetConstant.NET_OK, ok.getCode());
            assertTrue(((String) ok.getObj()).contains("Budi Santoso"));
        } finally {
            server.stop();
        }

        // Uses a fresh free port with no server on it, so the connection is refused and the
        // callback gets NET_ERROR.
        post("http://127.0.0.1:" + freePort() + "/track");
        assertEquals(NetConstant.NET_ERROR, events.poll(10, TimeUnit.SECONDS).getCode());
    }

    @Test
    public void anEmptyUrlCallsNothingBack() throws Exception {
        post("");
        // Waiting 300 ms with the queue still empty shows that no callback came at all, not even
        // an error.
        assertNull(events.poll(300, TimeUnit.MILLISECONDS));
    }
}
