package quatalix.info.experssage.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text that stores a title, title color and shape color; onDraw only draws the base text
 * field, so these values are not yet rendered.
 */
public class NewEditText extends AppCompatEditText {

    private int mTitleColor;
    private CharSequence mTitleText;

    private int mShapeColor;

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
    }

    private void drawShape(Canvas canvas){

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
