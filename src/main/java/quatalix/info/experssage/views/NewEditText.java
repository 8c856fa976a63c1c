/*
 * Adds an outline and a small title on top of the normal edit-text drawing, using the colors and
 * text stored by the setters. The setters only store values and do not invalidate, so a change
 * shows at the view's next redraw.
 */
package quatalix.info.experssage.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text that draws an outline in its shape color and a small title in its title color at its
 * top left; values never set draw nothing.
 */
public class NewEditText extends AppCompatEditText {

    private int mTitleColor;
    private CharSequence mTitleText;

    private int mShapeColor;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewEditText(Context context) {
        super(context);
    }

    public NewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShape(canvas);
    }

    private void drawShape(Canvas canvas){
        // Scroll offsets are added because the canvas is shifted by the scroll; this keeps the
        // outline and title fixed on the visible area.
        float left = getScrollX();
        float top = getScrollY();
        if (mShapeColor != 0) {
            // The stroke is 2dp wide and centered on the rect edge, so insetting by 1dp puts its
            // outer edge on the view bounds; at density 3 that is a 6px stroke inset by 3px.
            float half = getResources().getDisplayMetrics().density;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(half * 2);
            mPaint.setColor(mShapeColor);
            canvas.drawRect(left + half, top + half, left + getWidth() - half, top + getHeight() - half, mPaint);
        }
        if (mTitleText != null && mTitleText.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(getTextSize() * 0.6f);
            mPaint.setColor(mTitleColor);
            // ascent is negative, so subtracting it puts the title's top at the top padding; with
            // 40px text the title is 24px.
            canvas.drawText(mTitleText, 0, mTitleText.length(), left + getPaddingLeft(), top + getPaddingTop() - mPaint.ascent(), mPaint);
        }
    }

    public void setTitle(CharSequence title){
        mTitleText = title;
    }

    public void setShapeColor(int color){
        mShapeColor = color;
    }

    public void setTitleColor(int color){
        mTitleColor = color;
    }
}
