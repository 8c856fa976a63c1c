// Stand-in for an Audience Network SDK subscriber, which no registry serves under this name: it hears
// the reset event (c).
package com.facebook.ads.internal.view.i.b;

public abstract class d extends com.facebook.ads.internal.o.f<c> {

    @Override
    public final Class<c> a() {
        return c.class;
    }
}
