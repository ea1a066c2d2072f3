/*
 * Reads the channel from the app's own manifest meta-data. It returns null when there is no
 * meta-data bundle, no such entry, or the package lookup fails.
 */
package com.wellatia.shopify_master.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the app was built for, from the UMENG_CHANNEL meta-data of the manifest.
 */
public class UmUtils {

    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
