// Stand-in for the maker's com.zsxf.framework (not served): the WeChat Pay billing service. A plain
// stand-in with no payment behind it: every payment answers unpaid.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    public static void registerApp(Context context) {
        Log.i("WXPayUtil", "no WeChat app to register with");
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        Log.i("WXPayUtil", "no billing service here: " + order.getData().getOutTradeNo() + " stays unpaid");
        ToastUtils.showShort("支付未完成");
    }
}
