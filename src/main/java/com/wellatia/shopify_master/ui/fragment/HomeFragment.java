/*
 * Builds the home screen. onCreate sends five video-list requests, one per category. Each reply
 * fills one of five lists (quickStart, course1, course2, ghData, szData), picked by the index
 * passed to getData. onCreateView inflates the layout, binds views through ButterKnife, starts a
 * three-image banner and hands the promotion row to ConfigUtil. Banner and button clicks read
 * those lists to open a course detail screen: index opens the first row, and indexSingle saves a
 * random row and then opens it. A tap on a list that is still empty does nothing.
 */
package com.wellatia.shopify_master.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wellatia.shopify_master.App;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.system.GlideImageLoader;
import com.wellatia.shopify_master.ui.activity.CourseDetailActivity;
import com.wellatia.shopify_master.ui.activity.CourseDetailSingleActivity;
import com.wellatia.shopify_master.ui.activity.JoinWebViewActivity;
import com.wellatia.shopify_master.utils.ConfigUtil;
import com.wellatia.shopify_master.utils.DatabaseUtil;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 *
 * 学习Shopify首页
 */

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes and onCreate reads back into mContentText.
     */
    private static final String ARG_SHOW_TEXT = "text";
    private final String TAG = "HomeFragment";
    private Banner myBanner;
    /**
     * Holds drawable resource ids, not URLs. initBanner clears and refills it with three entries
     * each time a view is made.
     */
    private List<Integer> imageUrlData = new ArrayList<>();   //广告图


    @BindView(R.id.promotion_logo_img)
    ImageView promotion_logo_img;
    @BindView(R.id.close_img)
    ImageView close_img;
    @BindView(R.id.promotion_item)
    RelativeLayout promotion_item;   //助学活动


    @BindView(R.id.bt_keshi)
    TextView bt_keshi;  //课时
    @BindView(R.id.bt_keshi1)
    TextView bt_keshi1;

    @BindView(R.id.bt_zaixue)
    TextView bt_zaixue;
    @BindView(R.id.bt_zaixue1)
    TextView bt_zaixue1;

    @BindView(R.id.stuNum1)
    TextView stuNum1;
    @BindView(R.id.stuNum2)
    TextView stuNum2;

    @BindView(R.id.index_banner_ad)
    FrameLayout index_banner_ad;

    private PromptDialog promptDialog;
    private String mContentText; // 内容文本


    private int pageIndex = 1;  //不需要分页
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;

    private boolean loadFlag = true;
    private String categoryId = "";
    private boolean showMore = true;


    /**
     * Each list starts empty and is replaced, not appended to, by the getData reply for its slot.
     * Click handlers check the size before reading, so an empty list makes the tap inert.
     */
    List<VideoInfoBean> quickStart = new ArrayList<>();    //快速开始
    List<VideoInfoBean> course1 = new ArrayList<>();    //课程1
    List<VideoInfoBean> course2 = new ArrayList<>();    //课程2

    /**
     * ghData is filled by slot 4 and szData by slot 5. Both feed random picks in the banner
     * listener and in onClick.
     */
    List<VideoInfoBean> ghData = new ArrayList<>();    //兜售课程
    List<VideoInfoBean> szData = new ArrayList<>();    //高手课程


    public HomeFragment() {
        // Required empty public constructor
    }

    // 在创建该Fragment时方便传入数据
    public static HomeFragment newInstance(String contentText) {
        // The text travels in the arguments Bundle rather than a field, so it comes back with the
        // arguments when the system recreates the fragment.
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SHOW_TEXT, contentText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the empty constructor is used directly, and mContentText then
        // stays null.
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }

        // The dialog must exist before getData runs, because each request shows it and each
        // callback dismisses it.
        promptDialog = new PromptDialog(getActivity());
        // The second argument picks what the reply updates: 1 quickStart, 2 course1 and bt_keshi,
        // 3 course2 and bt_keshi1, 4 ghData, 5 szData.
        getData("616", 1);

        getData("615", 2);
        getData("614", 3);
        getData("617", 4);
        getData("618", 5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        //findViewById
        ButterKnife.bind(this, view);
        initBanner(view);
        //处理沉浸式状态栏头部距离
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getActivity());
        // initView uses promotion_item, so it must come after ButterKnife.bind.
        initView();
        return view;
    }


    //处理助学活动
    private void initView() {
        // The promotion row and the APP_ACTIVITY_SWITCH key go to ConfigUtil together. Inside this
        // class, only close_img changes the row's visibility.
        ConfigUtil.getConfigData(ConfigKey.APP_ACTIVITY_SWITCH, promotion_item);
    }

    private void initBanner(View view) {
        // The field outlives the view, so clearing first keeps exactly three images if
        // onCreateView runs again.
        imageUrlData.clear();
        imageUrlData.add(R.mipmap.banner1);
        imageUrlData.add(R.mipmap.banner2);
        imageUrlData.add(R.mipmap.banner3);

        myBanner = view.findViewById(R.id.banner);
        myBanner.setBannerStyle(1);
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(imageUrlData);
        myBanner.setBannerAnimation(Transformer.Default);
        // While auto play is on, slides advance every 2000 ms.
        myBanner.setDelayTime(2000);
        myBanner.isAutoPlay(true);
        myBanner.setIndicatorGravity(6);
        myBanner.start();
        // Positions 0 and 1 open a random ghData row, and position 2 opens a random szData row,
        // each with free set to false. Other positions do nothing, as does any position whose list
        // is empty. For example, with five ghData rows, nextInt(5) yields 0 to 4, each a valid
        // index.
        myBanner.setOnBannerListener(position -> {
            switch (position) {
                case 0:
                case 1:
                    if (ghData.size() > 0) {
                        indexSingle(ghData.get(new Random().nextInt(ghData.size())),false);
                    }
                    break;
                case 2:
                    if (szData.size() > 0) {
                        indexSingle(szData.get(new Random().nextInt(szData.size())),false);
                    }
                    break;
            }

        });
    }

    /**
     * The binding class wires each listed id to this method through a debouncing listener. The
     * clicked view's id selects the case.
     */
    @OnClick({R.id.promotion_logo_img, R.id.mindex_one, R.id.mindex_two, R.id.mindex_three, R.id.bt_index_one, R.id.bt_index_two, R.id.close_img, R.id.index_gh_one, R.id.index_gh_two})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the join web page with a fixed title. It needs no list data, so it works
            // before any reply arrives.
            case R.id.mindex_one:    //入驻流程
                Intent intent = new Intent(getContext(), JoinWebViewActivity.class);
                intent.putExtra("title", "入驻流程");
                startActivity(intent);
                break;
            case R.id.mindex_two:    //   快速开始
                // Quick start and the two course buttons open the first row of their list through
                // index, without saving it.
                if (quickStart.size() > 0) {
                    index(quickStart.get(0));
                }
                break;
            case R.id.mindex_three:    //   sc高手指南
                // Opens a random szData row with free false, the same as banner position 2.
                if (szData.size() > 0) {
                    indexSingle(szData.get(new Random().nextInt(szData.size())),false);
                }
                break;
            case R.id.bt_index_one:
                if (course1.size() > 0) {
                    index(course1.get(0));
                }
                break;
            case R.id.bt_index_two:
                if (course2.size() > 0) {
                    index(course2.get(0));
                }
                break;
            case R.id.close_img:
                // Only the view is hidden and nothing stores the choice, so a newly created view
                // goes through initView again.
                promotion_item.setVisibility(View.GONE);
                break;
            case R.id.index_gh_one:         //兜售课程1
            case R.id.index_gh_two:         //兜售课程2
                if (ghData.size() > 0) {
                    // These two buttons are the only callers that pass true, so only a gh tap
                    // reaches the detail screen with free set to true.
                    indexSingle(ghData.get(new Random().nextInt(ghData.size())),true);
                }
                break;
        }
    }


    /**
     * Requests videos for categoryId. If the reply's code is "0" and it has at least one row, the
     * rows replace the list chosen by index, and slots 2 and 3 also write the total onto their
     * label. A network error, a failed isSuccess check, a null parse result, any other code or an
     * empty row list leaves the list untouched. The dialog is dismissed on every path.
     */
    private void getData(final String categoryId, final int index) {
        try {
            promptDialog.showLoading("");

            ReqVideoBean videoBean = new ReqVideoBean();
            videoBean.setCategoryId(categoryId);
            videoBean.setAppId(ConfigKey.MY_APP_ID);
            // At most 20 rows come back; "共N课时" shows the category's total all the same.
            videoBean.setPageSize("20");
            videoBean.setOrderBy("1");

            RequestGetVideo.getData(videoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // A network failure only logs and closes the loader. The list stays empty, and
                    // its buttons stay inert.
                    promptDialog.dismiss();
                    Logger.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is reduced by ResponseBaseUtils before the success check and
                    // parsing see it.
                    String rs = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "小视频返回:" + rs);

                    if (ResponseUtils.isSuccess(rs)) {
                        RespVideoBean result = new Gson().fromJson(rs, RespVideoBean.class);
                        // Even after isSuccess passes, the parsed object must be non-null and
                        // carry code "0" before any field is touched.
                        if (null != result) {
                            if ("0".equals(result.getCode())) {
                                if (null != result.getRows() && result.getRows().size() > 0) {
                                    switch (index) {
                                        case 1:
                                            quickStart = result.getRows();
                                            break;
                                        case 2:
                                            course1 = result.getRows();
                                            // For example, a total of 12 gives "共12课时".
                                            bt_keshi.setText("共" + result.getTotal() + "课时");
                                            break;
                                        case 3:
                                            course2 = result.getRows();
                                            // Slot 3 applies the same label rule as slot 2,
                                            // writing to bt_keshi1 for course2.
                                            bt_keshi1.setText("共" + result.getTotal() + "课时");
                                            break;
                                        case 4:
                                            ghData = result.getRows();
                                            break;
                                        case 5:
                                            szData = result.getRows();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Runs whether or not the reply was usable, so each successful callback closes
                    // the loader.
                    promptDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or sending the request, so the loader is not
            // left showing.
            promptDialog.dismiss();
            Log.e(TAG, "getData: " + e);
        }
    }

    //移步详情页
    private void index(VideoInfoBean entity) {
        // Copies link, cover, title, up vote count, duration and category id into extras for
        // CourseDetailActivity. Note that sourceViews carries getUpVote. Unlike indexSingle, it
        // saves nothing and sends no free flag. Any exception, for instance from a null entity, is
        // printed, and the screen is not opened.
        try {
            Intent intent = new Intent(getContext(), CourseDetailActivity.class);
            intent.putExtra("sourceUrl", entity.getLink());
            Log.e(TAG, "the comment video source is = " + entity.getLink());
            intent.putExtra("coverImage", entity.getCoverImage());
            intent.putExtra("sourceTitle", entity.getTitle());
            intent.putExtra("sourceViews", entity.getUpVote());
            intent.putExtra("sourceDuration", entity.getDuration());
            intent.putExtra("sourceItemId", entity.getCategoryId());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**来自首页跳转的课程详情
     * @param entity
     * @param fromIndex 作为 free 参数传给课程详情页面
     */
    private void indexSingle(VideoInfoBean entity,boolean fromIndex) {
        // The row is saved before the intent is built. If DatabaseUtil.insert throws, the catch
        // skips startActivity and no detail screen opens.
        try {
            //保存信息
            DatabaseUtil.insert(App.getDaoSession(), entity);
            Intent intent = new Intent(getContext(), CourseDetailSingleActivity.class);
            intent.putExtra("sourceUrl", entity.getLink());
            intent.putExtra("coverImage", entity.getCoverImage());
            intent.putExtra("sourceTitle", entity.getTitle());
            intent.putExtra("sourceViews", entity.getUpVote());
            intent.putExtra("sourceDuration", entity.getDuration());
            intent.putExtra("sourceItemId", entity.getCategoryId());
            // Sent under the key free. The value is true only for the two gh buttons and false for
            // the banner and the guide button.
            intent.putExtra("free", fromIndex);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
