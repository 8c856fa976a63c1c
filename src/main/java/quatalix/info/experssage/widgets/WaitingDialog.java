/*
 * A modal waiting dialog that the user cannot cancel and that sizes itself to the screen each time
 * it is shown.
 */
package quatalix.info.experssage.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import quatalix.info.experssage.R;

public class WaitingDialog extends Dialog {

    private View mRootView;

    public WaitingDialog(@NonNull Context context) {
        this(context, R.style.WaitingDialog);
    }

    public WaitingDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initViews();

        // Neither back nor an outside touch closes it, so the owner must dismiss it.
        setCancelable(false);
    }

    private void initViews() {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.item_waiting_dialog, null);
        }

        setContentView(mRootView);
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window == null) {
            return;
        }

        Display display = window.getWindowManager().getDefaultDisplay();
        // Width is 80% of the shorter side and height is 53% of that width: 1080 by 1920 gives 864
        // by 457, with the cast truncating 457.92.
        int min = Math.min(display.getWidth(), display.getHeight());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (min * 0.8f);
        params.height = (int) (params.width * 0.53f);

        window.setAttributes(params);
    }
}
