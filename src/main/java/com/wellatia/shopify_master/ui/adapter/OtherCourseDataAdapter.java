/*
 * Shows a list of VideoInfoBean items as cards, each with a Glide-loaded cover image and a title.
 * The adapter keeps the list it was given, not a copy, so updateData and addData change the
 * caller's list too before calling notifyDataSetChanged. A tap on a card stores its position,
 * passes it to the listener set through setOnItemClickListener, and then redraws every row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatia.shopify_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class OtherCourseDataAdapter extends RecyclerView.Adapter<OtherCourseDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private int currentPosition = 0;

    public OtherCourseDataAdapter(Activity activity, List<VideoInfoBean> list) {
        // Reading the size here means a null list fails at once with a NullPointerException.
        Log.d("TAG--", list.size() + "");
        this.mActivity = activity;
        this.mList = list;
    }

    /**
     * 声明RecyclerViewItem点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //声明接口变量
    private OnItemClickListener onItemClickListener;

    /**
     * 设置RecyclerViewItem的点击监听
     *
     * @param listener 监听接口函数
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        // With a null parent, the layout_ attributes on the item layout's root are not applied.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.item_course_list, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(rootView);
        try {
            holder.itemContainer.setOnClickListener(view -> {
                // The position is read at click time rather than captured at creation, so it
                // matches the row the holder shows now. It can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                int adapterPosition = holder.getAdapterPosition();
                currentPosition = adapterPosition;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapterPosition);
                }
                // Every row is rebound after a click, not just the tapped one.
                notifyDataSetChanged();

            });
        } catch (Exception e) {

        }
        return holder;
    }


    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int index) {
        // Holders marked not recyclable are not put back in RecyclerView's pool for reuse.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(index));
        try {

            // TextUtils.isEmpty is true for both null and an empty string, so an item with no
            // cover URL shows the bundled banner1 image instead.
            if (TextUtils.isEmpty(mList.get(index).getCoverImage())) {
                Glide.with(mActivity).load(R.mipmap.banner1).into(holder.iv_course_img);
            } else {
                Glide.with(mActivity).load(mList.get(index).getCoverImage()).into(holder.iv_course_img);
            }
            holder.tv_course_title.setText(mList.get(index).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateData(List<VideoInfoBean> list) {
        try {
            // Clearing and then adding keeps the same list object, so the list passed to the
            // constructor is emptied and refilled. If clear or addAll throws, the exception is
            // printed and notifyDataSetChanged is skipped.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<VideoInfoBean> list) {
        // Unlike updateData, nothing here is caught, so a failing addAll reaches the caller.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_course_img;
        private TextView tv_course_title;
        private TextView tv_course_view;
        private LinearLayout itemContainer;


        public RecyclerViewHolder(View view) {
            super(view);
            iv_course_img = view.findViewById(R.id.iv_course_img);
            tv_course_title = view.findViewById(R.id.tv_course_title);
            tv_course_view = view.findViewById(R.id.tv_course_views);
            itemContainer = view.findViewById(R.id.lly_course_container);
        }
    }


}
