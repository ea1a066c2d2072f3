/*
 * Asks for privacy consent and reports the outcome to a listener: success if consent was stored
 * earlier or is given now, and error on refusal. The dialog cannot be cancelled, so the user must
 * press agree or disagree. The protocol and privacy links open WebViewActivity with a title and
 * the name of the config key that holds the page's URL.
 */
package com.wellatia.shopify_master.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.ui.activity.WebViewActivity;

/**
 * The privacy consent dialog. Consent is remembered, so a later launch does not ask again.
 */
public class YsDialog {

    private static final String AGREED_KEY = "app.privacy.agreed";

    public interface YsDialogListener {
        void success();

        void error();
    }

    public static void showYsDialog(Activity activity, YsDialogListener listener) {
        // With consent already stored, no dialog is built and success runs synchronously, before
        // showYsDialog returns.
        if (SPUtils.getInstance().getBoolean(AGREED_KEY, false)) {
            listener.success();
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_ys);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.ys_protocol).setOnClickListener(v -> openPage(activity, "用户协议", "app.protocol.url"));
        dialog.findViewById(R.id.ys_privacy).setOnClickListener(v -> openPage(activity, "隐私政策", "app.privacy.url"));
        dialog.findViewById(R.id.ys_agree).setOnClickListener(v -> {
            // Consent is stored before the dialog closes and success runs, so a later launch
            // returns at the check above.
            SPUtils.getInstance().put(AGREED_KEY, true);
            dialog.dismiss();
            listener.success();
        });
        dialog.findViewById(R.id.ys_disagree).setOnClickListener(v -> {
            // Refusal stores nothing, so the dialog appears again on the next call.
            dialog.dismiss();
            listener.error();
        });
        dialog.show();
    }

    private static void openPage(Activity activity, String title, String configKey) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("title", title).putExtra("configKey", configKey));
    }
}
