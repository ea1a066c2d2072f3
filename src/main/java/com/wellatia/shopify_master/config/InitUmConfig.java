/*
 * Sets up the Umeng analytics SDK from a Context. It picks a channel name, saves it to shared
 * preferences, then initializes the SDK and turns on automatic page collection. Any exception on
 * the way is logged and swallowed, so startup carries on without analytics.
 */
package com.wellatia.shopify_master.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.utils.UmUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class InitUmConfig {
    public static String appKey = "YOUR_UMENG_APP_KEY";
    public static String channelNo = "Umeng";

    public static void init(Context context){
        String channelName = "";
        try {
            channelName =UmUtils.getChannelName(context);
            Log.e(" channelName --1 ","channelName"+channelName);
            // A null or empty result from UmUtils falls back to channelNo, so the SDK always gets
            // a non-empty channel.
            channelName = TextUtils.isEmpty(channelName)?channelNo:channelName;
            // Saved before UMConfigure.init, so the channel stays stored even if the SDK call
            // throws.
            SPUtils.getInstance().put(ConfigKey.APP_CHANNEL_NO,channelName);
            UMConfigure.init(context, appKey,  channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }catch (Exception e){
            Log.e("友盟初始化异常",e.getMessage());
            e.printStackTrace();
        }

    }
}
