/*
 * Checks the main screen under Robolectric: the two tabs and the waybill field, the About screen
 * reached from the menu, and the long press on the About logo that turns analytics toasts on only
 * in a debuggable app. It also checks how PermissionHelper asks for permissions and reports each
 * result to its listeners. start() takes MainActivity through setup and drains the main looper, so
 * work posted during startup has run before any assertion.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pin.cektagihan.info.permission.PermissionHelper;
import pin.cektagihan.info.permission.listener.PermissionListener;
import quatalix.info.experssage.activity.AboutActivity;
import quatalix.info.experssage.activity.MainActivity;
import quatalix.info.experssage.analytic.AnalyticsUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs anything posted to the main thread during setup before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTrackAndHistoryTabsWithTheWaybillField() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_track), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_history), tabs.getTabAt(1).getText().toString());
        assertNotNull(activity.findViewById(R.id.edit_main));
    }

    @Test
    public void aboutShowsNameAndVersionAndClosesOnTheBar() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(about.getString(R.string.app_name_main),
                ((TextView) about.findViewById(R.id.text_app_name)).getText().toString());
        // Expects this exact label, so a changed version name or label format fails the test.
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
        // Tapping the toolbar layout must finish the About activity.
        about.findViewById(R.id.tool_layout).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aLongPressOnTheAboutLogoTurnsAnalyticsToastsOnOnlyInADebuggableApp() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View logo = about.findViewById(R.id.image_logo);
        // This long press happens while the app is not debuggable, so the event after it must show
        // no toast.
        logo.performLongClick();
        AnalyticsUtils.getInstance().sendEvent("check", "company", "jne");
        assertNull(ShadowToast.getLatestToast());

        ApplicationInfo info = about.getApplicationInfo();
        // Sets the debuggable flag on the ApplicationInfo the activity returns; the finally block
        // clears it again so the change does not reach later tests.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            logo.performLongClick();
            // Once debuggable, the long press itself shows one toast, and the event then shows a
            // second whose text lists the category, key and value.
            assertEquals(1, ShadowToast.shownToastCount());
            AnalyticsUtils.getInstance().sendEvent("check", "company", "jne");
            assertEquals("category: check  key: company  value: jne", ShadowToast.getTextOfLatestToast());
            logo.performLongClick();
            AnalyticsUtils.getInstance().sendEvent("check", "company", "jne");
            // A total of 3 after the second long press and event, against 2 after the first pair,
            // means this pair adds only one toast.
            assertEquals(3, ShadowToast.shownToastCount());
        } finally {
            info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    @Test
    public void permissionsAreAskedAndToldToListeners() {
        // When neither permission is granted, MainActivity asks for both together, in this order,
        // during startup.
        String[] both = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        MainActivity main = start();
        assertEquals(Arrays.asList(both),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));

        // A plain Activity keeps the helper's own requests apart from the one MainActivity already
        // made.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        final List<Map<String, Boolean>> heard = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermission(Map<String, Boolean> permissions) {
                heard.add(permissions);
            }
        };
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.addPermissionListener(listener);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // READ_PHONE_STATE is already granted, so the helper reports it as TRUE to its listeners
        // at once and asks the system only for READ_CONTACTS.
        helper.requestPermissions(activity, both);
        assertEquals(1, heard.size());
        assertEquals(Boolean.TRUE, heard.get(0).get(Manifest.permission.READ_PHONE_STATE));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(request.requestedPermissions));

        final int[] oneShot = {0};
        // This listener removes itself from inside its own callback; the test later checks that it
        // ran exactly once and that the removal did not disturb the other listener.
        helper.addPermissionListener(new PermissionListener() {
            @Override
            public void onPermission(Map<String, Boolean> permissions) {
                oneShot[0]++;
                helper.removePermissionListener(this);
            }
        });

        // The result reaches the helper only through MainActivity's onRequestPermissionsResult,
        // and a denied entry is reported as FALSE.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(2, heard.size());
        assertEquals(Boolean.FALSE, heard.get(1).get(Manifest.permission.READ_CONTACTS));

        // Once removed, the first listener hears nothing more, so heard stays at 2 even though
        // this result is a grant.
        helper.removePermissionListener(listener);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, heard.size());
        // The self-removing listener ran for the first result only.
        assertEquals(1, oneShot[0]);
    }

    @Test
    public void noRequestIsMadeWhenEverythingIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.getInstance().requestPermissions(activity, new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS});
        // When every permission is already granted, the helper makes no system request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
