// Stand-in for the AdMob SDK's LoadAdError; the app reads nothing from it.
package com.google.android.gms.ads;

public final class LoadAdError {
}
