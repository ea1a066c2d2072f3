/*
 * Shows one course video with a player, plus a list of the course's videos loaded page by page.
 * onCreate must bind the views first, then initParams copies the intent extras into paramsBean,
 * initView finds the plain views, and initData sets up the player, the adapter and the first page
 * request. Paging state (pageIndex, totalPage, loadFlag, showMore) is shared by the scroll
 * listener, the callback in setCourseVideoList and pageLoadFailed. Picking a video or pressing
 * play is allowed for VIP users or when the pay flag is off; otherwise ReChangeActivity is opened.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.bean.IntentParamsBean;
import com.wellatia.shopify_master.config.InitAdConfig;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.ui.adapter.CourseDetailDataAdapter;
import com.wellatia.shopify_master.utils.EmptyUtils;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 课程详情界面
 */
public class CourseDetailActivity extends AppCompatActivity implements View.OnClickListener{
    private String TAG = "CourseDetailActivity";
    private View mybar;

    private VideoView dkPlayer;

    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;
    private TTAdNative mTTAdNative;

    ///视频播放器控制器.
    private StandardVideoController controller;
    /**
     * Gates dkPlayer.start in onClick; it starts true and every assignment in this class also sets
     * it true.
     */
    private boolean isPlayer = true;

    private ImageView currVideoImg,icPlayBtn,ivBack;
    private TextView currVideoTitle,currVideoViews,mTxtClassTitle;
    /**
     * These package-visible fields are filled by CourseDetailActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, so they must not be read before that call.
     */
    @BindView(R.id.btn_jianjie)
    TextView btn_jianjie;
    @BindView(R.id.btn_menu)
    TextView btn_menu;
    @BindView(R.id.curr_video_count)
    TextView curr_video_count;
    @BindView(R.id.detail_jianjie)
    TextView jianjie;
    private RelativeLayout videoContainer;
    private RecyclerView classRecView;
    /**
     * Holds page 1's rows after the first reply, with later pages appended; the scroll listener
     * compares its size with the last visible position.
     */
    private List<VideoInfoBean> videoInfoList;
    private CourseDetailDataAdapter classAdapter;
    private PromptDialog promptDialog;


    private IntentParamsBean paramsBean;
    /**
     * Index of the list video loaded into the player; -1 until updateVideoInfo takes a valid
     * index.
     */
    private int currentPosition = -1;

    @BindView(R.id.detail_rec_view)
    RecyclerView recyclerView;
    private int pageIndex = 1;//第几页
    private int pageSize = 15;//每页条数
    private int total = 0;//总条数
    /**
     * Starts at 1, so no next page is requested until a page-1 reply sets the real count.
     */
    private int totalPage = 1;//共几页
    /**
     * False while a next-page request is pending, which blocks duplicate loads. A response with
     * code "0" sets it back to true; a failed one does too, and steps pageIndex back so the same
     * page is asked for again.
     */
    private boolean loadFlag = true;
    /**
     * Keeps the "no more data" notice to one showing per screen.
     */
    private  boolean showMore = true;//*是否弹出没有更多数据..toast */

