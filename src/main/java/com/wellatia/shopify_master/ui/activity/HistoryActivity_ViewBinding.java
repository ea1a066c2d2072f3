/*
 * Connects HistoryActivity to its layout. It looks up the list and empty-records views in a source
 * view, stores them in the activity's fields, and passes back-button clicks to the activity's
 * onClick through a debouncing listener. unbind reverses this and may run only once; a second call
 * throws IllegalStateException.
 */
package com.wellatia.shopify_master.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatia.shopify_master.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View view7f090289;

    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        target.history_view = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'history_view'", RecyclerView.class);
        target.records = Utils.findRequiredViewAsType(source, R.id.records, "field 'records'", LinearLayout.class);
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
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.history_view = null;
        target.records = null;

        view7f090289.setOnClickListener(null);
        view7f090289 = null;
    }
}
