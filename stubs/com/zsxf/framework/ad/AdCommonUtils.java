// Stand-in for the maker's com.zsxf.framework (not served): the ad networks behind the maker's ad
// requests. No ad network is here: every request is answered, on the main thread, with no ad.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean params, Context context, Activity activity, FrameLayout container, AdCallBackListener listener) {
        sendAdRequest(params, context, activity, container, listener, false);
    }

    public static void sendAdRequest(ReqAdParamBean params, Context context, Activity activity, FrameLayout container, AdCallBackListener listener, boolean reqPermission) {
        Log.i("AdCommonUtils", "ad request for " + params.getAdPlatform() + ": no ad");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.error("no ad"));
        }
    }
}
