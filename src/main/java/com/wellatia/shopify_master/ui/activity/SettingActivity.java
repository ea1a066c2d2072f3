/*
 * Settings screen: shows the version, a stored switch and the filing number, and sends taps to
 * logout, account removal, cache cleaning, the version check and two web pages. onCreate sets the
 * layout, adjusts the bars and binds views before initView, which reads the bound fields. Logout
 * and removal share one confirmation dialog. Confirming calls ResponseUtils.loginOut, shows a
 * success prompt and closes the screen after a delay. One PromptDialog, created in initView, shows
 * every loading and result message.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 设置页
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "IndexCourseDetailActivity";

    /**
     * Shared by the cleaning, version check and logout prompts.
     */
    private PromptDialog promptDialog;


    @BindView(R.id.version_txt)
    TextView versionTxt;
    @BindView(R.id.remove_btn)
    LinearLayout remove_btn;
    @BindView(R.id.login_out)
    LinearLayout login_out;

    @BindView(R.id.beian_number)
    TextView beian_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(this.findViewById(R.id.my_topbar), this);
        // Must follow setContentView, because binding searches the window's views; initView then
        // relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        promptDialog = new PromptDialog(this);
        // Fixed string, the same one SplashActivity sends as the app code.
        versionTxt.setText("1.1.0");
        // Both rows act on the current session, so they are hidden when ResponseUtils reports no
        // login.
        if (!ResponseUtils.isLogin()) {
            remove_btn.setVisibility(View.GONE);
            login_out.setVisibility(View.GONE);
        }

        // Shows the stored boolean "kg" (false if never saved), and each toggle writes the new
        // state back at once. The value is set before the listener is attached, so loading it does
        // not write it back.
        Switch btn_kg = this.findViewById(R.id.btn_kg);
        btn_kg.setChecked(SPUtils.getInstance().getBoolean("kg", false));
        btn_kg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("kg", isChecked);
        });

        //点击ICP备案号，跳转到网页
        beian_number.setText(SPUtils.getInstance().getString(ConfigKey.APP_FILING_SWITCH));
        // The text is whatever SplashActivity stored under APP_FILING_SWITCH, which is empty if
        // that request never succeeded.
        beian_number.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://beian.miit.gov.cn/");
            // ACTION_VIEW hands the URI to whatever app can open it; with none installed,
            // startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

    }


    /**
     * The binding attaches one debounced listener to each of these seven ids, and all of them call
     * this method, so the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.cache_clean, R.id.mVersion, R.id.login_out, R.id.remove_btn, R.id.ll_list_privacy, R.id.ll_list_sdk})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.cache_clean:
                //模拟一个清理缓存的操作
                promptDialog.showLoading("清理中...");
                // The success message replaces the loading prompt 2000 ms later.
                new Handler().postDelayed(() -> promptDialog.showSuccess("清理成功"), 2000);
                break;
            case R.id.mVersion:
                checkUpdate();
                break;
            case R.id.ll_list_privacy:
                //个人信息
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "个人信息清单").putExtra("configKey", "app.personal.info"));
                break;
            case R.id.ll_list_sdk:
                //SDK共享清单
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "SDK共享清单").putExtra("configKey", "app.sdk.table"));
                break;
            case R.id.login_out:
                // Logout and account removal both go through tipLoginOut and differ only in their
                // two messages.
                tipLoginOut("您确定退出吗？", "退出成功");
                break;
            case R.id.remove_btn:
                tipLoginOut("您确定注销当前账号吗？", "注销成功");
                break;
            default:
                break;
        }

    }

    /**
     * question is asked, and doneMessage is shown after confirming. Finishing waits 500
     * ms so the message stays visible.
     */
    private void tipLoginOut(String question, String doneMessage) {
        // Cancel's handler is empty, and setCanCancel(true) lets the dialog be dismissed without a
        // choice; in both cases nothing changes.
        SelectDialog.show(this, "温馨提示", question,
                "确定", (dialog, which) -> {
                    ResponseUtils.loginOut();
                    promptDialog.showSuccess(doneMessage);
                    new Handler().postDelayed(() -> supportFinishAfterTransition(), 500);

                },
                "取消", (dialog, which) -> {
                    //点击取消的回调

                }).setCanCancel(true);

    }

    /**
     * Same confirmation flow as tipLoginOut, with a fixed success message; confirming also calls
     * ResponseUtils.loginOut.
     */
    private void tipRemoved(String question) {
        SelectDialog.show(this, "温馨提示", question,
                "确定", (dialog, which) -> {
                    //点击确定的回调
                    ResponseUtils.loginOut();
                    promptDialog.showSuccess("注销成功！");
                    new Handler().postDelayed(() -> supportFinishAfterTransition(), 500);
                },
                "取消", (dialog, which) -> {
                    //点击取消的回调

                }).setCanCancel(true);

    }


    private void checkUpdate() {
        // Set on the shared dialog, so the 1000 ms animation also applies to later prompts.
        promptDialog.setViewAnimDuration(1000);
        promptDialog.showLoading("检测中...");

        // The up-to-date notice replaces the loading prompt 500 ms after it appears.
        new Handler().postDelayed(() -> promptDialog.showInfo("已是最新版本"), 500);

    }

}
