/*
 * Callback interface whose single method receives a map of string keys to boolean flags.
 */
package pin.cektagihan.info.permission.listener;

import java.util.Map;

public interface PermissionListener {

    void onPermission(Map<String, Boolean> permissions);


}
