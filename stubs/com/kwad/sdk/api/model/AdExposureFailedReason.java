/* Stand-in for the Kuaishou ad SDK's exposure-failed report. */
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;

    public void setWinEcpm(int winEcpm) {
        this.winEcpm = winEcpm;
    }
}
