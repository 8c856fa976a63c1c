// Stand-in for the outside SDK that ExpApplication starts, which no registry here serves: init keeps
// the application context and does nothing more.
package com.android.data.api;

import android.content.Context;

public class SdkManager {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
