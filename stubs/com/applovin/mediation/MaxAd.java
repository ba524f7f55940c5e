// Stand-in for AppLovin MAX's MaxAd; the app reads nothing from it, so a test hands in a plain new MaxAd().
package com.applovin.mediation;

public class MaxAd {
}
