/*
 * Lists the locally stored viewing history and opens the course detail screen for the tapped
 * entry. All rows are read from the database once, when the screen is created, so entries added
 * later appear only after the activity is created again. ButterKnife binds history_view, records
 * and the back-button click. That binding must run before initView, which reads those fields.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatia.shopify_master.App;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.entity.VideoInfo;
import com.wellatia.shopify_master.ui.adapter.HistoryCourseDataAdapter;
import com.wellatia.shopify_master.utils.DatabaseUtil;
import com.wellatia.shopify_master.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.history_view)
    RecyclerView history_view;

    @BindView(R.id.records)
    LinearLayout records;

    private List<VideoInfo> historyList = new ArrayList<>();

    private HistoryCourseDataAdapter historyCourseDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Loaded through the application's DaoSession. The adapter receives this same list, and
        // the click handler indexes into it by position.
        historyList = DatabaseUtil.getAll(App.getDaoSession());

        // The empty-records layout is made visible only when nothing is stored. Otherwise it keeps
        // the visibility set in the layout.
        if(historyList.size() == 0){
            records.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyCourseDataAdapter = new HistoryCourseDataAdapter(this, historyList);
        history_view.setLayoutManager(manager);
        history_view.setAdapter(historyCourseDataAdapter);
        history_view.setFocusable(false);
        history_view.setNestedScrollingEnabled(false);
        historyCourseDataAdapter.setOnItemClickListener(position -> {

            try{

                VideoInfo videoInfo = historyList.get(position);

                // The extras map the stored record onto the detail screen's inputs: upVote is sent
                // as "sourceViews" and categoryId as "sourceItemId".
                Intent intent = new Intent(this, CourseDetailSingleActivity.class);
                intent.putExtra("sourceUrl", videoInfo.getLink());
                intent.putExtra("coverImage", videoInfo.getCoverImage());
                intent.putExtra("sourceTitle", videoInfo.getTitle());
                intent.putExtra("sourceViews", videoInfo.getUpVote());
                intent.putExtra("sourceDuration", videoInfo.getDuration());
                intent.putExtra("sourceItemId", videoInfo.getCategoryId());
                startActivity(intent);

            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }


    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }
}
