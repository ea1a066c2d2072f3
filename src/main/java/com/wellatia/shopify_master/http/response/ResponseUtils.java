/*
 * Judges whether a JSON answer succeeded, and keeps the signed-in user in the default SPUtils
 * store: the token under one key and the user info as Gson JSON under another. Being signed in
 * depends only on a non-empty token. The VIP state reads the stored info back on every call and
 * compares its parsed expiry with the current time. updateLogin refreshes that info through
 * LoginUtil, which saves it with setUserInfo. loginOut removes both keys together, so no user info
 * outlives the token.
 */
package com.wellatia.shopify_master.http.response;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatia.shopify_master.utils.DateUtils;
import com.wellatia.shopify_master.utils.EmptyUtils;
import com.wellatia.shopify_master.utils.LoginUtil;
import com.zsxf.framework.bean.resp.RespUserInfoBean;

import java.util.Date;

/**
 * Answers' success check, and the signed-in user: the token and the user info with its VIP state.
 */
public class ResponseUtils {

    private static final String TOKEN_KEY = "user_token";
    private static final String USER_INFO_KEY = "user_info";

    /**
     * A body is a success when it is a JSON object whose code is "0".
     */
    public static boolean isSuccess(String response) {
        // An empty body is refused before parsing, and any parse or type error below also gives
        // false instead of throwing.
        if (EmptyUtils.isEmpty(response)) return false;
        try {
            JsonObject json = new Gson().fromJson(response, JsonObject.class);
            // A body that parses to JSON null, or has no code field, counts as failure. A numeric
            // code 0 also passes, because getAsString turns it into "0".
            JsonElement code = json == null ? null : json.get("code");
            return code != null && !code.isJsonNull() && "0".equals(code.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(TOKEN_KEY);
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(TOKEN_KEY, token);
    }

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    public static void loginOut() {
        SPUtils.getInstance().remove(TOKEN_KEY);
        SPUtils.getInstance().remove(USER_INFO_KEY);
    }

    public static void setUserInfo(RespUserInfoBean.UserInfo userInfo) {
        SPUtils.getInstance().put(USER_INFO_KEY, new Gson().toJson(userInfo));
    }

    private static RespUserInfoBean.UserInfo getUserInfo() {
        String json = SPUtils.getInstance().getString(USER_INFO_KEY);
        // An empty stored value gives null, which isVipUser and expires treat as having no user.
        return StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, RespUserInfoBean.UserInfo.class);
    }

    private static Date expires() {
        RespUserInfoBean.UserInfo info = getUserInfo();
        if (info == null || StringUtils.isEmpty(info.getExpiresDate())) return null;
        // Gives null when there is no info or no expiry string. Otherwise the string is parsed
        // with the DATETIME_DEFAULT pattern.
        return DateUtils.parseDate(info.getExpiresDate(), DateUtils.DATETIME_DEFAULT);
    }

    /**
     * A signed-in user whose VIP flag is "1" and whose expiry date is still ahead.
     */
    public static boolean isVipUser() {
        RespUserInfoBean.UserInfo info = getUserInfo();
        Date expires = expires();
        // All four conditions must hold. For example, flag "1" with expiry 2099-01-01 00:00:00 and
        // a stored token gives true, while the same info with an empty token gives false.
        return isLogin() && info != null && "1".equals(info.getVipFlag())
                && expires != null && expires.after(new Date());
    }

    public static String getExpiresDate(String format) {
        Date expires = expires();
        // Gives an empty string, not null, when there is no usable expiry.
        return expires == null ? "" : DateUtils.getDataTime(expires.getTime(), format);
    }

    public static long getExpiresDateDays() {
        return DateUtils.differentDays(new Date(), expires());
    }

    /**
     * Reloads the user info, and so the VIP state, from the server.
     */
    public static void updateLogin() {
        // Both callbacks are empty because LoginUtil.getUserInfo itself stores the new info on
        // success, and on error the old info stays. The call is asynchronous, so isVipUser sees
        // the update only after the answer arrives.
        LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
            @Override
            public void success(RespUserInfoBean.UserInfo data) {
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
