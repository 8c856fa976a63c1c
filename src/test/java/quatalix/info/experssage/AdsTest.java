/*
 * Checks under Robolectric that the app's lists put a native ad in the second row without losing
 * or displacing any data row. One test saves three bills, opens the history tab and checks the ad
 * row and the three waybills. It then checks that tapping a bill row opens the result screen with
 * that bill. The other test builds a four-step timeline and checks that the first and last markers
 * still land on the first and last steps around the ad.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quatalix.info.experssage.activity.MainActivity;
import quatalix.info.experssage.activity.ResultActivity;
import quatalix.info.experssage.history.FileHelper;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.parser.MainParser;
import quatalix.info.experssage.widgets.TimeView;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static String waybill(View row) {
        return ((TextView) row.findViewById(R.id.waybill_number)).getText().toString();
    }

    @Test
    public void theHistoryShowsTheAdAsRowOneAndOpensTheBillOfEachOtherRow() throws Exception {
        // The short sleep after each save keeps the three write times apart.
        for (String number : new String[] {"A1", "B2", "C3"}) {
            FileHelper.saveBill(RuntimeEnvironment.getApplication(),
                    "{\"data\":{\"result\":{\"summary\":{\"waybill_number\":\"" + number + "\"}}}}");
            Thread.sleep(5);
        }
        // With both permissions granted before launch, MainActivity asks for nothing during setup,
        // so the activity started by the tap is the next one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        final RecyclerView history = activity.findViewById(R.id.recycler);
        // Four items means three bills plus one ad row; the count is polled until the list has
        // filled.
        TestSupport.waitFor(() -> history.getAdapter().getItemCount() == 4);

        List<View> rows = TestSupport.rows(history);
        assertTrue(((TextView) rows.get(1).findViewById(R.id.ad_headline)).getText().toString().startsWith("Ad: "));
        // Compared as sets, because this test fixes only where the ad sits, not the order of the
        // bills.
        assertEquals(new HashSet<>(Arrays.asList("A1", "B2", "C3")),
                new HashSet<>(Arrays.asList(waybill(rows.get(0)), waybill(rows.get(2)), waybill(rows.get(3)))));

        // Row 3 is the third data row: with the ad at row 1, rows 0, 2 and 3 map to bills 0, 1 and
        // 2, so the bill opened is history entry 2.
        rows.get(3).performClick();
        String third = FileHelper.getHistoryBill(activity).get(2).getWaybillNumber();
        assertEquals(third, ExpApplication.getInstance().getBill().getWaybillNumber());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theResultTimelineKeepsItsFirstAndLastMarkersAroundTheAdRow() throws Exception {
        // Codes 4 down to 1 give four steps; with the ad row the timeline has five items, and the
        // steps sit at positions 0, 2, 3 and 4.
        HistoryBill bill = MainParser.parser("{\"data\":{\"result\":{\"summary\":{},\"manifest\":["
                + "{\"manifest_code\":\"4\"},{\"manifest_code\":\"3\"},{\"manifest_code\":\"2\"},{\"manifest_code\":\"1\"}]}}}");
        ExpApplication.getInstance().setHistoryBill(bill);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        final RecyclerView timeline = result.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> timeline.getAdapter().getItemCount() == 5);

        List<View> rows = TestSupport.rows(timeline);
        assertNotNull(rows.get(1).findViewById(R.id.ad_root));
        TimeView first = rows.get(0).findViewById(R.id.view);
        TimeView middle = rows.get(2).findViewById(R.id.view);
        TimeView last = rows.get(4).findViewById(R.id.view);
        // Markers follow a step's place among the steps, not its adapter position: position 4
        // holds the fourth and last step, and position 2 holds a middle one.
        assertTrue(first.isFirst());
        assertFalse(first.isEnd());
        assertFalse(middle.isFirst() || middle.isEnd());
        assertTrue(last.isEnd());
        assertFalse(last.isFirst());
    }
}
