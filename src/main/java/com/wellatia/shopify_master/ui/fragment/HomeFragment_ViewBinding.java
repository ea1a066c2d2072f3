/*
 * Connects HomeFragment's annotated fields and its click handler to the inflated view. The
 * constructor looks up each required view in source and assigns the ten fields. On nine clickable
 * views it installs a DebouncingOnClickListener that forwards to target.onClick, and it keeps each
 * of those views in a field. unbind reverses this: it nulls the fields, detaches every listener
 * and drops the view references. Calling it a second time throws IllegalStateException because
 * target is already null.
 */
package com.wellatia.shopify_master.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatia.shopify_master.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Each of these fields keeps a view whose click listener the constructor sets, so unbind can
   * remove that listener later.
   */
  private View view2131297653;
  private View view2131296745;
  private View view2131297551;
  private View view2131297553;
  private View view2131297552;
  private View view2131296889;
  private View view2131296890;
  private View view2131296694;
  private View view2131296695;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView reports if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.promotion_logo_img, "field 'promotion_logo_img' and method 'onClick'");
    // promotion_logo_img and close_img are both a field and a click target. The found view is cast
    // for the field and also kept for its listener.
    target.promotion_logo_img = Utils.castView(view, R.id.promotion_logo_img, "field 'promotion_logo_img'", ImageView.class);
    view2131297653 = view;
    // The debouncing listener drops rapid repeat taps before passing the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "field 'close_img' and method 'onClick'");
    target.close_img = Utils.castView(view, R.id.close_img, "field 'close_img'", ImageView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These eight views are fields only, with no listener, so unbind just nulls them.
    target.promotion_item = Utils.findRequiredViewAsType(source, R.id.promotion_item, "field 'promotion_item'", RelativeLayout.class);
    target.bt_keshi = Utils.findRequiredViewAsType(source, R.id.bt_keshi, "field 'bt_keshi'", TextView.class);
    target.bt_keshi1 = Utils.findRequiredViewAsType(source, R.id.bt_keshi1, "field 'bt_keshi1'", TextView.class);
    target.bt_zaixue = Utils.findRequiredViewAsType(source, R.id.bt_zaixue, "field 'bt_zaixue'", TextView.class);
    target.bt_zaixue1 = Utils.findRequiredViewAsType(source, R.id.bt_zaixue1, "field 'bt_zaixue1'", TextView.class);
    target.stuNum1 = Utils.findRequiredViewAsType(source, R.id.stuNum1, "field 'stuNum1'", TextView.class);
    target.stuNum2 = Utils.findRequiredViewAsType(source, R.id.stuNum2, "field 'stuNum2'", TextView.class);
    target.index_banner_ad = Utils.findRequiredViewAsType(source, R.id.index_banner_ad, "field 'index_banner_ad'", FrameLayout.class);
    // From here on the views are click targets only. Nothing is cast, and no field on target is
    // set.
    view = Utils.findRequiredView(source, R.id.mindex_one, "method 'onClick'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mindex_two, "method 'onClick'");
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mindex_three, "method 'onClick'");
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_gh_one, "method 'onClick'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_gh_two, "method 'onClick'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_index_one, "method 'onClick'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_index_two, "method 'onClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // HomeFragment's bound fields stay null from here until the next bind.
    target.promotion_logo_img = null;
    target.close_img = null;
    target.promotion_item = null;
    target.bt_keshi = null;
    target.bt_keshi1 = null;
    target.bt_zaixue = null;
    target.bt_zaixue1 = null;
    target.stuNum1 = null;
    target.stuNum2 = null;
    target.index_banner_ad = null;

    // Each listener is removed before its reference is dropped, so the old views stop forwarding
    // clicks to the fragment.
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
