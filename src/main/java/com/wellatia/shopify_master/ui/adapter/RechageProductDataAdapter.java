/*
 * Lists recharge products as selectable cards showing the name, the original price struck through,
 * the sale price and the amount saved. currentPosition starts at 0, so the first card is
 * highlighted before any tap. A tap moves currentPosition, tells the listener and rebinds all
 * rows, so onBindViewHolder picks the selected or plain colours for each card again. The first
 * card also shows the opRecomment badge, which every other card hides. updateData replaces the
 * contents of the held list in place.
 */
package com.wellatia.shopify_master.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.shopify_master.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RechageProductDataAdapter extends RecyclerView.Adapter<RechageProductDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<RechageBean> mList;
    private String type;
    /**
     * Index of the highlighted row; it is compared with each bound index in onBindViewHolder.
     */
    private int currentPosition = 0;

    public RechageProductDataAdapter(Activity activity, List<RechageBean> list) {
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
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.rechage_item, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(rootView);
        holder.itemContainer.setOnClickListener(view -> {
            // The position is read when the click happens, so it matches the row the holder shows
            // now, or is NO_POSITION (-1) during removal.
            int adapterPosition = holder.getAdapterPosition();
            currentPosition = adapterPosition;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapterPosition);
            }
            // Rebinding every row is what moves the highlight, because colours are chosen from
            // currentPosition during binding.
            notifyDataSetChanged();

        });
        return holder;
    }


    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int index) {
        // Holders marked not recyclable are not returned to RecyclerView's pool for reuse.
        holder.setIsRecyclable(false);
        // The badge depends only on the index, not on the selection, so it stays on row 0 after
        // other rows are tapped.
        if (index != 0) {
            holder.opRecomment.setVisibility(View.GONE);
        } else {
            holder.opRecomment.setVisibility(View.VISIBLE);
        }
        Log.d("TAG---", String.valueOf(index));
        try {
            // Both branches set the same texts and strike-through; only the background and text
            // colours differ.
            if (currentPosition == index) {
                double price = mList.get(index).getPrice();
                double salePrice = mList.get(index).getSalePrice();

                holder.titleView.setText(mList.get(index).getName());
                holder.priceView.setText("¥" + price);
                holder.salePriceView.setText("¥" + salePrice);
                // Example: a price of 30.0 and a salePrice of 20.0 give "¥30.0", "¥20.0" and
                // "立省10.0元". The amounts come from plain double-to-string concatenation, so they
                // are not rounded or formatted.
                holder.priceReduce.setText("立省" + (price - salePrice) + "元");
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // original price is crossed out in either state.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.titleView.setTextColor(Color.parseColor("#F7F7FE"));
                holder.priceView.setTextColor(Color.parseColor("#FBFCFF"));
                holder.salePriceView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.priceReduce.setTextColor(Color.parseColor("#CBD0FE"));

            } else {
                double price = mList.get(index).getPrice();
                double salePrice = mList.get(index).getSalePrice();

                holder.titleView.setText(mList.get(index).getName());
                holder.priceView.setText("¥" + price);
                holder.salePriceView.setText("¥" + salePrice);
                holder.priceReduce.setText("立省" + (price - salePrice) + "元");
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.titleView.setTextColor(Color.parseColor("#7F7F7F"));
                holder.priceView.setTextColor(Color.parseColor("#9B9B9B"));
                holder.salePriceView.setTextColor(Color.parseColor("#666666"));
                holder.priceReduce.setTextColor(Color.parseColor("#949494"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<RechageBean> list) {
        // The list object itself is cleared and refilled, so the caller's list from the
        // constructor changes too.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, salePriceView, priceView, priceReduce;
        private LinearLayout itemContainer;
        private RelativeLayout opRecomment;

        public RecyclerViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.rechage_item_title);
            priceView = view.findViewById(R.id.rechage_item_price);
            salePriceView = view.findViewById(R.id.rechage_item_sale_price);
            itemContainer = view.findViewById(R.id.rechage_item_container);
            priceReduce = view.findViewById(R.id.rechage_item_reduce);
            // Container of the badge that only row 0 shows.
            opRecomment = view.findViewById(R.id.op_recomment);
        }
    }


}
