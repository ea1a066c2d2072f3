/*
 * Fills the five @BindView fields of a CourseDetailActivity by looking up views by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. findRequiredViewAsType throws when a view is missing or has the wrong
 * type.
 */
package com.wellatia.shopify_master.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatia.shopify_master.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    target.btn_jianjie = Utils.findRequiredViewAsType(source, R.id.btn_jianjie, "field 'btn_jianjie'", TextView.class);
    target.btn_menu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btn_menu'", TextView.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.detail_jianjie, "field 'jianjie'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_rec_view, "field 'recyclerView'", RecyclerView.class);
    target.curr_video_count = Utils.findRequiredViewAsType(source, R.id.curr_video_count, "field 'curr_video_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // unbind may run only once; the target reference is cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_jianjie = null;
    target.btn_menu = null;
    target.jianjie = null;
    target.recyclerView = null;
    target.curr_video_count = null;
  }
}
