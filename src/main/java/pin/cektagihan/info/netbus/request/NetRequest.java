package pin.cektagihan.info.netbus.request;

import pin.cektagihan.info.netbus.callback.NetCallBack;

/**
 * What NetBus sends and whom it tells: the address and the callback for the result.
 */
public class NetRequest {

    private String url;
    private NetCallBack callBack;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NetCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(NetCallBack callBack) {
        this.callBack = callBack;
    }
}
