/*
 * Shows watched courses as rows with a cover image, title and viewer count, and reports taps to a
 * listener by adapter position. Rows are bound from the VideoInfo list passed to the constructor.
 * updateData swaps its contents and addData appends to it, and both redraw all rows. Glide loads
 * each cover and falls back to a bundled banner image when the entry has no cover address.
 */
package com.wellatia.shopify_master.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.entity.VideoInfo;

import java.util.List;

public class HistoryCourseDataAdapter extends RecyclerView.Adapter<HistoryCourseDataAdapter.RecyclerViewHolder> {
    /**
     * Adapter position of the last tapped row.
     */
    private int currentPosition = 0;
    private Activity mActivity;
    private List<VideoInfo> mList;
    private HistoryCourseDataAdapter.OnItemClickListener onItemClickListener;

    public HistoryCourseDataAdapter(Activity activity, List<VideoInfo> mList) {
        Log.d("TAG--", "" + mList.size());
        this.mActivity = activity;
        this.mList = mList;
    }

    public void setOnItemClickListener(HistoryCourseDataAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @NonNull
    @Override
    public HistoryCourseDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_list, null);
        HistoryCourseDataAdapter.RecyclerViewHolder holder = new HistoryCourseDataAdapter.RecyclerViewHolder(view);
        try {
            // The position is read when the row is tapped, not when the holder is created, so it
            // follows rebinding.
            holder.itemContainer.setOnClickListener(view1 -> {
                currentPosition = holder.getAdapterPosition();
                //position是RecyclerView中的索引值
                if (onItemClickListener != null) {
                    //设置条目点击的监听
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Redraws every row after each tap, although no per-row selection state is kept
                // here.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryCourseDataAdapter.RecyclerViewHolder holder, int position) {
        // Marking the holder non-recyclable stops RecyclerView from reusing it for another
        // position.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        try {
            // An empty or null cover address shows the bundled banner1 image instead.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.mipmap.banner1).into(holder.iv_course_img);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.iv_course_img);
            }

            holder.tv_course_title.setText(mList.get(position).getTitle());
            // The upVote count is followed by the viewers label, so 12 reads "12人最近观看".
            holder.tv_course_view.setText(mList.get(position).getUpVote() + "人最近观看");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If videoInfos is null, addAll throws after the clear. The error is printed, and the list
     * stays empty with no redraw.
     */
    public void updateData(List<VideoInfo> videoInfos) {
        try {
            mList.clear();
            mList.addAll(videoInfos);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<VideoInfo> videoInfos) {
        mList.addAll(videoInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views; the tap target is the lly_course_container layout.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_course_img;
        private TextView tv_course_title;
        private TextView tv_course_view;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            tv_course_title = itemView.findViewById(R.id.tv_course_title);
            tv_course_view = itemView.findViewById(R.id.tv_course_views);
            itemContainer = itemView.findViewById(R.id.lly_course_container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
