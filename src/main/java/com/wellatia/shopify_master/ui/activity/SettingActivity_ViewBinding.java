/*
 * Binds SettingActivity's four view fields by id and attaches debounced click listeners to seven
 * views, each forwarding the clicked view to SettingActivity.onClick. Every clickable view is also
 * kept in a private field so unbind can detach its listener. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.wellatia.shopify_master.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatia.shopify_master.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View removeBtnView;

  private View loginOutView;

  private View ivBackView;

  private View cacheCleanView;

  private View mVersionView;

  private View llListPrivacyView;

  private View llListSdkView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    // remove_btn and login_out are both fields and click targets; a single lookup feeds the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'remove_btn' and method 'onClick'");
    target.remove_btn = Utils.castView(view, R.id.remove_btn, "field 'remove_btn'", LinearLayout.class);
    removeBtnView = view;
    // Debouncing drops a click that arrives before an earlier one has been handled, so a double
    // tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'onClick'");
    target.login_out = Utils.castView(view, R.id.login_out, "field 'login_out'", LinearLayout.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // beian_number gets no listener here; SettingActivity attaches its own in initView.
    target.beian_number = Utils.findRequiredViewAsType(source, R.id.beian_number, "field 'beian_number'", TextView.class);
    // Views bound only for clicks are kept in this binding and never reach the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_clean, "method 'onClick'");
    cacheCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVersion, "method 'onClick'");
    mVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_privacy, "method 'onClick'");
    llListPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_sdk, "method 'onClick'");
    llListSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTxt = null;
    target.remove_btn = null;
    target.login_out = null;
    target.beian_number = null;

    // Detaching the listeners drops their hold on the activity through these views.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cacheCleanView.setOnClickListener(null);
    cacheCleanView = null;
    mVersionView.setOnClickListener(null);
    mVersionView = null;
    llListPrivacyView.setOnClickListener(null);
    llListPrivacyView = null;
    llListSdkView.setOnClickListener(null);
    llListSdkView = null;
  }
}
