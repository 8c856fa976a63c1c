/*
 * Checks the rating dialog that ResultActivity opens. Four stars mark the app as rated and open
 * its store page, and three stars thank the user without leaving. Once the app is rated, showing a
 * result opens no dialog and shows an interstitial ad instead. The Before method clears
 * PreferenceUtils' cached preferences so that each test starts unrated.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.telsazo.PreferenceUtils;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quatalix.info.experssage.activity.ResultActivity;
import quatalix.info.experssage.parser.MainParser;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * The info message expected under the Ads log tag when an interstitial is requested.
     */
    private static final String INTERSTITIAL = "show interstitial ca-app-pub-0000000000000000/0000000000";

    @Before
    public void forgetTheCachedPreferences() throws Exception {
        // PreferenceUtils keeps the first preferences it opened in a static field, which would
        // carry an earlier test's rating into this one.
        Field cached = PreferenceUtils.class.getDeclaredField("mMainSharedPreference");
        cached.setAccessible(true);
        // The field is static, so the target is null; setting it to null drops the instance cached
        // by an earlier test.
        cached.set(null, null);
    }

    private ResultActivity showResult() {
        ExpApplication.getInstance().setHistoryBill(
                MainParser.parser("{\"data\":{\"result\":{\"summary\":{\"waybill_number\":\"JNE1\"}}}}"));
        return Robolectric.buildActivity(ResultActivity.class).setup().get();
    }

    /**
     * Sets the stars on the showing dialog and taps its rate button, which must close the dialog
     * whatever the rating.
     */
    private Dialog rate(int stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.ratting_rate).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void fourStarsMarkTheAppRatedAndOpenItsStorePage() {
        ResultActivity result = showResult();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.ratting_dialog_title);
        // The title is expected to be formatted with the app name.
        assertEquals(result.getString(R.string.ratting_title_format, result.getString(R.string.app_name)),
                title.getText().toString());
        rate(4);
        assertTrue(PreferenceUtils.isRateUsOnGooglePlay(result));
        Intent store = shadowOf(result).getNextStartedActivity();
        // The market: link built from the package name, which is the first address
        // Utils.goToGpByPackageName tries.
        assertEquals("market://details?id=quatalix.info.experssage", store.getDataString());
    }

    @Test
    public void threeStarsThankAndOnceRatedTheInterstitialIsShownInstead() {
        ResultActivity result = showResult();
        assertFalse(TestSupport.logged("Ads").contains(INTERSTITIAL));
        Dialog dialog = rate(3);
        assertEquals(result.getString(R.string.thank_user_info), ShadowToast.getTextOfLatestToast());
        // Three stars start no activity, yet they still count as rated.
        assertNull(shadowOf(result).getNextStartedActivity());
        assertTrue(PreferenceUtils.isRateUsOnGooglePlay(result));

        showResult();
        // The latest dialog is still the first one, so the second result opened no rating dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(TestSupport.logged("Ads").contains(INTERSTITIAL));
    }
}
