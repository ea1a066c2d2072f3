/*
 * Shows article rows with a cover image, title, description and formatted publish time, and
 * reports taps to a listener by adapter position. onBindViewHolder reads the ContentListBean at
 * the row's position. It loads the cover with Glide, or a bundled banner when the cover is empty,
 * and turns the createTime seconds into date text. updateData replaces and addData appends to the
 * list given at construction, and each redraws every row.
 */
package com.wellatia.shopify_master.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.bean.resp.RespArticleBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListDataAdapter extends RecyclerView.Adapter<NewsListDataAdapter.RecyclerViewHolder> {
    private int currentPosition = 0;
    private Activity mActivity;
    /**
     * The caller's list itself is kept, so updateData and addData change that same list.
     */
    private List<RespArticleBean.ContentListBean> mList;
    private NewsListDataAdapter.OnItemClickListener onItemClickListener;

    public NewsListDataAdapter(Activity activity, List<RespArticleBean.ContentListBean> mList) {
        Log.d("TAG--", "" + mList.size());
        this.mActivity = activity;
        this.mList = mList;
    }

    public void setOnItemClickListener(NewsListDataAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @NonNull
    @Override
    public NewsListDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_news_list, null);
        NewsListDataAdapter.RecyclerViewHolder holder = new NewsListDataAdapter.RecyclerViewHolder(view);
        try {
            holder.itemContainer.setOnClickListener(view1 -> {
                // The position is read at tap time, so it follows the holder through rebinding.
                currentPosition = holder.getAdapterPosition();
                //position是RecyclerView中的索引值
                if (onItemClickListener != null) {
                    //设置条目点击的监听
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsListDataAdapter.RecyclerViewHolder holder, int position) {
        // Marking the holder non-recyclable stops RecyclerView from reusing it for another
        // position.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        // An empty or null cover address shows the bundled banner2 image instead.
        if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
            Glide.with(mActivity).load(R.mipmap.banner2).into(holder.iv_article_img);
        } else {
            Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.iv_article_img);
        }
        holder.tv_article_title.setText(mList.get(position).getTitle());
        holder.tv_article_desc.setText(mList.get(position).getDescription());

        // createTime is in seconds
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds are multiplied by 1000 for Date, so "60" becomes 60000 ms, printed in the
        // device's default time zone. A createTime that is not a whole number makes Long.valueOf
        // throw, and this method does not catch it.
        String result = format.format(new Date(Long.valueOf(mList.get(position).getCreateTime()) * 1000));
        holder.tv_article_date.setText(result);

    }

    /**
     * If the new list is null, addAll throws after the clear. The error is printed, and the list
     * stays empty with no redraw.
     */
    public void updateData(List<RespArticleBean.ContentListBean> successHotArticleList) {
        try {
            mList.clear();
            mList.addAll(successHotArticleList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<RespArticleBean.ContentListBean> articleBeans) {
        mList.addAll(articleBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per holder; the tap target is the index_hot_container layout.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout ad_container;
        private ImageView iv_article_img;
        private TextView tv_article_title;
        private TextView tv_article_desc;
        private TextView tv_article_date;
        private RelativeLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_container = itemView.findViewById(R.id.ad_container);
            iv_article_img = itemView.findViewById(R.id.iv_article_img);
            tv_article_title = itemView.findViewById(R.id.tv_article_title);
            tv_article_desc = itemView.findViewById(R.id.tv_article_desc);
            tv_article_date = itemView.findViewById(R.id.tv_article_date);
            itemContainer = itemView.findViewById(R.id.index_hot_container);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
