/*
 * Shows one video taken from the launch extras with its cover, title and player, and below it a
 * short list of up to four other videos the user can switch to. onCreate copies the extras into
 * paramsBean, binds the views, sets the player URL and starts a chained fetch. setOthersDataList
 * requests one category, and on success addData requests the paired one. addData's callback merges
 * both results in tempData, shuffles them and passes four to the adapter. A tap on the play
 * overlay or on a list item passes the same pay gate; the overlay starts playback, while a list
 * tap swaps the video in through updateVideoInfo without playing it.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.wellatia.shopify_master.App;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.bean.IntentParamsBean;
import com.wellatia.shopify_master.config.InitAdConfig;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.ui.adapter.OtherCourseDataAdapter;
import com.wellatia.shopify_master.utils.DatabaseUtil;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CourseDetailSingleActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "CourseDetailActivity";
    private ImageView ivBack;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private OtherCourseDataAdapter otherDataAdapter;
    private TextView mTxtClassTitle;
    private View mybar;
    private RecyclerView otherRecView;
    private VideoView dkPlayer;
    private RelativeLayout videoContainer;
    private ImageView currVideoImg, icPlayBtn;
    private TextView currVideoTitle, currVideoViews;
    private TTAdDislike mTTAdDislike;

    private PromptDialog promptDialog;
    private StandardVideoController controller;
    //课程集合数据
    private List<VideoInfoBean> otherList = new ArrayList<>();
    /**
     * Collects rows from both category requests; addData shuffles it and shows its first four.
     * Nothing here ever clears it, so it only grows while the activity lives.
     */
    private List<VideoInfoBean> tempData = new ArrayList<>();
    private IntentParamsBean paramsBean = new IntentParamsBean();
    /**
     * Index into otherList of the video loaded from the list; -1 means the video from the intent
     * is still shown.
     */
    private int currentPosition = -1;
    private int pageIndex = 1;
    private int pageSize = 15;
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private boolean showMore = true;
    private long startTime = 0;
    //是否展示了“开始下载”
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single_detail);
        StatusBarUtil.setNavbarColor(this);//底部导航条设置
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);//顶部状态栏
        promptDialog = new PromptDialog(this);
        // Order matters: initData reads paramsBean, which initParams fills, and the views, which
        // initView binds.
        initParams();
        initView();
        initData();
    }

    /**
     * Copies the launch extras into paramsBean; an absent extra is stored as null, since
     * getStringExtra returns null for missing keys.
     */
    private void initParams() {
        String fromType = getIntent().getStringExtra("fromType");

        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        String coverImage = getIntent().getStringExtra("coverImage");
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        String sourceViews = getIntent().getStringExtra("sourceViews");
        String sourceDuration = getIntent().getStringExtra("sourceDuration");
        String sourceItemName = getIntent().getStringExtra("sourceItemName");
        String sourceItemId = getIntent().getStringExtra("sourceItemId");
        paramsBean.setFromType(fromType);
        paramsBean.setSourceUrl(sourceUrl);
        paramsBean.setCoverImage(coverImage);
        paramsBean.setSourceTitle(sourceTitle);
        paramsBean.setSourceViews(sourceViews);
        paramsBean.setSourceDuration(sourceDuration);
        paramsBean.setSourceItemName(sourceItemName);
        paramsBean.setSourceItemId(sourceItemId);
        Log.d(TAG, "paramsBean =" + new Gson().toJson(paramsBean));
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        mTxtClassTitle = findViewById(R.id.txt_class_title);
        mybar = findViewById(R.id.my_topbar);
        otherRecView = findViewById(R.id.detail_other_video);

        dkPlayer = findViewById(R.id.dk_player);
        videoContainer = findViewById(R.id.video_detail_container);

        currVideoImg = findViewById(R.id.curr_video_img);
        videoContainer = findViewById(R.id.video_detail_container);
        icPlayBtn = findViewById(R.id.ic_play_btn);
        currVideoTitle = findViewById(R.id.curr_video_title);
        currVideoViews = findViewById(R.id.curr_video_views);
    }

    private void initData() {
        // This field controller is the one updateVideoInfo later reuses; the first video gets its
        // own local controller further down.
        controller = new StandardVideoController(this);

        ivBack.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        icPlayBtn.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(mybar, this);

        Glide.with(this).load(paramsBean.getCoverImage()).into(currVideoImg);
        mTxtClassTitle.setText("视频详情");
        currVideoTitle.setText(paramsBean.getSourceTitle());
        // Only sets the source; nothing plays until onClick calls start after the pay gate.
        dkPlayer.setUrl(paramsBean.getSourceUrl());
        //播放前将音频焦点给关闭了
        dkPlayer.setEnableAudioFocus(false);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(paramsBean.getSourceTitle(), false);
        dkPlayer.setVideoController(controller);
        // Loads related videos using the category id from the extras.
        showOtherVideo(paramsBean.getSourceItemId());
    }


    /**
     * Swaps the player to the item at position in otherList. It records the item through
     * DatabaseUtil.insert, shows its cover and title, releases the current playback and sets the
     * new link. It then shows the cover, overlay and play button again, so the user must tap to
     * play. Negative or out-of-range positions do nothing, and any exception is swallowed.
     */
    public void updateVideoInfo(int position) {
        if (position >= 0) {
            try {
                // Bounds check: with 4 items, size - 1 is 3, so position 3 passes and position 4
                // is skipped.
                if (otherList != null && otherList.size() - 1 >= position) {
                    VideoInfoBean videoBean = otherList.get(position);
                    DatabaseUtil.insert(App.getDaoSession(), videoBean);
                    Glide.with(this).load(videoBean.getCoverImage()).into(currVideoImg);
                    currVideoTitle.setText(videoBean.getTitle());
                    // Release first so the playing video stops before its URL is replaced.
                    dkPlayer.release();
                    Log.d(TAG, "dkPlayer url = " + videoBean.getLink());
                    dkPlayer.setUrl(videoBean.getLink());
                    currVideoImg.setVisibility(View.VISIBLE);
                    videoContainer.setVisibility(View.VISIBLE);
                    icPlayBtn.setVisibility(View.VISIBLE);
                    currentPosition = position;
                    // Clears the previous title's components so default components do not pile up
                    // on the reused controller.
                    controller.removeAllControlComponent();
                    controller.addDefaultControlComponent(videoBean.getTitle(), false);
                    dkPlayer.setVideoController(controller);
                }
            } catch (Exception exception) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The play button and the overlay container share one case.
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.ic_play_btn:
            case R.id.video_detail_container:

                // Pay gate, the same rule as the list click: with the pay flag on, a non-VIP user
                // whose launch intent lacks a true "free" extra is sent to ReChangeActivity and
                // nothing plays. For example, a non-VIP user with "free" absent goes to recharge,
                // while a VIP user plays.
                if (InitAdConfig.isOpenPayFlag()) {
                    //判断是否购买
                    boolean vipUser = ResponseUtils.isVipUser();
                    //是否免费
                    boolean flag = getIntent().getBooleanExtra("free", false);
                    if (!vipUser && !flag) {
                        startActivity(new Intent(this, ReChangeActivity.class));
                        return;
                    }
                }
                // Hides the cover, overlay and button so the video surface is visible once
                // playback starts.
                currVideoImg.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                icPlayBtn.setVisibility(View.GONE);
                dkPlayer.start();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops playback while the screen is hidden; the player is only released in onDestroy.
        dkPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Frees the player; nothing in this activity uses dkPlayer after this.
        dkPlayer.release();
    }

    /**
     * Starts the request first and then builds the list. The request's callbacks later use
     * otherDataAdapter, which is created in the lines below.
     */
    private void showOtherVideo(String sourceItemId) {
        setOthersDataList(sourceItemId);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        otherDataAdapter = new OtherCourseDataAdapter(this, otherList);
        otherRecView.setLayoutManager(linearLayout);
        otherRecView.setAdapter(otherDataAdapter);
        otherRecView.setFocusable(false);
        // The list does not scroll on its own or take focus.
        otherRecView.setNestedScrollingEnabled(false);
        // Item taps pass the same pay gate as onClick, then load the item without starting it.
        otherDataAdapter.setOnItemClickListener(position -> {
            if (InitAdConfig.isOpenPayFlag()) {
                //判断是否购买
                boolean vipUser = ResponseUtils.isVipUser();
                //是否免费
                boolean flag = getIntent().getBooleanExtra("free", false);
                if (!vipUser && !flag) {
                    startActivity(new Intent(this, ReChangeActivity.class));
                    return;
                }
            }
            updateVideoInfo(position);
        });
    }


    /**
     * First of two chained requests. It asks for up to 20 rows of the given category and appends
     * them to tempData. On success it requests the paired category through addData.
     */
    public void setOthersDataList(String sourceItemId) {
        try {
            // The loading dialog shown here is dismissed by this request's callbacks and again by
            // addData's.
            promptDialog.showLoading("");
            ReqVideoBean param = new ReqVideoBean();
            param.setCategoryId(sourceItemId);
            param.setAppId(ConfigKey.MY_APP_ID);
            param.setPageSize("20");
            param.setOrderBy("1");
            RequestGetVideo.getData(param, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "其他课程返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean dataBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        // Accepts only a parsed body with code "0" and at least one row; otherwise
                        // nothing is appended and the second request is not made.
                        if (dataBean != null && "0".equals(dataBean.getCode()) && dataBean.getRows() != null && dataBean.getRows().size() > 0) {
                            tempData.addAll(dataBean.getRows());
                            // Only ids "617" and "618" have a partner. For any other id addData is
                            // never called, and only addData fills the adapter.
                            if (sourceItemId.equals("617")) {
                                addData("618");
                            } else if (sourceItemId.equals("618")) {
                                addData("617");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setOthersDataList: " + e);
        }
    }

    /**
     * Second request of the chain, with the same parameters and the partner category. When rows
     * arrive it appends them to tempData, shuffles the merged list and shows the first four.
     */
    public void addData(String sourceItemId) {
        try {
            ReqVideoBean param = new ReqVideoBean();
            param.setCategoryId(sourceItemId);
            param.setAppId(ConfigKey.MY_APP_ID);
            param.setPageSize("20");
            param.setOrderBy("1");

            RequestGetVideo.getData(param, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "其他课程返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean dataBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        if (dataBean != null && "0".equals(dataBean.getCode()) && dataBean.getRows() != null && dataBean.getRows().size() > 0) {
                            tempData.addAll(dataBean.getRows());
                            // Shuffling mixes both categories: 20 rows plus 20 rows gives 40, and
                            // four random ones of those are shown.
                            Collections.shuffle(tempData);
                            Log.d(TAG, "其他课程返回:" + tempData.size());
                            List<VideoInfoBean> newList = new ArrayList<>();
                            // Takes at most four; with 3 rows in tempData the loop stops after 3.
                            for (int i = 0; i < 4 && i < tempData.size(); i++) {
                                newList.add(tempData.get(i));
                            }
                            Log.d(TAG, "其他课程返回:" + newList.size());
                            // Replaces what the list shows with these picks.
                            otherDataAdapter.updateData(newList);
                        }
                    }
                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
            e.printStackTrace();
        }
    }
}
