/* Stand-in for a Kuaishou interstitial ad; the project only holds the type. */
package com.kwad.sdk.api;

public class KsInterstitialAd {
}
