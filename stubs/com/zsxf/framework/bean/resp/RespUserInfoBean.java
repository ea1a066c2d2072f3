// Stand-in for the maker's com.zsxf.framework (not served): the signed-in user and the VIP state.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespUserInfoBean extends RespCommon {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String userName;
        private String avatar;
        /** "1" for a VIP user. */
        private String vipFlag;
        /** yyyy-MM-dd HH:mm:ss, empty when the user never was VIP. */
        private String expiresDate;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public String getExpiresDate() {
            return expiresDate;
        }
    }
}
