/*
 * Result codes NetBus puts in a NetEvent: zero on response, minus one on failure.
 */
package pin.cektagihan.info.netbus.constant;

public class NetConstant {

    public static final int NET_OK = 0;
    public static final int NET_ERROR = -1;
}
