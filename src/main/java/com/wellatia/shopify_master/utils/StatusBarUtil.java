/*
 * Sets up bars for edge-to-edge content. setStatusBar extends the layout under the status bar,
 * asks for dark icons and paints the bar from a colour resource, and transparencyBar is the same
 * with transparent. Because content then starts under the bar, setMyBarHeight pushes a view down
 * by the bar's height.
 */
package com.wellatia.shopify_master.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * The immersive status bar: content is drawn under a coloured or transparent bar, and a screen's
 * top bar is padded by the bar's height.
 */
public class StatusBarUtil {

    public static void transparencyBar(Activity activity) {
        setStatusBar(activity, android.R.color.transparent);
    }

    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }

    public static void setStatusBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, hence these two lines first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LIGHT_STATUS_BAR makes the status icons dark, so they read on a light or transparent
        // bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setMyBarHeight(View view, Context context) {
        if (view == null) return;
        // The height is added to the current top padding, so every call grows it again. Call this
        // once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
