// Stand-in for TopOn's ATSplashAdExtraInfo (not served): how a splash ad was closed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    /**
     * Always 0 here, whatever closed the ad.
     */
    public int getDismissType() {
        return 0;
    }
}
