// Stand-in for the AdMob SDK's AdError; the app reads nothing from it.
package com.google.android.gms.ads;

public class AdError {
}
