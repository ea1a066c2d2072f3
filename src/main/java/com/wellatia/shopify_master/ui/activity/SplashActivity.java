/*
 * Launch screen that shows YsDialog first: an error result exits the app and a success result runs
 * initData. initData sets up app config, starts six background config requests and then requests
 * the ad switch. setConfig saves each config answer under its own key, and the six requests are
 * not awaited. Only the ad-switch answer decides what happens next. The value "0" hands the
 * container to PlatFormAdUtil for a start ad, while any other value, an error or a refused request
 * opens MainActivity after 2500 ms.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.wellatia.shopify_master.App;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.config.InitUmConfig;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.dialog.YsDialog;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.system.DeviceUuidFactory;
import com.wellatia.shopify_master.utils.PlatFormAdUtil;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

/**
 * 启动Activity
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Holds the start ad; toMainActivity clears it before finishing.
     */
    private FrameLayout mSplashContainer;

    private boolean mForceGoMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.transparencyBar(this);
        mSplashContainer = findViewById(R.id.splash_container);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        // Nothing else loads until this dialog reports success; error exits the whole app.
        YsDialog.showYsDialog(SplashActivity.this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                App.exitAPP();
            }
        });

    }

    private void initData() {//加载友盟
        // Runs only after the dialog's success, so these initializers wait for it.
        App.initConfig();
        InitUmConfig.init(this);

        // Each call is an independent async request; completion order is not fixed, and failures
        // are only logged.
        setConfig(ConfigKey.APP_QQ_GROUP_SWITCH);
        setConfig(ConfigKey.APP_WX_GROUP_SWITCH);
        setConfig(ConfigKey.APP_FREQUENTLY_SWITCH);
        setConfig(ConfigKey.APP_FILING_SWITCH);
        setConfig(ConfigKey.APP_VIP_SERVICE_PROTOCOL);
        setConfig(ConfigKey.APP_RENEWAL_AGREEMENT);

        // Only this request steers navigation.
        getConfigData(ConfigKey.APP_AD_SWITCH);


    }


    private void getConfigData(String keyword) {
        try {
            ReqConfig rc = new ReqConfig();
            rc.setAppId(ConfigKey.MY_APP_ID);
            // Falls back to a fixed default channel when none is stored.
            rc.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            rc.setAppCode("1.1.0");

            rc.setKeyword(keyword);
            rc.setToken(ResponseUtils.getUserToken());
            DeviceUuidFactory uuidFactory = DeviceUuidFactory.getInstance(this);
            String did = String.valueOf(uuidFactory.getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app.aoid");
            // A stored "app.aoid" takes precedence; if it is empty or missing, the device UUID is
            // sent.
            rc.setDeviceNo(!StringUtils.isEmpty(aoid) ? aoid : did);


            // Every failure path here ends in goToMainActivity so the splash does not stall: a
            // network error, a refused response, an unparsable body and an exception while
            // building the request.
            RequestConfig.getData(rc, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {

                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        Log.d(TAG, response);

                        ConfigBean configBean;
                        try {
                            configBean = new Gson().fromJson(response, ConfigBean.class);
                        } catch (JsonSyntaxException e) {
                            // A body that is not a config answer moves on, as a failed request does.
                            Log.e(TAG, "getConfigData: " + e);
                            goToMainActivity();
                            return;
                        }

                        // Defaults for empty data: adSwitch "-1" (not "0", so no ad), type AD_CSJ
                        // and pay type "-1". They are still written below, overwriting earlier
                        // stored values.
                        String adSwitch = "-1";
                        String adType = ConfigKey.AD_CSJ;
                        String payType = "-1";
                        // Only the first data entry is read.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            adSwitch = configBean.getData().get(0).getConfigValue();

                            String at = configBean.getData().get(0).getAdType();
                            payType = configBean.getData().get(0).getPayType();

                            // An empty ad type from the server keeps the default instead of being
                            // stored.
                            if (!EmptyUtils.isEmpty(at)) {
                                adType = at;
                            }
                        }

                        SPUtils.getInstance().put(ConfigKey.APP_AD_SWITCH, adSwitch);
                        SPUtils.getInstance().put(ConfigKey.APP_AD_TYPE, adType);
                        SPUtils.getInstance().put("app.pay.switch", payType);


                        Log.d(TAG, "getAppAdSwitch result=========== " + adSwitch);

                        // Example: configValue "0" shows the start ad, while "1" or the default
                        // "-1" goes to the main screen after 2500 ms. The ad branch does not call
                        // goToMainActivity.
                        if ("0".equals(adSwitch)) {
                            PlatFormAdUtil.getStartAd(SplashActivity.this, mSplashContainer);
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        // A refused request moves on to the main screen, as a failed one does.
                        goToMainActivity();
                    }
                }

            });
        } catch (Exception e) {

            goToMainActivity();

        }
    }

    //获取配置项并保存
    public void setConfig(String configKey) {
        // Builds the same request as getConfigData but never navigates. On success with data, it
        // stores the first entry's configValue under configKey itself.
        try {
            ReqConfig rc = new ReqConfig();
            rc.setAppId(ConfigKey.MY_APP_ID);
            rc.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            rc.setAppCode("1.1.0");

            rc.setKeyword(configKey);
            rc.setToken(ResponseUtils.getUserToken());
            DeviceUuidFactory uuidFactory = DeviceUuidFactory.getInstance(this);
            String did = String.valueOf(uuidFactory.getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app.aoid");
            rc.setDeviceNo(!StringUtils.isEmpty(aoid) ? aoid : did);

            RequestConfig.getData(rc, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        Log.d(TAG, response);

                        ConfigBean configBean;
                        try {
                            configBean = new Gson().fromJson(response, ConfigBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e(TAG, "setConfig: " + e);
                            return;
                        }
                        // Empty data leaves any previously stored value for this key untouched.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            SPUtils.getInstance().put(configKey, configBean.getData().get(0).getConfigValue());

                            if (configKey.equals(ConfigKey.APP_FREQUENTLY_SWITCH)) {//切换常见问题url
                                // For this key the entry's remark is also saved, under "html_url".
                                SPUtils.getInstance().put("html_url", configBean.getData().get(0).getRemark());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setConfig: " + e);
        }
    }

    /**
     * 延时跳转
     **/
    private void goToMainActivity() {
        // Keeps the splash visible for 2500 ms; new Handler() binds to the calling thread's
        // looper.
        new Handler().postDelayed(() -> toMainActivity(), 2500);
    }

    /**
     * 跳转到主页面
     */
    private void toMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Clears the ad container, then finishes, so pressing back from the main screen does not
        // return here.
        mSplashContainer.removeAllViews();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