    private long startTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);

        // Must run before initData, which sets listeners on the bound tab views.
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        initParams();

        initView();
        initData();

    }


    private void initParams(){
        paramsBean = new IntentParamsBean();
        String fromType = getIntent().getStringExtra("fromType");//来源类型
        String sourceUrl = getIntent().getStringExtra("sourceUrl");//视频连接...
        String coverImage = getIntent().getStringExtra("coverImage");//图片链接...
        String sourceTitle = getIntent().getStringExtra("sourceTitle");//视频标题
        String sourceViews = getIntent().getStringExtra("sourceViews");//播放次数
        String sourceDuration = getIntent().getStringExtra("sourceDuration");//时长
        String sourceItemName = getIntent().getStringExtra("sourceItemName");//课程名称...
        String sourceItemId = getIntent().getStringExtra("sourceItemId");//课程id...

        getIntent().getIntExtra("type",-1);
        // List index handed to CourseDetailDataAdapter; -1 when the extra is absent.
        pos = getIntent().getIntExtra("pos",-1);
        Log.e("pos",pos+"");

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
        dkPlayer = findViewById(R.id.dk_player);
        videoContainer = findViewById(R.id.video_detail_container);
        currVideoImg = findViewById(R.id.curr_video_img);
        videoContainer = findViewById(R.id.video_detail_container);
        icPlayBtn = findViewById(R.id.ic_play_btn);
        currVideoTitle = findViewById(R.id.curr_video_title);
        currVideoViews = findViewById(R.id.curr_video_views);
        classRecView = findViewById(R.id.detail_rec_view);
    }

    private void initData() {

        // This field is the controller that updateVideoInfo clears and reuses; the local
        // controller made below serves only the video from the intent.
        controller = new StandardVideoController(this);
        videoInfoList = new ArrayList<>();
        ivBack.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        icPlayBtn.setOnClickListener(this);
        /*课程描述和目录*/
        btn_jianjie.setOnClickListener(this);
        btn_menu.setOnClickListener(this);

        //设置避开状态栏...
        StatusBarUtil.setMyBarHeight(mybar,this);

        Glide.with(this).load(paramsBean.getCoverImage()).
                into(currVideoImg);
        mTxtClassTitle.setText("课程详情");
        currVideoTitle.setText(paramsBean.getSourceTitle());
        // Only loads the intent's video address; playback waits for a tap on the play button or
        // the cover.
        dkPlayer.setUrl(paramsBean.getSourceUrl());
        //不竞争音频焦点
        dkPlayer.setEnableAudioFocus(false);

        //设置控制器的..
        StandardVideoController  controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(paramsBean.getSourceTitle(), false);
        dkPlayer.setVideoController(controller);
        Log.d(TAG, "paramsBean------------>: " + paramsBean.toString());
        //课程列表...
        String titleItemId  = TextUtils.isEmpty(paramsBean.getSourceItemId()) ? "" : paramsBean.getSourceItemId();
        setCourseVideoList(titleItemId);
        //设置适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        classAdapter = new CourseDetailDataAdapter(this, videoInfoList,pos);
        classRecView.setLayoutManager(gridLayoutManager);
        classRecView.setAdapter(classAdapter);

        classRecView.setFocusable(false);
        classRecView.setNestedScrollingEnabled(false);

        classRecView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + videoInfoList.size());
                // A list with only one row never reaches the paging check, because its last
                // visible position is 0.
                if (currentPos > 0) {
                    if (currentPos + 1 == videoInfoList.size()) {
                        //当前页小于总页数就加载下一页,否则当前是最后一页
                        if (loadFlag && totalPage > pageIndex) {
                            //加载下一页数据
                            pageIndex++;
                            String titleItemId  = TextUtils.isEmpty(paramsBean.getSourceItemId()) ? "" : paramsBean.getSourceItemId();
                            setCourseVideoList(titleItemId);
                            // Set after the request is sent; only the callback (success, or
                            // pageLoadFailed) makes it true again, so scrolling meanwhile starts
                            // no second load.
                            loadFlag = false;
                            Log.d(TAG, "加载下一页--pageIndex=-" + pageIndex + "-" +
                                    "mCategoryId--" + paramsBean.getSourceItemId());
                        } else if (loadFlag && pageIndex >= totalPage && showMore) {
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }
                    }
                }
            }
        });
        classRecView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The position is read, but outRect is left untouched, so items get no extra
                // spacing.
                int pos = parent.getChildAdapterPosition(view);
            }
        });
        // Picking a row loads it into the player only when the user may play; otherwise the
        // recharge screen opens and the current video stays.
        classAdapter.setOnItemClickListener((position) -> {
            //付费开关配置
            if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()){
                isPlayer = true;
                updateVideoInfo(position);
            }else{
                startActivity(new Intent(CourseDetailActivity.this, ReChangeActivity.class));
            }
        });

        /*是vip则把播放器锁打开*/
        if (ResponseUtils.isVipUser()){
            isPlayer = true;
        }

    }

    private int pos;
    /**
     * 更新视频详情
     *
     * @param currentPosition
     */
    public void updateVideoInfo(int currentPosition) {
        try {
            if (currentPosition >= 0) {
                if (videoInfoList == null || videoInfoList.size() - 1 < currentPosition) {
                    return;
                }
                VideoInfoBean infoBean = videoInfoList.get(currentPosition);
                Glide.with(this).load(infoBean.getCoverImage()).into(currVideoImg);
                currVideoTitle.setText(infoBean.getTitle());
                //释放播放器...
                dkPlayer.release();

                //调用播放器接口 , 播放视频...
                Log.d(TAG, "dkPlayer url = " + infoBean.getLink());
                dkPlayer.setUrl(infoBean.getLink());
                currVideoImg.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
                icPlayBtn.setVisibility(View.VISIBLE);
                this.currentPosition = currentPosition;

                //设置控制器的..
                controller.removeAllControlComponent();
                controller.addDefaultControlComponent(infoBean.getTitle(),false);
                dkPlayer.setVideoController(controller);
            }
        }catch (Exception e){
        }

    }

    /**
     * 视频列表获取
     *
     * @param categoryId 根据标签id获取课程列表...
     */
    public void setCourseVideoList(String categoryId) {
        // Requests the page given by the current pageIndex and pageSize fields, so callers change
        // pageIndex before calling. The loading prompt is dismissed on every path of the callback.
        try {
            promptDialog.showLoading("加载中...");
            ReqVideoBean videoBean = new ReqVideoBean();
            videoBean.setCategoryId(categoryId);
            videoBean.setAppId(ConfigKey.MY_APP_ID);
            videoBean.setPageSize(String.valueOf(pageSize));
            videoBean.setPageNum(String.valueOf(pageIndex));
            videoBean.setOrderBy("1");
            RequestGetVideo.getData(videoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.dismiss();
                    Logger.d(TAG, "网络错误:" + e.getMessage());
                    pageLoadFailed();
                }

                @Override
                public void onResponse(String s, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);

                    Logger.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        //获取视频列表...
                        RespVideoBean videoList = new Gson().fromJson(realResponse, RespVideoBean.class);
                        if (videoList != null) {
                            // Only code "0" counts as a good page; every other outcome falls
                            // through to the failure path at the end.
                            if ("0".equals(videoList.getCode())) {
                                if (EmptyUtils.isNotEmpty(videoList.getTotal())) {

                                    // Totals are worked out from page 1 only. Example: total 31
                                    // and pageSize 15 give 31 / 15 = 2, plus 1 for the remainder
                                    // 1, so totalPage is 3.
                                    if (pageIndex == 1) {
                                        //获取总条数...
                                        total = Integer.valueOf(videoList.getTotal());
                                        //获取总页数...
                                        totalPage = total / pageSize
                                                + ((total % pageSize) > 0 ? 1 : 0);
                                        Log.d(TAG, "返回 -total :" + total);
                                        Log.d(TAG, "返回 -totalPage :" + totalPage);
                                    }
                                }
                                // Reset on any "0" reply, even one with no rows, so paging can go
                                // on.
                                loadFlag = true;
                                //获取数据列表...
                                if (videoList.getRows() != null) {
                                    curr_video_count.setText("共" + total +"节");
                                    if (pageIndex == 1) {
                                        // Page 1 replaces both the activity list and the adapter
                                        // data; when no title came with the intent, the first row
                                        // is loaded into the player but not started.
                                        videoInfoList = videoList.getRows();
                                        classAdapter.updateData(videoList.getRows());
                                        Log.d(TAG, "标题在吗？: " + paramsBean.getSourceTitle());
                                        if (paramsBean.getSourceTitle() == null ||
                                                TextUtils.isEmpty(paramsBean.getSourceTitle())) {
                                            updateVideoInfo(0);
                                        }
                                    } else {
                                        // Later pages are appended to the activity list and the
                                        // adapter so the two stay the same length.
                                        videoInfoList.addAll(videoList.getRows());
                                        classAdapter.addData(videoList.getRows());
                                    }
                                }
                                promptDialog.dismiss();
                                return;
                            }
                        }
                    }
                    promptDialog.dismiss();
                    // Reached on error codes, failed success checks or a null parse; pageIndex is
                    // rolled back only if a next-page load was pending.
                    pageLoadFailed();
                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
        }
    }

    /**
     * A next page that did not come is asked for again on the next scroll to the end.
     */
    private void pageLoadFailed() {
        // Runs only while a next-page load is pending; a failed page-1 load keeps pageIndex at 1.
        // Example: page 2 fails, so pageIndex returns to 1 and loadFlag to true, and the next
        // scroll to the end asks for page 2 again.
        if (!loadFlag) {
            pageIndex--;
            loadFlag = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_play_btn: //视频播放
                //启动视频播放,隐藏图片...

                if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()) {
                    // Starting playback hides the cover, its container and the play button, so the
                    // player shows through.
                    if (isPlayer) {
                        currVideoImg.setVisibility(View.GONE);
                        videoContainer.setVisibility(View.GONE);
                        icPlayBtn.setVisibility(View.GONE);

                        dkPlayer.start();
                    }
                } else {
                    startActivity(new Intent(CourseDetailActivity.this, ReChangeActivity.class));
                }

                break;
            // Same gate and steps as the play button, so tapping the cover also starts the video.
            case R.id.video_detail_container: {
                //启动视频播放,隐藏图片...
                if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()) {
                    if (isPlayer) {

                        currVideoImg.setVisibility(View.GONE);
                        videoContainer.setVisibility(View.GONE);
                        icPlayBtn.setVisibility(View.GONE);

                        dkPlayer.start();
                    }
                } else {
                    startActivity(new Intent(CourseDetailActivity.this, ReChangeActivity.class));
                }

                break;
            }
            case R.id.iv_back: {
                supportFinishAfterTransition();
                break;
            }
            case R.id.btn_jianjie: { //课程描述
                //设置课程描述
                btn_jianjie.setTextColor(Color.parseColor("#6EB12B"));
                btn_menu.setTextColor(Color.parseColor("#666666"));

                jianjie.setVisibility(View.VISIBLE);
                // recyclerView is bound to the same detail_rec_view as classRecView, so this hides
                // the course list.
                recyclerView.setVisibility(View.GONE);
                break;
            }
            case R.id.btn_menu: {
                //设置课程目录
                btn_menu.setTextColor(Color.parseColor("#6EB12B"));
                btn_jianjie.setTextColor(Color.parseColor("#666666"));

                jianjie.setVisibility(View.GONE);
                // Shows the course list again and hides the description text.
                recyclerView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    private void showMsg(String msg) {
        Log.d("showMsg", "msg = " + msg);
    }

    @Override
    public void onBackPressed() {
        // Back runs the same transition-aware finish as the back icon.
        supportFinishAfterTransition();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground; onResume does not restart it.
        dkPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");
    }

    private boolean mHasShowDownloadActive = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");

        // Frees the player when the activity is destroyed.
        dkPlayer.release();
    }
}
