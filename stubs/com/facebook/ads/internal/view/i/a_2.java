// Stand-in for the Audience Network SDK's video player type, which no registry serves under this
// name. Whatever plays the video implements it and hands it to its plug-ins.
package com.facebook.ads.internal.view.i;

public interface a_2 {

    com.facebook.ads.internal.o.e getEventBus();

    int getDuration();

    int getCurrentPositionInMillis();
}
