// Stand-in for the ads library's object whose monitor a playback task locks on.
package com.google.android.gms.internal.ads;

public final class ZN {
}
