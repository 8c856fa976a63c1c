/*
 * Base for titled tab fragments; getResString reads strings from the fragment's own context, or
 * from the application context while detached.
 */
package quatalix.info.experssage.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import quatalix.info.experssage.ExpApplication;

/**
 * @Description Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    public abstract CharSequence getFragmentTitle();

    protected CharSequence getResString(int id) {
        Context context = getContext();
        if (context == null) {
            context = ExpApplication.getContext();
        }
        return context.getString(id);
    }
}
