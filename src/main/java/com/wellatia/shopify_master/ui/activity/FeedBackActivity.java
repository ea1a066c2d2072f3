/*
 * Collects a contact and a comment and sends them, with app, channel, device and token details, to
 * the feedback service. FeedBackResultActivity opens from the history button or after a successful
 * submit. The submit button calls submitFeedBack, which checks that both fields are filled and
 * then waits 500 ms before sendMsg builds and sends the request. The callback reads the numeric
 * code field: 0 clears the form and opens the results screen, and anything else shows a failure
 * message.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.system.DeviceUuidFactory;
import com.wellatia.shopify_master.utils.EmptyUtils;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private PromptDialog promptDialog;
    private EditText feedbackContact, feedbackComment;
    private TextView history, feedbackSubmit;
    private String TAG = "FeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtil.setNavbarColor(this);//底部导航条设置
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);//顶部状态栏
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);

        View mybar = findViewById(R.id.my_topbar);
        history = findViewById(R.id.history);
        StatusBarUtil.setMyBarHeight(mybar, this);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
        feedbackSubmit = findViewById(R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);
        history.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.feedback_submit:
                submitFeedBack();
                break;
            case R.id.history: //历史反馈
                Intent intent = new Intent(this, FeedBackResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rejects an empty contact first, then an empty comment, showing one error and returning.
     * sendMsg is scheduled only when both fields are filled.
     */
    private void submitFeedBack() {
        Log.d("submitFeedBack -- ", "=====");
        if (TextUtils.isEmpty(feedbackContact.getText())) {
            promptDialog.showError("联系方式不能为空");
            return;
        }
        if (TextUtils.isEmpty(feedbackComment.getText())) {
            promptDialog.showError("意见描述不能为空");
            return;
        }
        // Schedules the send 500 ms later on a Handler; each tap on submit within that time
        // schedules another send.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendMsg();
            }
        }, 500);
    }

    private void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            //发送请求
            ReqFeedBack dataBean = new ReqFeedBack();
            dataBean.setApp_id(ConfigKey.MY_APP_ID);
            dataBean.setAppId(ConfigKey.MY_APP_ID);
            // Sends the field text as typed, without trimming.
            dataBean.setPhone_num(feedbackContact.getText().toString());
            dataBean.setFeed_back(feedbackComment.getText().toString());
            dataBean.setAppCode("1.1.0");
            dataBean.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO));

            // The device id defaults to DeviceUuidFactory's UUID and is replaced by the stored
            // "app.aoid" preference when that is non-empty; the result goes in the imei field.
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app.aoid");
            if (!StringUtils.isEmpty(aoid)) {
                deviceUuid = aoid;
            }
            dataBean.setImei(deviceUuid);
            dataBean.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.addData(dataBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "resp : " + realResponse);
                    // An empty body counts as failure; otherwise the integer code in the JSON
                    // decides, and 0 means success.
                    if (!EmptyUtils.isEmpty(realResponse)) {
                        JsonObject jsonObject = new Gson().fromJson(realResponse, JsonObject.class);
                        int code = jsonObject.get("code").getAsInt();
                        if (code == 0) {
                            promptDialog.showSuccess("反馈成功");
                            // Clears the form before opening the results screen, so coming back
                            // shows empty fields.
                            clearTxt();
                            Intent intent = new Intent(FeedBackActivity.this, FeedBackResultActivity.class);
                            startActivity(intent);
                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is reported as a failed submit.
            promptDialog.showError("反馈失败");
        }
    }

    public void clearTxt() {
        feedbackContact.setText("");
        feedbackComment.setText("");
    }
}
