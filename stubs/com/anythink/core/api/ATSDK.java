// Stand-in for TopOn's ATSDK (not served): the ad SDK's set-up. A plain stand-in; no ad network is reached.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    public static void setPersonalizedAdStatus(int status) {
    }

    /**
     * Only logs here; TopOn's init sets up its ad SDK.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "ad stand-in set up for " + appId);
    }
}
