/*
 * Lists a course's videos as numbered rows and marks one row as the one being studied. The
 * isClicks flags run parallel to mList. onBindViewHolder rebuilds them whenever their size no
 * longer matches the list. The click handler set in onCreateViewHolder clears every flag, sets the
 * tapped one, tells the listener and redraws all rows. The selected row gets the highlight colour
 * and the studying label, and every other row gets the grey colours and the start label.
 */
package com.wellatia.shopify_master.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.shopify_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailDataAdapter extends RecyclerView.Adapter<CourseDetailDataAdapter.RecyclerViewHolder> {
    /**
     * Adapter position of the last tapped row; it starts at 0.
     */
    private int currentPosition = 0;
    private int preselectedPosition = -1;
    private Activity mActivity;
    private List<VideoInfoBean> mList;
    /**
     * One selection flag per list item; it starts empty, so the first bind builds it.
     */
    private List<Boolean> isClicks;
    private CourseDetailDataAdapter.OnItemClickListener onItemClickListener;

    /**
     * preselectedPosition is the index to preselect, and -1 selects the first item. It must be
     * below the list size when the flags are built.
     */
    public CourseDetailDataAdapter(Activity activity, List<VideoInfoBean> mList, int preselectedPosition) {
        // mList must be non-null. The caller's list itself is kept, so updateData and addData
        // change that same list.
        Log.d("TAG--", "" + mList.size());
        this.mActivity = activity;
        this.mList = mList;
        this.isClicks = new ArrayList<>();
        this.preselectedPosition = preselectedPosition;
    }

    public void setOnItemClickListener(CourseDetailDataAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @NonNull
    @Override
    public CourseDetailDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.class_item, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // The handler is attached once per holder and reads the holder's position at tap time,
            // so it stays correct when the holder is rebound to another row.
            holder.itemContainer.setOnClickListener(view12 -> {
                // A row tapped while the list is being updated has no position yet.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                currentPosition = holder.getAdapterPosition();
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                // For example, tapping the third of four rows leaves the flags as false, false,
                // true, false and passes 2 to the listener.
                isClicks.set(currentPosition, true);
                //position是RecyclerView中的索引值
                if (onItemClickListener != null) {
                    //设置条目点击的监听
                    onItemClickListener.onItemClick(currentPosition);
                }
                // All rows are redrawn because the previously highlighted row must turn grey as
                // well as the new one lighting up.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseDetailDataAdapter.RecyclerViewHolder holder, int position) {


        Log.d("TAG---class", String.valueOf(position));
        try {
            // Numbering starts at 1, so position 0 with the title "Intro" reads "1、Intro".
            holder.video_select.setText(position + 1 + "、" + mList.get(position).getTitle());
            holder.time.setText(mList.get(position).getDuration());
            // Rebuild the selection state when the list size changed; select preselectedPosition or
            // the first item
            if (isClicks.size() != mList.size()) {
                isClicks.clear();
                for (int i = 0; i < mList.size(); i++) {
                    isClicks.add(false);
                }
                // Any size change, including after updateData or addData, resets the selection to
                // preselectedPosition or the first item and drops the user's choice.
                if (preselectedPosition != -1) {
                    isClicks.set(preselectedPosition, true);
                } else {
                    isClicks.set(0, true);
                }
            }
            // Text colour and label are set in both branches because holders are reused and would
            // otherwise keep the previous row's styling.
            if (isClicks.get(position)) {
                holder.video_select.setTextColor(Color.parseColor("#6EB12B"));
                holder.btn_study.setTextColor(Color.parseColor("#6EB12B"));
                holder.time.setTextColor(Color.parseColor("#6EB12B"));
                holder.btn_study.setText("学习中");
            } else {
                holder.video_select.setTextColor(Color.parseColor("#666666"));
                holder.btn_study.setTextColor(Color.parseColor("#999999"));
                holder.time.setTextColor(Color.parseColor("#999999"));
                holder.btn_study.setText("立即学习");
            }
        } catch (Exception e) {
            // An exception during binding is printed and leaves the row as it was.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<VideoInfoBean> videoInfoBeans) {
        mList.clear();
        mList.addAll(videoInfoBeans);
        notifyDataSetChanged();
    }


    public void addData(List<VideoInfoBean> videoInfoBeans) {
        mList.addAll(videoInfoBeans);
        notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView video_select, btn_study, time;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.class_item_container);
            video_select = itemView.findViewById(R.id.video_select);
            btn_study = itemView.findViewById(R.id.btn_study);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
