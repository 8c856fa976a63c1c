// Stand-in for an Audience Network SDK subscriber, which no registry serves under this name: it hears
// the pause event (i).
package com.facebook.ads.internal.view.i.b;

public abstract class j extends com.facebook.ads.internal.o.f<i> {

    @Override
    public final Class<i> a() {
        return i.class;
    }
}
