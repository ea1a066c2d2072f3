/*
 * Shows a paged list of articles fetched through RequestShopify.postData, with pull-up loading of
 * more pages and a tap that opens ArticleDataActivity for the tapped article. pageIndex is shared
 * state: it starts at 1, goes up before each load-more request and back down when a request fails.
 * Replies are unwrapped by ResponseBaseUtils and parsed by Gson into RespArticleBean. Page 1
 * replaces the rows, and later pages are appended. The fragment keeps mArticleBeans beside the
 * adapter's own list, and both get each page, so clicks can look up a title and link by position.
 */
package com.wellatia.shopify_master.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.bean.resp.RespArticleBean;
import com.wellatia.shopify_master.http.request.RequestShopify;
import com.wellatia.shopify_master.ui.activity.ArticleDataActivity;
import com.wellatia.shopify_master.ui.adapter.NewsListDataAdapter;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FindFragment extends Fragment {

    private static final String TAG = "FindFragment";
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    private NewsListDataAdapter mNewsListDataAdapter;
    private List<RespArticleBean.ContentListBean> mArticleBeans = new ArrayList<>();
    private PromptDialog promptDialog;
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find, container, false);
        // Binding has to happen before initData, which uses rv_news and smartRefreshLayout.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }


    private void initView(View rootView) {
        StatusBarUtil.setMyBarHeight(rootView.findViewById(R.id.my_topbar), getContext());
        promptDialog = new PromptDialog(getActivity());
        // Reset to 1 so a newly created view starts from the first page.
        pageIndex = 1;
    }

    private void initData() {

        // The first request goes out with pageIndex 1, so no loading dialog is shown for it.
        setDataList();
        // Pull-down refresh is off; only pull-up loading of further pages is active.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            setDataList();
            // finishLoadMore is called right after the request is sent, not when its reply
            // arrives.
            refreshLayout.finishLoadMore();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        //创建适配器
        mNewsListDataAdapter = new NewsListDataAdapter(getActivity(), mArticleBeans);
        rv_news.setLayoutManager(layoutManager);
        rv_news.setAdapter(mNewsListDataAdapter);
        rv_news.setFocusable(false);
        rv_news.setNestedScrollingEnabled(false);//禁止嵌套滑动
        //设置点击事件
        mNewsListDataAdapter.setOnItemClickListener(position -> {
            try {
                Intent intent = new Intent(getActivity(), ArticleDataActivity.class);
                // Title and url are read from mArticleBeans by the clicked position, and an
                // out-of-range position is caught and printed.
                intent.putExtra("title", mArticleBeans.get(position).getTitle());
                intent.putExtra("sourceLink", mArticleBeans.get(position).getUrl());
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void setDataList() {
        try {
            if (pageIndex > 1) {
                promptDialog.showLoading("加载中...");
            }
            RequestShopify.postData(pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Dismiss is called whether or not the dialog was shown, since page 1 never
                    // shows it.
                    promptDialog.dismiss();
                    Logger.d(TAG, "网络错误:" + e.getMessage());
                    // The page that did not come is asked for again on the next pull.
                    pageIndex--;
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + realResponse);

                    promptDialog.dismiss();
                    RespArticleBean articleBeans = new Gson().fromJson(realResponse, RespArticleBean.class);
                    // A reply with null data changes no rows, and pageIndex keeps its current
                    // value.
                    if (articleBeans.getData() != null) {
                        // Example: after two load-more pulls pageIndex is 3, so the reply is
                        // appended; with pageIndex 1 it replaces all rows.
                        if (pageIndex > 1) {
                            mArticleBeans.addAll(articleBeans.getData());
                            mNewsListDataAdapter.addData(articleBeans.getData());
                        } else {
                            // The field now points at the reply's list, while the adapter clears
                            // and refills the list object it was first given.
                            mArticleBeans = articleBeans.getData();
                            mNewsListDataAdapter.updateData(articleBeans.getData());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached if starting the request throws; the dialog is closed and the error printed.
            promptDialog.dismiss();
            e.printStackTrace();
        }
    }
}
