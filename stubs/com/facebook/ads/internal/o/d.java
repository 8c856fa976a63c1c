// Stand-in for the Audience Network SDK's event type, which no registry serves under this name: the
// base of every event that the event bus (e) delivers.
package com.facebook.ads.internal.o;

public abstract class d {
}
