/*
 * Exercises ReChangeActivity under Robolectric against the server replacement. It covers product
 * selection and the price, payment-type and renewal views it changes, signing in through
 * LoginActivity and handing the result back, the agreement and login checks before an order, the
 * orders the server records, the link entries, and how a user the server marks as VIP is shown.
 * open() settles so the screen's first requests are answered. pay() ticks the agreement before
 * tapping pay. Server state is read through orders() and changed through Screens.signIn and
 * makeVip.
 */
package com.wellatia.shopify_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.ui.activity.ReChangeActivity;
import com.wellatia.shopify_master.ui.activity.WebViewActivity;
import com.zsxf.framework.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.fresh();
    }

    private static Activity open() {
        Activity vip = Robolectric.buildActivity(ReChangeActivity.class).setup().get();
        // Waits until the products and user requests are answered before any check.
        Screens.settle();
        return vip;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The text of the latest toast; ToastUtils shows it in a view of its own. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void pay(Activity vip) {
        ((CheckBox) vip.findViewById(R.id.ys_check)).setChecked(true);
        Screens.tap(vip, "btn_pay");
    }

    @Test
    public void productsShowTheSelectedPriceAndSignTypeOneSwitchesToRenewal() {
        Activity vip = open();
        RecyclerView products = vip.findViewById(R.id.rechage_rec_view);
        // Three products arrive, with the first selected at the start.
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("￥18.0", text(vip, R.id.rechage_price));
        assertEquals("已优惠￥12.0", text(vip, R.id.rechage_reduced));
        assertEquals(View.VISIBLE, visibility(vip, R.id.layout_weixin));
        assertTrue(vip.findViewById(R.id.iv_pay_type_weixin).isSelected());
        assertEquals(View.GONE, visibility(vip, R.id.dy_txt));

        // The second product turns the screen into the renewal form: WeChat hidden, Alipay
        // selected, renewal button shown and the VIP privacy link hidden.
        Screens.tap(products.getChildAt(1));
        assertEquals("￥12.0", text(vip, R.id.rechage_price));
        assertEquals("已优惠￥18.0", text(vip, R.id.rechage_reduced));
        assertEquals(View.GONE, visibility(vip, R.id.layout_weixin));
        assertFalse(vip.findViewById(R.id.iv_pay_type_weixin).isSelected());
        assertTrue(vip.findViewById(R.id.iv_pay_type_zhifubao).isSelected());
        assertEquals(View.VISIBLE, visibility(vip, R.id.btn_dy));
        assertEquals(View.GONE, visibility(vip, R.id.vip_privacy));
        // Only the start is fixed, because more text follows the monthly price.
        assertTrue(text(vip, R.id.dy_txt).startsWith("体验结束后15.0元/月"));

        // The third product returns to the plain purchase form.
        Screens.tap(products.getChildAt(2));
        assertEquals("￥168.0", text(vip, R.id.rechage_price));
        assertEquals(View.VISIBLE, visibility(vip, R.id.layout_weixin));
        assertEquals(View.GONE, visibility(vip, R.id.dy_txt));
    }

    @Test
    public void signingInThroughTheStandInShowsTheUser() {
        Activity vip = open();
        assertEquals("请登录账号", text(vip, R.id.user_name));
        assertEquals(View.GONE, visibility(vip, R.id.rechage_vip));

        Screens.tap(vip, "my_user_head");
        // The screen waits for the login result, so the intent is taken from the for-result queue
        // together with its request code.
        ShadowActivity.IntentForResult login = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2457, login.requestCode);

        Activity signIn = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        // With an empty name, the first tap leaves the login screen open.
        Screens.tap(signIn, "登录");
        assertFalse(signIn.isFinishing());
        ((EditText) Screens.find(signIn.getWindow().getDecorView(), "用户名")).setText("小王");
        Screens.tap(signIn, "登录");
        assertTrue(signIn.isFinishing());
        Intent result = shadowOf(signIn).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        // Hands the login result back as the system would, then settles so the user request is
        // answered.
        shadowOf(vip).receiveResult(login.intent, Activity.RESULT_OK, result);
        Screens.settle();
        assertTrue(ResponseUtils.isLogin());
        assertEquals("小王", text(vip, R.id.user_name));
        assertEquals("未开通会员", text(vip, R.id.user_tip));
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void payingNeedsTheAgreementAndALoginAndStaysUnpaid() {
        Activity vip = open();
        // Without the agreement ticked, only a toast appears and no order is made.
        Screens.tap(vip, "btn_pay");
        assertEquals("请阅读并同意协议后操作！", toast());
        pay(vip);
        // Not signed in, paying opens login instead of making an order.
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.orders().isEmpty());

        // Signs in by storing the token directly, so no login screen opens on the next pay.
        Screens.signIn(server, "小王");
        pay(vip);
        List<JsonObject> orders = server.orders();
        assertEquals(1, orders.size());
        assertEquals("vip-month", orders.get(0).get("productId").getAsString());
        // The first product orders with payType "1", and the renewal product below with "2".
        assertEquals("1", orders.get(0).get("payType").getAsString());
        // No payment completes here, so the order stays unfinished and the user does not become
        // VIP.
        assertEquals("支付未完成", toast());

        Screens.tap(((RecyclerView) vip.findViewById(R.id.rechage_rec_view)).getChildAt(1));
        pay(vip);
        assertEquals("2", server.orders().get(1).get("payType").getAsString());
        assertTrue(Screens.shows(vip.getWindow().getDecorView(), "支付失败"));
        assertEquals("unpaid", server.orders().get(1).get("status").getAsString());
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() {
        // The server does not know this token, so it refuses the order with its own message.
        ResponseUtils.setUserToken("no-such-token");
        Activity vip = open();
        pay(vip);
        assertTrue(Screens.shows(vip.getWindow().getDecorView(), "请先登录"));
        // The server records no refused order.
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void linksOpenTheirPages() {
        Activity vip = open();
        // Each row holds a view id, an extra name and the value that extra must carry.
        String[][] links = {{"agreement", "configKey", "app.protocol.url"}, {"privacy", "configKey", "app.privacy.url"},
                {"vip_privacy", "url", "https://docs.example/doc/vip-service-protocol"}};
        for (String[] link : links) {
            Screens.tap(vip, link[0]);
            Intent page = shadowOf(vip).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The agreement and privacy links pass a config key, and the VIP link passes an
            // address.
            assertEquals(link[2], page.getStringExtra(link[1]));
        }
        Screens.tap(((RecyclerView) vip.findViewById(R.id.rechage_rec_view)).getChildAt(1));
        // The renewal address is stored after the screen opened, so it must be read when the
        // button is tapped.
        SPUtils.getInstance().put("app.renewal.agreement", server.url() + "/doc/renewal.html");
        Screens.tap(vip, "btn_dy");
        assertEquals(server.url() + "/doc/renewal.html", shadowOf(vip).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void vipStateShowsOnlyForAUserTheTestMadeVip() {
        String token = Screens.signIn(server, "小李");
        // Makes the user VIP on the server before the screen opens.
        server.makeVip(token, "2099-01-01 00:00:00");
        Activity vip = open();
        assertEquals("小李", text(vip, R.id.user_name));
        // The days left depend on the current date, so only the pattern is checked.
        assertTrue(text(vip, R.id.user_tip).matches("会员时间还剩\\d+天"));
        // The expected text has two spaces before the suffix.
        assertEquals("2099-01-01  到期", text(vip, R.id.rechage_date));
        assertEquals(View.VISIBLE, visibility(vip, R.id.rechage_vip));
        // For a VIP user, opening the screen starts nothing.
        assertNull(shadowOf(vip).getNextStartedActivity());
    }
}
