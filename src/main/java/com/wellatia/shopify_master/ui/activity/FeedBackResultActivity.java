/*
 * Shows the device's submitted feedback as a paged, single-column list. The first page loads on
 * creation, and the next page loads whenever a scroll settles with the last row visible.
 * pageIndex, totalPage and loadFlag are shared between the scroll listener and the request
 * callback. The listener advances pageIndex and clears loadFlag, a successful response sets
 * loadFlag again and recomputes totalPage, and pageLoadFailed undoes the advance. hideOrShow
 * switches between the list layout and the empty-state layout.
 */
package com.wellatia.shopify_master.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.system.DeviceUuidFactory;
import com.wellatia.shopify_master.ui.adapter.FeedBackListAdapter;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.zsxf.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackResultActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = FeedBackResultActivity.class.getSimpleName();

    private LinearLayout data_message, no_message;
    private RecyclerView  feedback_list_rec_view;
    private FeedBackListAdapter fbAdapter;
    /**
     * Handed to the adapter at construction. The scroll listener compares its size with the last
     * visible position to detect the end, and the success callback replaces it with the latest
     * page's rows.
     */
    private List<FeedBackBean> dataList = new ArrayList<>();

    private ImageView ivBack;
    private PromptDialog promptDialog;
    /**
     * pageIndex counts from 1 and is sent as a string. totalPage starts at 1, so no further page
     * is requested until the first response reports the total.
     */
    private int pageIndex = 1, pageSize = 10, total = 0, totalPage = 1;
    /**
     * loadFlag is false while a next-page request is pending, which stops later scrolls from
     * requesting again. showMore lets the no-more-data prompt appear at most once per screen.
     */
    private boolean loadFlag = true, showMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        initView();
    }

    private void initView() {

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        feedback_list_rec_view = findViewById(R.id.feedback_list_rec_view);

        data_message = findViewById(R.id.data_message);
        no_message = findViewById(R.id.no_message);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);

        feedback_list_rec_view.setLayoutManager(gridLayoutManager);
        fbAdapter = new FeedBackListAdapter(this, dataList);
        feedback_list_rec_view.setAdapter(fbAdapter);
        feedback_list_rec_view.setFocusable(false);
        feedback_list_rec_view.setNestedScrollingEnabled(false);

        feedback_list_rec_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + dataList.size());
                // The end counts as reached when the last visible position is the final index,
                // e.g. position 9 with 10 rows. Position 0 never counts, so a one-row list never
                // pages.
                if (currentPos > 0 && ((currentPos + 1) == dataList.size())) {
                    // Example: total 23 gives totalPage 3. Scrolling to the end on pages 1 and 2
                    // requests pages 2 and 3, and on page 3 the else branch runs.
                    if (loadFlag && (totalPage > pageIndex)) {
                        pageIndex++;
                        getFeedBackListData();
                        // Cleared once the request is issued, so no second page is asked for until
                        // the callback sets it back or pageLoadFailed restores it.
                        loadFlag = false;
                    } else {
                        if (loadFlag && (pageIndex >= totalPage) && showMore) {
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }
                    }
                }
            }
        });
        getFeedBackListData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            supportFinishAfterTransition();
        }

    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }


    public void getFeedBackListData() {
        try {
            ReqFeedBackList reqFeedBackList = new ReqFeedBackList();
            DeviceUuidFactory uuid = DeviceUuidFactory.getInstance(this);
            // The request identifies the device by its UUID, unless a non-empty "app.aoid" value
            // is stored in shared preferences, which then takes its place.
            String imei = String.valueOf(uuid.getDeviceUuid());

            String aoid = SPUtils.getInstance().getString("app.aoid");
            if (!StringUtils.isEmpty(aoid)) {
                imei = aoid;
            }
            reqFeedBackList.setImei(imei);
            reqFeedBackList.setAppId(ConfigKey.MY_APP_ID);
            reqFeedBackList.setPageSize(String.valueOf(pageSize));
            reqFeedBackList.setPageIndex(String.valueOf(pageIndex));

            reqFeedBackList.setToken(ResponseUtils.getUserToken());

            // Network errors and unusable responses both go to pageLoadFailed. Only a success with
            // code "0" keeps the advanced pageIndex.
            RequsetFeedBack.getData(reqFeedBackList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    pageLoadFailed();
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        Gson gson = new Gson();
                        RespFeedBackListBean feedBackListBean = gson.fromJson(resp, RespFeedBackListBean.class);
                        if (feedBackListBean != null && "0".equals(feedBackListBean.getCode())) {
                            // total must be a decimal integer string, or Integer.parseInt throws.
                            // totalPage rounds up: total 23 with pageSize 10 gives 2 + 1 = 3,
                            // total 20 gives 2, and total 0 gives 0.
                            total = Integer.parseInt(feedBackListBean.getTotal());
                            totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                            // Set before the rows check, so a page that comes back empty still
                            // unblocks paging and keeps its pageIndex.
                            loadFlag = true;
                            // Only a non-empty page changes the views. Missing or empty rows leave
                            // the current visibility and adapter contents as they were.
                            if ((feedBackListBean.getRows() != null) && feedBackListBean.getRows().size() > 0) {
                                if (feedBackListBean.getRows().size() == 0) {
                                    hideOrShow(false);
                                } else {
                                    hideOrShow(true);
                                }
                                dataList = feedBackListBean.getRows();

                                fbAdapter.updateData(feedBackListBean.getRows());
                            }
                            return;
                        }
                    }
                    pageLoadFailed();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A next page that did not come is asked for again on the next scroll to the end.
     */
    private void pageLoadFailed() {
        // Rolls back only when a next-page request is pending. The first load runs with loadFlag
        // true, so a failed first load leaves pageIndex at 1. Example: page 2 fails and pageIndex
        // drops to 1, then the next scroll to the end raises it to 2 and requests again.
        if (!loadFlag) {
            pageIndex--;
            loadFlag = true;
        }
    }

    /**
     * true shows the list and hides the empty-state layout; false does the reverse.
     */
    public void hideOrShow(boolean isShow) {
        if (isShow) {
            data_message.setVisibility(View.VISIBLE);
            no_message.setVisibility(View.GONE);
        } else {
            data_message.setVisibility(View.GONE);
            no_message.setVisibility(View.VISIBLE);
        }
    }

}
