/*
 * Draws a NewEditText into a 400 by 160 bitmap and checks the pixels. With a title, title color
 * and shape color set, the outline must cover the middle of all four edges in the shape color, and
 * some pixel of the title color must lie in the top-left quarter. A field with none of these set
 * must show neither color anywhere.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import quatalix.info.experssage.views.NewEditText;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewEditTextTest {

    /**
     * Opaque colors that a default field does not draw, so any pixel in them comes from the
     * setters.
     */
    private static final int SHAPE = 0xFFFF00FF;
    private static final int TITLE = 0xFF00AA00;

    private static Bitmap draw(NewEditText field) {
        // Fixes the text size in pixels, so the layout does not change with screen density.
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 160);
        Bitmap bitmap = Bitmap.createBitmap(400, 160, Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans from (0,0) up to, but not including, right and bottom; with 200 and 80 that is the
     * top-left quarter of the bitmap.
     */
    private static boolean holds(Bitmap bitmap, int color, int right, int bottom) {
        for (int x = 0; x < right; x++) {
            for (int y = 0; y < bottom; y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawsTheOutlineInTheShapeColorAndTheTitleTopLeftOnlyWhenSet() {
        NewEditText field = new NewEditText(RuntimeEnvironment.getApplication());
        field.setTitle("Resi");
        field.setTitleColor(TITLE);
        field.setShapeColor(SHAPE);
        Bitmap drawn = draw(field);
        // Outermost pixels at the middle of each edge: (0,80) and (399,80) for the sides, (200,0)
        // and (200,159) for top and bottom.
        assertEquals(SHAPE, drawn.getPixel(0, 80));
        assertEquals(SHAPE, drawn.getPixel(399, 80));
        assertEquals(SHAPE, drawn.getPixel(200, 0));
        assertEquals(SHAPE, drawn.getPixel(200, 159));
        assertTrue(holds(drawn, TITLE, 200, 80));

        Bitmap plain = draw(new NewEditText(RuntimeEnvironment.getApplication()));
        assertFalse(holds(plain, SHAPE, 400, 160));
        assertFalse(holds(plain, TITLE, 400, 160));
    }
}
