/*
 * Reads the ad and pay switches from the default SPUtils store. A switch is on only when its
 * stored string is exactly "0", so a missing key or any other value means off.
 */
package com.wellatia.shopify_master.config;

import com.blankj.utilcode.util.SPUtils;
import com.wellatia.shopify_master.constants.ConfigKey;

/**
 * The ad and pay switches that SplashActivity stores; "0" turns a switch on.
 */
public class InitAdConfig {

    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH));
    }

    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH));
    }
}
