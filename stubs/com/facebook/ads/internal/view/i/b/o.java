// Stand-in for an Audience Network SDK video event, which no registry serves under this name: the
// progress event that the player publishes on its event bus.
package com.facebook.ads.internal.view.i.b;

public class o extends com.facebook.ads.internal.o.d {
}
