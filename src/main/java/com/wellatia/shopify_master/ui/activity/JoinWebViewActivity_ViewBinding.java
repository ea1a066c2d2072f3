/*
 * Wires JoinWebViewActivity to its layout. Seven TextViews are looked up, cast and stored in the
 * activity's fields. Each of them, plus the back button, gets a debouncing click listener that
 * calls the activity's single onClick. Because all eight listeners share that method, onClick must
 * tell the views apart by id. unbind clears the seven fields, detaches all eight listeners, and
 * throws IllegalStateException if called again.
 */
package com.wellatia.shopify_master.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatia.shopify_master.R;

public class JoinWebViewActivity_ViewBinding implements Unbinder {
    private JoinWebViewActivity target;

    /**
     * Each of these keeps a clicked view so unbind can remove its listener. They are declared in
     * the order the constructor binds them.
     */
    private View view7f0906a5;
    private View view7f090298;
    private View view7f0906a7;
    private View view7f09024c;
    private View view7f09069c;
    private View view7f090618;
    private View view7f090622;
    private View view7f090289;

    public JoinWebViewActivity_ViewBinding(JoinWebViewActivity target) {
        // The decor view is the lookup root, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public JoinWebViewActivity_ViewBinding(final JoinWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source view, and castView throws
        // when the view is not a TextView. The layout must therefore hold a TextView under every
        // bound id.
        view = Utils.findRequiredView(source, R.id.zcym, "field 'zcym' and method 'onClick'");
        target.zcym = Utils.castView(view, R.id.zcym, "field 'zcym'", TextView.class);
        view7f0906a5 = view;
        // DebouncingOnClickListener filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jzxt, "field 'jzxt' and method 'onClick'");
        target.jzxt = Utils.castView(view, R.id.jzxt, "field 'jzxt'", TextView.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zffs, "field 'zffs' and method 'onClick'");
        target.zffs = Utils.castView(view, R.id.zffs, "field 'zffs'", TextView.class);
        view7f0906a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fhfs, "field 'fhfs' and method 'onClick'");
        target.fhfs = Utils.castView(view, R.id.fhfs, "field 'fhfs'", TextView.class);
        view7f09024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wzzs, "field 'wzzs' and method 'onClick'");
        target.wzzs = Utils.castView(view, R.id.wzzs, "field 'wzzs'", TextView.class);
        view7f09069c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tgyl, "field 'tgyl' and method 'onClick'");
        target.tgyl = Utils.castView(view, R.id.tgyl, "field 'tgyl'", TextView.class);
        view7f090618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tkzc, "field 'tkzc' and method 'onClick'");
        target.tkzc = Utils.castView(view, R.id.tkzc, "field 'tkzc'", TextView.class);
        view7f090622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is bound for clicks only and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check instead of
        // touching released views.
        this.target = null;

        target.zcym = null;
        target.jzxt = null;
        target.zffs = null;
        target.fhfs = null;
        target.wzzs = null;
        target.tgyl = null;
        target.tkzc = null;

        // Removing the listeners means the views no longer reach the activity through these
        // callbacks. The view fields are dropped after each removal.
        view7f0906a5.setOnClickListener(null);
        view7f0906a5 = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f0906a7.setOnClickListener(null);
        view7f0906a7 = null;
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f09069c.setOnClickListener(null);
        view7f09069c = null;
        view7f090618.setOnClickListener(null);
        view7f090618 = null;
        view7f090622.setOnClickListener(null);
        view7f090622 = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
    }
}
