/*
 * Shows a list of feedback entries, each with the sender's masked phone number, the creation time,
 * the opinion text and, when there is one, the reply. Rows are bound from the list given to the
 * constructor. updateData replaces its contents and addData appends to it, and both redraw every
 * row.
 */
package com.wellatia.shopify_master.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.utils.EmptyUtils;
import com.wellatia.shopify_master.views.JustifyTextView;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {
    private int currentPosition = -1;
    private Activity mActivity;
    private List<FeedBackBean> mList;
    private FeedBackListAdapter.OnItemClickListener onItemClickListener;
    private String TAG = "FeedBackListAdapter";

    public FeedBackListAdapter(Activity activity, List<FeedBackBean> mList) {
        Log.d("TAG--", "" + mList.size());
        this.mActivity = activity;
        // The caller's list itself is kept, so updateData and addData modify it in place.
        this.mList = mList;
    }

    public void setOnItemClickListener(FeedBackListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @NonNull
    @Override
    public FeedBackListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, null);
        FeedBackListAdapter.RecyclerViewHolder holder = new FeedBackListAdapter.RecyclerViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull FeedBackListAdapter.RecyclerViewHolder holder, int position) {
        try {
            FeedBackBean data = mList.get(position);


            // The phone number is masked by getPhoneString before it is shown.
            holder.phone_txt.setText(getPhoneString(data.getPhone()));
            holder.create_time_txt.setText(data.getCreateTime());
            holder.opinion_txt.setText(data.getOpinion());
            // The reply block is set both visible and gone because holders are reused, and a row
            // could otherwise keep an earlier entry's reply.
            if (EmptyUtils.isNotEmpty(data.getReply())) {
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(data.getReply());
            } else {
                holder.reply_container.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure while binding one row is printed, and the row keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<FeedBackBean> feedBackBeans) {
        mList.clear();
        mList.addAll(feedBackBeans);
        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> feedBackBeans) {
        mList.addAll(feedBackBeans);
        notifyDataSetChanged();
    }

    // Masks the phone number, keeping the first three and last two digits
    private String getPhoneString(String phone) {
        // For example, "12345678901" becomes "123******01". The mask is always six stars whatever
        // the length, and a value of five characters or fewer, such as "12345", comes back
        // unchanged, as does an empty or null one.
        if (EmptyUtils.isNotEmpty(phone) && phone.length() >= 6) {
            return phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        }
        return phone;
    }

    /**
     * Caches the row's views once per holder so that binding needs no further lookups.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout opinion_container, reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt,reply_txt;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);
            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
