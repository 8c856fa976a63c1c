// Stand-in for the Audience Network SDK's video plug-in type, which no registry serves under this
// name: a(player) attaches the plug-in, b(player) detaches it.
package com.facebook.ads.internal.view.i.a;

import com.facebook.ads.internal.view.i.a_2;

public interface b {

    void a(a_2 player);

    void b(a_2 player);
}
