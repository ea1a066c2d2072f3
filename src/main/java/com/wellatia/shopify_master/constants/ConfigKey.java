/*
 * Shared string constants: keys for config and preference lookups, three ad platform identifiers,
 * ad slot codes and an app id. In the shown code only APP_CHANNEL_NO is read, as the SPUtils key
 * under which InitUmConfig saves the channel name.
 */
package com.wellatia.shopify_master.constants;

public class ConfigKey {
    public static final String APP_RENEWAL_AGREEMENT = "app.renewal.agreement";
    public static final String APP_PROTOCOL_URL = "app.protocol.url";
    public static final String APP_PRIVACY_URL = "app.privacy.url";
    public static final String APP_VIP_SERVICE_PROTOCOL = "app.vip.service.protocol";
    public static final String APP_COUPON_SWITCH = "app.coupon.switch";
    public static final String APP_PAY_SWITCH = "app.pay.switch";
    public static final String APP_WX_GROUP_SWITCH = "app.wx.group.switch";
    public static final String APP_QQ_GROUP_SWITCH = "app.qq.group.switch";
    public static final String APP_FILING_SWITCH ="app.filing.switch";
    public static final String APP_ACTIVITY_SWITCH ="app.activity.switch";
    public static final String APP_AD_SWITCH ="app.ad.switch";
    public static final String APP_FREQUENTLY_SWITCH ="app.frequently.switch";
    public static final String APP_CONTACT_URL ="app.contact.url";
    public static final String APP_CONTACT_QQ_URL ="app.contact.qq.url";
    /**
     * Unlike the dotted keys above, this one uses underscores. Code that reads the stored channel
     * must use this exact string.
     */
    public static final String APP_CHANNEL_NO ="app_channel_no";

    // 三方 广告 平台 CSJ、GDT、KS
    public static final String APP_AD_TYPE ="app.ad.type";
    public static final String AD_GDT = "gdtad";
    public static final String AD_CSJ="csjad";
    public static final String AD_KS ="ksad";

    // 开始、激励、插运 代码位
    public static final String SPLASH_CODE ="YOUR_SPLASH_CODE";
    public static final String REWARD_CODE ="YOUR_REWARD_CODE";
    public static final String SCREEN_CODE ="YOUR_SCREEN_CODE";


    /**
     * Plain constant with no lookup logic; changing it changes every place that reads
     * ConfigKey.MY_APP_ID.
     */
    public static final String MY_APP_ID="shopify";


}
