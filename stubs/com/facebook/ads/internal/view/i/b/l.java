// Stand-in for an Audience Network SDK subscriber, which no registry serves under this name: it hears
// the play event (k).
package com.facebook.ads.internal.view.i.b;

public abstract class l extends com.facebook.ads.internal.o.f<k> {

    @Override
    public final Class<k> a() {
        return k.class;
    }
}
