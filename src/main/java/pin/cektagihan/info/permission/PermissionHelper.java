/*
 * Checks and requests Android runtime permissions from one process-wide instance and reports
 * results to registered listeners as a map from permission name to granted flag. Names that are
 * already granted are reported at once, inside the request call. The rest go to
 * ActivityCompat.requestPermissions under a fixed request code. The system's answer arrives only
 * if the Activity passes its onRequestPermissionsResult call on to onRequestPermissionResult,
 * which notifies the listeners a second time. Listeners stay referenced by the singleton until
 * removePermissionListener is called.
 */
package pin.cektagihan.info.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pin.cektagihan.info.permission.listener.PermissionListener;

public class PermissionHelper {

    /**
     * Marks the requests made here; onRequestPermissionResult ignores results that carry any other
     * code.
     */
    private static final int PERMISSION_CODE = 289;

    private PermissionListener mListener;
    private List<PermissionListener> mListListener;


    private PermissionHelper(){
        mListListener = new ArrayList<>();
    }

    public static PermissionHelper getInstance(){
        return Holder.SELF;
    }

    public void requestPermission(Activity activity, String permission){
        if(activity == null || TextUtils.isEmpty(permission)){
            return;
        }

        if(isHasPermission(activity, permission)){
            Map<String, Boolean> pMap = new HashMap<>();
            pMap.put(permission, true);

            notifyPermission(pMap);

            return;
        }

        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_CODE);
    }

    public void requestPermissions(Activity activity, String[] permissions){
        if(activity == null || permissions == null){
            return;
        }

        // For example, names {"", CAMERA granted, LOCATION not granted} first send listeners
        // {""=false, CAMERA=true}, then ask the system for LOCATION alone, and its answer comes
        // later in a separate map.
        Map<String, Boolean> pMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        for(String p : permissions){
            if(TextUtils.isEmpty(p)){
                pMap.put(p, false);

                continue;
            }

            if(isHasPermission(activity, p)){
                pMap.put(p, true);

                continue;
            }

            list.add(p);
        }

        if(pMap.size() > 0) {
            notifyPermission(pMap);
        }

        Iterator<String> iterator = list.iterator();
        while(iterator.hasNext()){
            String next = iterator.next();
            if(TextUtils.isEmpty(next)){
                iterator.remove();
            }
        }

        String[] pps = new String[list.size()];
        for(int i = 0; i < pps.length; i++){
            pps[i] = list.get(i);
        }

        try {
            // Requests only when there is a name left and every name is non-empty, so when all
            // were granted already no empty request is made.
            if (isNotEmpty(pps)) {
                ActivityCompat.requestPermissions(activity, pps, PERMISSION_CODE);
            }
        }catch (Exception e){
            // An exception from the request is caught here, so the listeners then get no result
            // for the remaining names.
            e.getMessage();
        }
    }

    private boolean isNotEmpty(String[] ps){
        if(ps == null || ps.length == 0){
            return false;
        }

        for(int i = 0; i < ps.length; i++){
            if(TextUtils.isEmpty(ps[i])){
                return false;
            }
        }

        return true;
    }

    public boolean isHasPermission(Context context, String permission){
        if(context == null || TextUtils.isEmpty(permission)){
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike isHasPermission, this does not skip empty names, and a name given twice yields one
     * key. Null input returns null, not an empty map.
     */
    public Map<String, Boolean> isHasPermissions(Context context, String[] permissions){
        if(context == null || permissions == null){
            return null;
        }

        Map<String, Boolean> result = new HashMap<>();
        for(int i = 0; i < permissions.length; i++){
            boolean hasPermission = ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            result.put(permissions[i], hasPermission);
        }

        return result;
    }

    /**
     * Pairs each name with its grant result by index; when grantResults is empty the listeners
     * still receive an empty map.
     */
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case PERMISSION_CODE:
                Map<String, Boolean> pMap = new HashMap<>();
                for(int i = 0; i < grantResults.length; i++){
                    boolean hasPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    pMap.put(permissions[i], hasPermission);
                }

                notifyPermission(pMap);
                break;
        }
    }

    private void notifyPermission(Map<String, Boolean> pMap){
        // Iterates over a copy, so a listener may add or remove listeners from inside
        // onPermission.
        for(PermissionListener listener : new ArrayList<>(mListListener)){
            if(listener != null){
                listener.onPermission(pMap);
            }
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice; removePermissionListener
     * removes one occurrence per call.
     */
    public void addPermissionListener(PermissionListener listener){
        if(listener == null){
            return;
        }

        mListListener.add(listener);
    }

    public void removePermissionListener(PermissionListener listener){
        if(!mListListener.contains(listener)){
            return;
        }

        mListListener.remove(listener);
    }


    static class Holder{
        static final PermissionHelper SELF = new PermissionHelper();
    }
}
