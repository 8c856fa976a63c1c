// Stand-in for the Audience Network SDK's screen helper, which no registry serves under this name:
// b is the display's density.
package com.facebook.ads.internal.w.b;

import android.content.res.Resources;

public class x {

    public static float b = Resources.getSystem().getDisplayMetrics().density;
}
