// Stand-in for the maker's com.zsxf.framework (not served): the Alipay billing service. A plain
// stand-in with no payment behind it: every payment answers unpaid.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        Log.i("AlipayUtils", "no billing service here: " + order.getData().getOutTradeNo() + " stays unpaid");
        new Handler(Looper.getMainLooper()).post(() -> listener.error("unpaid"));
    }

    public static void notifyOrder(String prepayId) {
        Log.i("AlipayUtils", "paid order not reported, no billing service here: " + prepayId);
    }
}
