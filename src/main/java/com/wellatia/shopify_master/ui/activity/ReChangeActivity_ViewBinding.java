/*
 * Binds ReChangeActivity's views to its fields by id and sends clicks on six views to its single
 * onClick method, then undoes all of it in unbind. The constructor finds each view in the source
 * view and casts it into the target's field. For each clickable view it also keeps that view in a
 * private field, so unbind can remove the listener later. The binding must be built after the
 * layout is set and unbound only once, because a second unbind throws.
 */
package com.wellatia.shopify_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatia.shopify_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ReChangeActivity target;

  private View myUserHeadView;

  private View layoutZhifubaoView;

  private View layoutWeixinView;

  private View ivBackView;

  private View userVipNameView;

  private View btnPayView;

  /**
   * Searches from the window's decor view, so setContentView must already have run or every
   * required lookup fails.
   */
  public ReChangeActivity_ViewBinding(ReChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReChangeActivity_ViewBinding(final ReChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has
    // another type, and the quoted text names the field in the message. A layout edit that drops
    // one of these ids therefore fails here, at bind time.
    target.rechageRecView = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechageRecView'", RecyclerView.class);
    target.rechageReduced = Utils.findRequiredViewAsType(source, R.id.rechage_reduced, "field 'rechageReduced'", TextView.class);
    target.rechagePrice = Utils.findRequiredViewAsType(source, R.id.rechage_price, "field 'rechagePrice'", TextView.class);
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_weixin, "field 'ivWeiXin'", ImageView.class);
    target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_zhifubao, "field 'ivZhiFuBao'", ImageView.class);
    target.rechage_date = Utils.findRequiredViewAsType(source, R.id.rechage_date, "field 'rechage_date'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_tip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'user_tip'", TextView.class);
    // my_user_head is both a field and a click target: it is found once as a plain View, cast for
    // the field, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.my_user_head, "field 'my_user_head' and method 'onClick'");
    target.my_user_head = Utils.castView(view, R.id.my_user_head, "field 'my_user_head'", CircleImageView.class);
    myUserHeadView = view;
    // Debouncing listeners drop a click that arrives before an earlier one has been handled, so a
    // fast double tap reaches onClick once. All six listeners pass the clicked view, so onClick
    // must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rechage_vip = Utils.findRequiredViewAsType(source, R.id.rechage_vip, "field 'rechage_vip'", LinearLayout.class);
    target.dyTxt = Utils.findRequiredViewAsType(source, R.id.dy_txt, "field 'dyTxt'", TextView.class);
    // Views bound only for clicks are kept in this binding and never reach the activity's fields.
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "method 'onClick'");
    layoutZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'onClick'");
    layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_vip_name, "method 'onClick'");
    userVipNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the rest of the method works through the local copy.
    this.target = null;

    target.rechageRecView = null;
    target.rechageReduced = null;
    target.rechagePrice = null;
    target.ivWeiXin = null;
    target.ivZhiFuBao = null;
    target.rechage_date = null;
    target.user_name = null;
    target.user_tip = null;
    target.my_user_head = null;
    target.rechage_vip = null;
    target.dyTxt = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views stop
    // keeping it reachable through this binding.
    myUserHeadView.setOnClickListener(null);
    myUserHeadView = null;
    layoutZhifubaoView.setOnClickListener(null);
    layoutZhifubaoView = null;
    layoutWeixinView.setOnClickListener(null);
    layoutWeixinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    userVipNameView.setOnClickListener(null);
    userVipNameView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
