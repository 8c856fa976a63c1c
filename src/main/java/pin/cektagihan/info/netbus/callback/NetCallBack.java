/*
 * Receives the NetEvent that NetBus builds when an enqueued request finishes.
 */
package pin.cektagihan.info.netbus.callback;

import pin.cektagihan.info.netbus.event.NetEvent;

public interface NetCallBack {
    void onResult(NetEvent event);
}
