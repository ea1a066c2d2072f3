/*
 * Sells membership recharge products and takes payment for the chosen one, while showing the
 * user's login and membership state in a header. onCreate binds the views, builds the horizontal
 * product list and requests the products from the server. Tapping an item stores its index in
 * currentPosition, updates the price and discount labels and calls show to switch the payment
 * layout. The pay button requires the agreement checkbox and reads the selected pay icon before
 * toPay creates a server order and hands it to a web pay page, the WeChat SDK or Alipay. onResume
 * and onActivityResult refresh the header after login or payment.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.ui.adapter.RechageProductDataAdapter;
import com.wellatia.shopify_master.utils.LoginUtil;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class ReChangeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only by the logs in toPay; the product request logs with a literal tag instead.
     */
    private final String TAG = "ReChangeActivity";

    @BindView(R.id.rechage_rec_view)
    RecyclerView rechageRecView;
    @BindView(R.id.rechage_price)
    TextView rechagePrice;
    @BindView(R.id.rechage_reduced)
    TextView rechageReduced;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.user_tip)
    TextView user_tip;

    @BindView(R.id.my_user_head)
    CircleImageView my_user_head;
    @BindView(R.id.rechage_date)
    TextView rechage_date;
    @BindView(R.id.rechage_vip)
    LinearLayout rechage_vip;

    private RelativeLayout  layout_weixin;

    private RelativeLayout  layout_zhifuba;

    private RechageProductDataAdapter rechageAapter;

    /**
     * Index into rechageList of the product the user picked; it is written by the item click
     * listener and read by toPay, which bounds-checks it against the current list.
     */
    private int currentPosition = 0; //默认选中香一个位置

    private PromptDialog promptDialog;

    /**
     * Starts as an empty list handed to the adapter, then is replaced by the server's list in
     * getProductDataList; show, the click listener and toPay all index into whichever list is
     * current.
     */
    private List<RechageBean> rechageList = new ArrayList<>();

    /**
     * Format template with one %s, filled by show with the product's single amount and shown only
     * for products whose signType is 1.
     */
    private String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";

    /**
     * The selected state of these two icons is the only record of the chosen pay channel: btn_pay
     * sends channel 1 when ivWeiXin is selected, otherwise channel 2 when ivZhiFuBao is, and
     * nothing when neither is.
     */
    @BindView(R.id.iv_pay_type_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.iv_pay_type_zhifubao)
    ImageView ivZhiFuBao;


    /**
     * Holds the filled renewal notice; show makes it visible only for signType 1 products.
     */
    @BindView(R.id.dy_txt)
    TextView dyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the StatusBarUtil calls and findViewById.
        // ButterKnife.bind must precede initData, which uses the bound RecyclerView. promptDialog
        // is created first because the network callbacks started by initData may call showError on
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_change);
        //状态栏透明和间距处理
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);

        promptDialog = new PromptDialog(this);

        ButterKnife.bind(this);
        initData();
        // Registers with the WeChat SDK before any pay button press can reach WXPayUtil.startPay.
        WXPayUtil.registerApp(this);
        initDy();
    }

    /**
     * Wires the four agreement links to WebViewActivity. The renewal and VIP-service links read a
     * URL from SPUtils and fall back to a fixed address when the stored value is empty. The
     * privacy and user-agreement links pass a configKey extra instead of a url.
     */
    private void initDy(){

        findViewById(R.id.btn_dy).setOnClickListener(v->{
            String  appRenewalAgreement = SPUtils.getInstance().getString(ConfigKey.APP_RENEWAL_AGREEMENT);
            if (StringUtils.isEmpty( appRenewalAgreement)) {
                appRenewalAgreement = "https://docs.example/doc/renewal-agreement";
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", appRenewalAgreement);
            intent.putExtra("title", "自动续费协议");
            startActivity(intent);
        });

        findViewById(R.id.vip_privacy).setOnClickListener(v->{
            String  vipServicProtocol = SPUtils.getInstance().getString(ConfigKey.APP_VIP_SERVICE_PROTOCOL);
            if (StringUtils.isEmpty( vipServicProtocol)) {
                vipServicProtocol = "https://docs.example/doc/vip-service-protocol";
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", vipServicProtocol);
            intent.putExtra("title", "会员服务协议");
            startActivity(intent);
        });


        findViewById(R.id.privacy).setOnClickListener(view -> {
            Intent intent = new Intent(ReChangeActivity.this, WebViewActivity.class);
            intent.putExtra("configKey", ConfigKey.APP_PRIVACY_URL);
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });

        findViewById(R.id.agreement).setOnClickListener(view -> {
            Intent intent = new Intent(ReChangeActivity.this, WebViewActivity.class);
            intent.putExtra("configKey", ConfigKey.APP_PROTOCOL_URL);
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
    }

    /**
     * Called for every product switch and for the first product after loading. It always unchecks
     * the agreement box, so the user must agree again for each product. For signType 1 it hides
     * the WeChat row, selects the Alipay icon and shows the renewal agreement link and notice. Any
     * other signType restores the WeChat row, selects WeChat and shows the VIP service link
     * instead.
     */
    private void   show(int index){
        CheckBox  ys_check =   findViewById(R.id.ys_check);
        ys_check.setChecked(false);
        RechageBean  rechageBean = rechageList.get(index);
        if(rechageBean.getSignType()==1){
            findViewById(R.id.layout_weixin).setVisibility(View.GONE);
            findViewById(R.id.iv_pay_type_weixin).setSelected(false);
            findViewById(R.id.iv_pay_type_zhifubao).setSelected(true);
            findViewById(R.id.btn_dy).setVisibility(View.VISIBLE);
            findViewById(R.id.vip_privacy).setVisibility(View.GONE);
            dyTxt.setVisibility(View.VISIBLE);
            // For example, a singleAmount of 15 makes the notice begin "体验结束后15元/月".
            dyTxt.setText( String.format( renewal,   rechageBean.getSingleAmount()));
        }else{
            findViewById(R.id.layout_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_pay_type_weixin).setSelected(true);
            findViewById(R.id.iv_pay_type_zhifubao).setSelected(false);
            findViewById(R.id.btn_dy).setVisibility(View.GONE);
            findViewById(R.id.vip_privacy).setVisibility(View.VISIBLE);
            dyTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ResponseUtils.isLogin()) {
            user_name.setText("请登录账号");
            user_tip.setText("登陆享受更多特权");
            Glide.with(this)
                    .load(R.mipmap.default_avatar)
                    .fitCenter().into(my_user_head);
            rechage_vip.setVisibility(View.GONE);
        } else {
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo data) {
                    user_name.setText(data.getUserName());
                    if (!StringUtils.isEmpty(data.getAvatar())) {
                        Glide.with(ReChangeActivity.this)
                                .load(data.getAvatar())
                                .fitCenter().into(my_user_head);
                    }
                    if (ResponseUtils.isVipUser()) {
                        user_tip.setText("会员时间还剩" + ResponseUtils.getExpiresDateDays() + "天");
                        rechage_vip.setVisibility(View.VISIBLE);
                        rechage_date.setText(ResponseUtils.getExpiresDate("yyyy-MM-dd") + "  到期");
                    } else {
                        user_tip.setText("未开通会员");
                        rechage_vip.setVisibility(View.GONE);
                    }
                }

                @Override
                public void error(String error) {
                    Toast.makeText(ReChangeActivity.this, error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The layout manager uses a single horizontal row of products. The adapter wraps the
     * still-empty rechageList. The product request is only fired here, and its callback later
     * fills the list through updateData.
     */
    private void initData() {

        /**
         * 1 布局管理器
         * StaggeredGridLayoutManager 瀑布流布局 第一个参数，跨度数，列数
         * 第二个 是方向 横向/纵向
         */
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        /**
         * 2  recyclerView 数据填充
         */
        rechageAapter = new RechageProductDataAdapter(this, rechageList);

        getProductDataList();

        rechageRecView.setLayoutManager(manager);
        rechageRecView.setAdapter(rechageAapter);

        // The index is checked against the current list before use. The discount label is price
        // minus salePrice: a price of 30 with a salePrice of 18 gives "已优惠￥12". Any exception in
        // the update is printed and otherwise ignored.
        rechageAapter.setOnItemClickListener(index -> {
            try {
                if (index >= 0 && index < rechageList.size()) {
                    currentPosition = index;
                    rechagePrice.setText("￥" + rechageList.get(index).getSalePrice());
                    rechageReduced.setText("已优惠￥" + (rechageList.get(index).getPrice() - rechageList.get(index).getSalePrice()));
                    show(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_pay, R.id.my_user_head, R.id.user_vip_name, R.id.layout_weixin, R.id.layout_zhifubao})
    @Override
    public void onClick(View v) {
        // A single handler serves all the ButterKnife-bound clicks listed in @OnClick and
        // dispatches on the view id.
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;

            // Payment is blocked until the agreement checkbox is ticked. Since show unchecks it on
            // each product change, agreement is always for the product currently shown.
            case R.id.btn_pay:
                CheckBox ys_check =   findViewById(R.id.ys_check);
                if(!ys_check.isChecked()){
                    ToastUtils.showShort("请阅读并同意协议后操作！");
                    return;
                }
                if(ivWeiXin.isSelected()){
                    toPay(1);
                }else if(ivZhiFuBao.isSelected()){
                    toPay(2);
                }
                break;
            // The two channel rows act as a radio pair by setting the icons' selected states in
            // opposite directions, and btn_pay reads those states.
            case R.id.layout_weixin:
                ivWeiXin.setSelected(true);
                ivZhiFuBao.setSelected(false);
                break;

            case R.id.layout_zhifubao:
                ivWeiXin.setSelected(false);
                ivZhiFuBao.setSelected(true);
                break;

            // Tapping the name or avatar opens login only for a logged-out user; for a logged-in
            // user it does nothing.
            case R.id.user_vip_name:
            case R.id.my_user_head:
                if (!ResponseUtils.isLogin()) {
                    login();
                }
                break;
        }
    }

    /**
     * Requests the product list with useType "0", appId "shopify" and the stored user token. The
     * response is unwrapped by ResponseBaseUtils.getRealResponse before Gson parses it. The list
     * is taken only when the code is "0" and data is non-null; a network error shows "获取不到支付产品".
     */
    private void getProductDataList() {
        try {
            ReqRechageBean reqCommonBean = new ReqRechageBean();
            reqCommonBean.setUseType("0");
            reqCommonBean.setAppId("shopify");
            reqCommonBean.setToken(ResponseUtils.getUserToken());
            RequestGetProductInfo.getData(reqCommonBean,   new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("ReChangeActivity", "网络错误:" + e.getMessage());
                    promptDialog.showError("获取不到支付产品");
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d("ReChangeActivity", "h返回:" + result);
                    RespRechageBean rechageData = new Gson().fromJson(result, RespRechageBean.class);
                    if(rechageData!=null){
                        if("0".equals(rechageData.getCode())){
                            if(rechageData.getData()!=null){
                                rechageList = rechageData.getData();
                                // WeChat is selected as the default channel here, but show(0)
                                // below replaces that choice when the first product has signType
                                // 1.
                                ivWeiXin.setSelected(true);
                                rechageAapter.updateData(rechageData.getData());
                                // 没有产品时不显示首项价格
                                if (rechageList.isEmpty()) {
                                    return;
                                }
                                rechagePrice.setText("￥" + rechageList.get(0).getSalePrice());
                                rechageReduced.setText("已优惠￥" + (rechageList.get(0).getPrice() - rechageList.get(0).getSalePrice()));
                                show(0);
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while building or sending the request land here. They are
            // logged and no dialog is shown.
            Log.e("ReChangeActivity", "h返回:" + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI first, then checked for the login and web-payment
        // request codes handled below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 登录回调
        if (requestCode == LoginUtil.LOGIN_REQUEST_CODE && data != null) {
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    //回调设置token
                    ResponseUtils.setUserToken(resultKey);
                    LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                        @Override
                        public void success(RespUserInfoBean.UserInfo data) {
                            user_name.setText(data.getUserName());
                            if (!StringUtils.isEmpty(data.getAvatar())) {
                                Glide.with(ReChangeActivity.this)
                                        .load(data.getAvatar())
                                        .fitCenter().into(my_user_head);
                            }
                            if (ResponseUtils.isVipUser()) {
                                user_tip.setText("会员时间还剩" + ResponseUtils.getExpiresDateDays() + "天");
                                rechage_vip.setVisibility(View.VISIBLE);
                                rechage_date.setText(ResponseUtils.getExpiresDate("yyyy-MM-dd") + "  到期");
                            } else {
                                user_tip.setText("未开通会员");
                                rechage_vip.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void error(String error) {
                            Toast.makeText(ReChangeActivity.this, error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2184 is the request code toPay uses when it opens PayWebBaseActivity. When that page
        // returns data, user info is fetched again so the header shows any membership change from
        // the payment.
        if (requestCode == 2184 && data != null) {
            try {
                LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                    @Override
                    public void success(RespUserInfoBean.UserInfo data) {
                        user_name.setText(data.getUserName());
                        if (!StringUtils.isEmpty(data.getAvatar())) {
                            Glide.with(ReChangeActivity.this)
                                    .load(data.getAvatar())
                                    .fitCenter().into(my_user_head);
                        }
                        if (ResponseUtils.isVipUser()) {
                            user_tip.setText("会员时间还剩" + ResponseUtils.getExpiresDateDays() + "天");
                            rechage_vip.setVisibility(View.VISIBLE);
                            rechage_date.setText(ResponseUtils.getExpiresDate("yyyy-MM-dd") + "  到期");
                        } else {
                            user_tip.setText("未开通会员");
                            rechage_vip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String error) {
                        Toast.makeText(ReChangeActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付通道 1:微信  2：支付宝
     */

    private void toPay(int payType) {
        // The empty-list check only shows an error. The order itself is guarded by the login check
        // and the currentPosition bounds check, and a logged-out user is sent to login instead.
        // Any exception while preparing the order shows a generic failure dialog.
        try {
            if (rechageList == null || rechageList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            if (ResponseUtils.isLogin()) {
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    //获取当前充值项目
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    /**
                     * 参数实体类
                     */
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    reqOrderBean.setPayType(payType);
                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    reqOrderBean.setAppId("shopify");
                    // The channel number is read from SPUtils under "app_channel_no" and sent with
                    // the payType, token, appId and the chosen productId.
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
                    reqOrderBean.setProductId(rechageBean.getProductId());
                    /**
                     * 获取信息
                     */
                    RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                            promptDialog.showError("支付失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The unwrapped response is parsed twice: as RespCommon to check that
                            // the code is "0", then as RespOrderBean for the payment fields. An
                            // empty result shows "支付异常", and a non-zero code shows the server's
                            // msg.
                            String result = ResponseBaseUtils.getRealResponse(response);
                            Log.d(TAG, "getPrepayId success=====" + result);
                            if (EmptyUtils.isNotEmpty(result)) {
                                RespCommon baseResult = new Gson().fromJson(result, RespCommon.class);
                                if (baseResult != null && "0".equals(baseResult.getCode())) {
                                    /**
                                     * 获取第三方支付宝或者微信支付参数
                                     */
                                    RespOrderBean orderBean = new Gson().fromJson(result, RespOrderBean.class);
                                    // For channel 1, a non-blank mwebUrl means payment happens in
                                    // PayWebBaseActivity, which receives the url, outTradeNo,
                                    // payDomain and the 2184 request code, and onActivityResult
                                    // reacts to its return. A blank mwebUrl sends the order and
                                    // product to the native WeChat flow in WXPayUtil.startPay.
                                    if(payType==1){
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(ReChangeActivity.this, PayWebBaseActivity.class);
                                            // 携带appId的附加参数
                                            intent.putExtra("appId", "shopify");
                                            // 提供标题
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        }else{
                                            WXPayUtil.startPay(orderBean, rechageBean);
                                        }
                                    }else if(payType==2){
                                          // For channel 2, AlipayUtils runs the payment with the
                                          // order and product and reports back through
                                          // NotifyListener. On success it shows a message,
                                          // notifies the server with the order's prepayid and
                                          // calls ResponseUtils.updateLogin so membership data can
                                          // refresh; on error it only shows "支付失败".
                                          new AlipayUtils(ReChangeActivity.this, new NotifyListener() {
                                              @Override
                                              public void success(Object response) {
                                                  promptDialog.showSuccess("支付成功");
                                                  AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                  //支付完成后更新用户信息
                                                  ResponseUtils.updateLogin();
                                              }

                                              @Override
                                              public void error(Object response) {
                                                  promptDialog.showError("支付失败");
                                              }
                                          }).startPay(orderBean,rechageBean);
                                    }
                                } else {
                                    //上传充值参数、校验失败
                                    promptDialog.showError(baseResult.getMsg());
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            } else {
                login();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }


    //去登录
    private void login() {
        // Starts login through LoginUtil with no extra argument. onActivityResult handles results
        // returned under LoginUtil.LOGIN_REQUEST_CODE by storing the resultKey token and reloading
        // the header.
        LoginUtil.toLogin(this, null);
    }


}
