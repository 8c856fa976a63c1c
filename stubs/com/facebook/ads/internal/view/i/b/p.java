// Stand-in for an Audience Network SDK subscriber, which no registry serves under this name: it hears
// the progress event (o).
package com.facebook.ads.internal.view.i.b;

public abstract class p extends com.facebook.ads.internal.o.f<o> {

    @Override
    public final Class<o> a() {
        return o.class;
    }
}
