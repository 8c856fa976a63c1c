/*
 * Runs whole lookups against a TrackingServer on the port that UrlHelper.URL names. A known
 * waybill must open the result screen and join the history, an empty one must be refused, and an
 * unknown waybill or a stopped server must each end in a toast. Other tests check that late
 * answers after the track tab is gone do nothing and that a reused TimeView redraws for its new
 * place. The last two check that the history keeps ten lookups and that the parser needs a summary
 * and orders steps by numeric code. setUp starts a fresh server and MainActivity for each test,
 * and tearDown stops the server.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quatalix.info.experssage.activity.MainActivity;
import quatalix.info.experssage.fragment.TrackFragment;
import quatalix.info.experssage.activity.ResultActivity;
import quatalix.info.experssage.history.FileHelper;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.parser.MainParser;
import quatalix.info.experssage.utils.UrlHelper;
import quatalix.info.experssage.widgets.TimeView;
import tracking.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private TrackingServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server must listen on the port in the app's own URL, because that is where lookups
        // are sent.
        server = TrackingServer.start(URI.create(UrlHelper.URL).getPort());
        // Granted already, so the start asks for nothing and the next started activity is the lookup's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Null when the test has already stopped the server itself.
        if (server != null) {
            server.stop();
        }
    }

    /** Types the waybill, taps Search and, when the courier grid opens, picks the courier at this row. */
    private void lookUp(String waybill, int courierRow) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_main)).setText(waybill);
        // Idling the looper runs the click handling, which opens the courier dialog for a valid
        // waybill.
        activity.findViewById(R.id.image_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A negative row skips the grid, for input that is refused before any dialog appears.
        if (courierRow >= 0) {
            RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
            // Only a row that has been laid out has a view holder here; in these tests row 0 is
            // the courier that later logs as jne.
            grid.findViewHolderForAdapterPosition(courierRow).itemView.performClick();
        }
    }

    /** The text of this view in each row of the list that holds one. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : TestSupport.rows(list)) {
            TextView text = row.findViewById(id);
            // Rows without this view, such as the ad row, are skipped, so the returned list
            // indexes steps only.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private String waitForToast() throws Exception {
        // The toast may come from a callback started on another thread, so the test pumps the
        // looper until one appears.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void aKnownWaybillEndsOnItsResultAndInTheHistory() throws Exception {
        lookUp("JNE1234567890", 0);
        // peek leaves the intent in place for getNextStartedActivity below.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(TestSupport.logged("FirebaseAnalytics").contains("check company=jne"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("Budi Santoso", ((TextView) result.findViewById(R.id.receiver_name)).getText().toString());
        final RecyclerView timeline = result.findViewById(R.id.recycler_view);
        // Four steps once the ad row is left out; index 0 is the newest step and index 3 the first
        // one, at the origin.
        TestSupport.waitFor(() -> texts(timeline, R.id.destination).size() == 4);
        List<String> steps = texts(timeline, R.id.destination);
        assertEquals("Delivered to Budi Santoso", steps.get(0));
        assertEquals("Shipment received at origin", steps.get(3));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        final RecyclerView history = activity.findViewById(R.id.recycler);
        // The history fills in the background, so the test waits until the new waybill shows among
        // its rows.
        TestSupport.waitFor(() -> texts(history, R.id.waybill_number).contains("JNE1234567890"));
    }

    @Test
    public void anEmptyWaybillIsRefusedAndNothingIsSent() throws Exception {
        lookUp("", -1);
        assertEquals(activity.getString(R.string.error_input), waitForToast());
        // No dialog at all, so the courier grid never opened for empty input.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(TestSupport.logged("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void anUnknownWaybillShowsNoBillAndSavesNothing() throws Exception {
        lookUp("JNE0000000000", 0);
        assertEquals(activity.getString(R.string.no_bill), waitForToast());
        // getHistoryBill returns null, not an empty list, when nothing has been saved.
        assertNull(FileHelper.getHistoryBill(activity));
        assertTrue(TestSupport.logged("FirebaseAnalytics").contains("check_fail message=jne  JNE0000000000"));
        assertFalse(ExpApplication.getInstance().isNewCacheFile());
    }

    @Test
    public void aServerThatIsDownShowsTheNetworkError() throws Exception {
        // Nulling the field keeps tearDown from stopping the server a second time.
        server.stop();
        server = null;
        lookUp("JNE1234567890", 0);
        assertEquals(activity.getString(R.string.error_network), waitForToast());
    }

    @Test
    public void anAnswerAfterTheTrackTabHasLeftOpensAndShowsNothing() {
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        TrackFragment track = (TrackFragment) left.get().getSupportFragmentManager().getFragments().get(0);
        // The activity is destroyed before the answers arrive, so both callbacks below must show
        // no toast and start no activity.
        left.pause().stop().destroy();
        track.onFail(-1);
        track.onSuccess(MainParser.parser("{\"data\":{\"result\":{\"summary\":{}}}}"));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReboundTimelineMarkerDrawsTheLineOfItsNewPlace() {
        TimeView marker = new TimeView(activity);
        marker.setFirst(true);
        marker.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        marker.layout(0, 0, 30, 90);
        Bitmap bitmap = Bitmap.createBitmap(30, 90, Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(bitmap));
        // As the first marker, the view draws its line below the center, so a pixel near the
        // bottom, (15,80), is colored.
        assertTrue(bitmap.getPixel(15, 80) != 0);

        marker.setFirst(false);
        marker.setEnd(true);
        bitmap.eraseColor(0);
        marker.draw(new Canvas(bitmap));
        // Redrawn as the end marker on a cleared bitmap, nothing is drawn below the center, so
        // (15,80) stays transparent; a marker still drawn for its old place would fail here.
        assertEquals(0, bitmap.getPixel(15, 80));
    }

    @Test
    public void theHistoryKeepsTheTenNewestLookups() throws Exception {
        // Eleven saves, W0 to W10; keeping the ten newest drops only the oldest, W0.
        for (int i = 0; i < 11; i++) {
            FileHelper.saveBill(RuntimeEnvironment.getApplication(),
                    "{\"data\":{\"result\":{\"summary\":{\"waybill_number\":\"W" + i + "\"}}}}");
            Thread.sleep(5);
        }
        List<String> waybills = new ArrayList<>();
        for (HistoryBill bill : FileHelper.getHistoryBill(RuntimeEnvironment.getApplication())) {
            waybills.add(bill.getWaybillNumber());
        }
        assertEquals(10, waybills.size());
        assertFalse(waybills.contains("W0"));
        assertTrue(waybills.contains("W10"));
    }

    @Test
    public void theParserNeedsASummaryAndSortsStepsByCodeHighestFirst() {
        // Without a summary object the parser returns null, even when a manifest is present.
        assertNull(MainParser.parser("{\"data\":{\"result\":{\"manifest\":[]}}}"));
        HistoryBill bill = MainParser.parser("{\"data\":{\"query\":{\"courier\":\"pos\"},\"result\":{\"summary\":{},"
                + "\"manifest\":[{\"manifest_code\":\"3\"},{\"manifest_code\":\"10\"},{\"manifest_code\":\"1\"}]}}}");
        assertEquals("pos", bill.getCourier());
        // Codes compare as numbers, giving 10, 3, 1; compared as strings, "3" would come before
        // "10".
        assertEquals("10", bill.getManifest().get(0).getCode());
        assertEquals("3", bill.getManifest().get(1).getCode());
        assertEquals("1", bill.getManifest().get(2).getCode());
    }
}
