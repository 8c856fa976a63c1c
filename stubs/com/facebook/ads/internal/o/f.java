// Stand-in for the Audience Network SDK's event subscriber, which no registry serves under this name:
// a() names the event type it hears, a(event) receives each one.
package com.facebook.ads.internal.o;

public abstract class f<T extends d> {

    public abstract Class<T> a();

    public abstract void a(T event);
}
