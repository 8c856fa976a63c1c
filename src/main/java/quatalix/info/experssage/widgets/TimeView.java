/*
 * Draws one node of a vertical timeline: a filled circle at the top of the padded area and, unless
 * the view is marked only, a bar through the circle's middle third. onMeasure first fits the
 * circle rect to the padded size and then derives the bar rect from it. The first, end and only
 * flags choose which part of the column the bar covers.
 */
package quatalix.info.experssage.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TimeView extends View {

    // default paint color
    private static final int COLOR = Color.parseColor("#009688");

    private Paint mPaint;

    private RectF mLineRectF;
    private RectF mCircleRectF;

    private int mColor;

    /**
     * isFirst is checked before isEnd, so a view with both flags set draws the first-style bar.
     */
    private boolean isFirst;
    private boolean isEnd;

    private boolean isOnly;

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mColor = COLOR;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);

        mLineRectF = new RectF();
        mCircleRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The circle rect comes first because every bar rect is computed from it.
        initCircleRect();
        initLineRect();
    }

    /**
     * 初始化line的矩形
     */
    private void initLineRect() {
        if (isFirst()) {
            initFirst();
        } else if (isEnd()) {
            initEnd();
        } else {
            initNormal();
        }
    }

    /**
     * The bar runs from the circle's center down to the view's bottom; with a circle rect 30px
     * wide at left 0 and top 0, the bar spans x from 10 to 20, starting at y 15.
     */
    private void initFirst() {
        mLineRectF.top = mCircleRectF.top + mCircleRectF.width() / 2.0f;
        mLineRectF.left = mCircleRectF.left + mCircleRectF.width() / 3.0f;
        mLineRectF.right = mCircleRectF.right - mCircleRectF.width() / 3.0f;
        mLineRectF.bottom = this.getMeasuredHeight();
    }

    /**
     * The bar runs from the view's top down to the circle's center.
     */
    private void initEnd() {
        mLineRectF.top = 0;
        mLineRectF.left = mCircleRectF.left + mCircleRectF.width() / 3.0f;
        mLineRectF.right = mCircleRectF.right - mCircleRectF.width() / 3.0f;
        mLineRectF.bottom = mCircleRectF.top + mCircleRectF.width() / 2.0f;
    }

    private void initNormal() {
        mLineRectF.top = 0;
        mLineRectF.left = mCircleRectF.left + mCircleRectF.width() / 3.0f;
        mLineRectF.right = mCircleRectF.right - mCircleRectF.width() / 3.0f;
        mLineRectF.bottom = this.getMeasuredHeight();
    }

    /**
     * 初始化圆所在的矩形
     */
    private void initCircleRect() {
        // drawCircle uses only left, top and width: the radius is half the width, so in a tall
        // view the circle sits at the top and its size comes from the width alone.
        mCircleRectF.top = getPaddingTop();
        mCircleRectF.left = getPaddingLeft();
        mCircleRectF.right = this.getMeasuredWidth() - getPaddingRight();
        mCircleRectF.bottom = this.getMeasuredHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCircle(canvas);
        if (!isOnly()) {
            drawLine(canvas);
        }

    }

    private void drawLine(Canvas canvas) {
        canvas.drawRect(mLineRectF, mPaint);
    }

    /**
     * 绘制圆形
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        canvas.drawCircle(mCircleRectF.left + mCircleRectF.width() / 2.0f,
                mCircleRectF.top + mCircleRectF.width() / 2.0f, mCircleRectF.width() / 2.0f, mPaint);
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
        // A recycled row may keep its size and skip measuring, so the line rect is recomputed here.
        initLineRect();
        invalidate();
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
        initLineRect();
        invalidate();
    }

    public boolean isOnly() {
        return isOnly;
    }

    /**
     * The bar rect is left as it is, since onDraw skips the bar while only is set.
     */
    public void setOnly(boolean only) {
        isOnly = only;
        invalidate();
    }
}
