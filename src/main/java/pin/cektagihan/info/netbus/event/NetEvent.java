package pin.cektagihan.info.netbus.event;

/**
 * Outcome of one NetBus request: a NetConstant code and, on NET_OK, the response body.
 */
public class NetEvent {

    private int code;
    private Object obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
