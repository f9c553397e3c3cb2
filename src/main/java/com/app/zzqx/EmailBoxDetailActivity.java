/*
 * Shows one letter's detail and lets a reviewer show it, hide it or forward it. The id and
 * pageType come from the launching Intent in initParameterM, and every request reuses that id. The
 * first load is started by the pull-to-refresh in initViewM: apiEmailboxDetail fills the text
 * fields and the two-column attachment grid, and when pageType is 1 it shows the operations bar
 * with the buttons set to match the letter's state. Each button first asks for confirmation in a
 * popup, then calls set_show or forward. Those callbacks toggle the same buttons the detail load
 * set, and a successful forward also returns RESULT_OK with the caller's "index" extra.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.EmailBoxDetail;
import com.app.zzqx.bean.LocalMediaApp;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MySmartGlideImageLoader;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.TimeCut;
import com.app.zzqx.view.pup.BBSReviewPopupView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 信件详情
 */
public class EmailBoxDetailActivity extends AppActivity {

    /**
     * Sent as the "id" parameter of the detail, set_show and forward requests. getStringExtra
     * returns null when the extra is missing, so the empty default stays only when there is no
     * Intent at all.
     */
    private String id = "";
    /**
     * Only the value 1 shows the operations bar after a load; the default 0 and every other value
     * hide it.
     */
    private int pageType  = 0;
    @Override
    public void initParameterM() {
        super.initParameterM();
        Intent intent = getIntent();
        if (intent!=null){
            id = intent.getStringExtra("id");
            pageType = intent.getIntExtra("pageType",0);
        }
    }

    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.ll_tousu)
    View ll_tousu;
    @BindView(R.id.tv_at_time)
    TextView tv_at_time;
    @BindView(R.id.tv_at_scene)
    TextView tv_at_scene;
    @BindView(R.id.tv_complaints_type)
    TextView tv_complaints_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_fujian)
    View ll_fujian;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Created in initViewM before the first refresh. Its list is emptied and refilled on each
     * successful detail load.
     */
    FileAdapter fileAdapter;


    @BindView(R.id.ll_op)
    View ll_op;
    @BindView(R.id.ll_show)
    View ll_show;
    @BindView(R.id.ll_forwarding)
    View ll_forwarding;
    @BindView(R.id.ll_not_showing)
    View ll_not_showing;
    @BindView(R.id.rl_op_right)
    View rl_op_right;
    @BindView(R.id.rl_op_left)
    View rl_op_left;
    @Override
    public void initViewM(Bundle savedInstanceState) {
        // The adapter and grid are set up before autoRefresh at the end, because the refresh
        // callback writes into fileAdapter.
        super.initViewM(savedInstanceState);
        // Paired with RichText.recycle in onDestroy.
        RichText.initCacheDir(this);
        fileAdapter = new FileAdapter(R.layout.item_img_or_video2);

        // Nested scrolling is turned off so the grid does not take over scroll gestures from the
        // layout that holds it.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new GridLayoutManager(EmailBoxDetailActivity.this,2));
        recycler_view.setAdapter(fileAdapter);

        // Only pull-down is enabled, because the screen shows a single record with nothing to
        // page.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                apiEmailboxDetail();
            }
        });



        // throttleFirst passes the first click and drops any further clicks for 600 ms, so a
        // double tap opens only one confirmation popup.
        RxView.clicks(ll_show).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BBSReviewPopupView.showPopupView(EmailBoxDetailActivity.this, R.mipmap.w_xinjian, "是否展示此信件", true, true, new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        // Only a popup result of 1 sends the request; any other value closes the
                        // popup without a call. Status 1 asks the server to show the letter.
                        if (o==1){
                            apiEmailboxSetShow(id,1);
                        }
                    }
                },null);
            }
        });
        RxView.clicks(ll_not_showing).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                BBSReviewPopupView.showPopupView(EmailBoxDetailActivity.this, R.mipmap.w_xinjian, "是否不展示此信件", true, true, new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        if (o==1){
                            // Status 0 asks the server to stop showing the letter.
                            apiEmailboxSetShow(id,0);
                        }
                    }
                },null);

            }
        });
        RxView.clicks(ll_forwarding).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BBSReviewPopupView.showPopupView(EmailBoxDetailActivity.this, R.mipmap.w_xinjian, "是否转发此信件", true, true, new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        if (o==1){
                            // The forward request is sent only after the same confirmation.
                            apiExamineComments(id);
                        }
                    }
                },null);
            }
        });

        // autoRefresh starts the refresh animation and fires onRefresh, so the first load goes
        // through apiEmailboxDetail like a manual pull.
        refresh.autoRefresh();
    }

    /**
     * Posts the id to emailBox/detail. A response that succeeds with non-null data fills the
     * screen; anything else shows the server's error message.
     */
    private void apiEmailboxDetail(){

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        RxHtpp.INSTANCE.rxPost("emailBox/detail", parameter, new HtppCallBack<EmailBoxDetail>() {
            @Override
            public void onCall(BaseBean<EmailBoxDetail> result) {

                // The spinner is stopped before the success check, so it also stops when the
                // request fails.
                refresh.finishRefresh();
                if (result.isSuccessful()&& result.getData()!=null){

                    // The attachment section is hidden only when both the image and the video
                    // strings are empty. Otherwise images are listed first, then videos.
                    if (StringUtils.isEmpty(result.getData().getVideo())&&StringUtils.isEmpty(result.getData().getImage())){
                        ll_fujian.setVisibility(View.GONE);
                    }else {
                        ll_fujian.setVisibility(View.VISIBLE);
                        List<LocalMediaApp> localMediaApps = new ArrayList<>();
                        if (!StringUtils.isEmpty(result.getData().getImage())){
                            // Each field is a comma-separated list of names, and the matching
                            // suffix value is put in front of each one. For example, with
                            // image_suffix "p/" and image "a.jpg,b.jpg" the grid gets "p/a.jpg"
                            // and "p/b.jpg".
                            String[] images = result.getData().getImage().split(",");
                            for (int i = 0; i < images.length; i++) {
                                LocalMediaApp localMediaApp = new LocalMediaApp();
                                localMediaApp.setPath(result.getData().getImage_suffix()+images[i]);
                                localMediaApps.add(localMediaApp);
                            }
                        }

                        if (!StringUtils.isEmpty(result.getData().getVideo())){
                            String[] videos = result.getData().getVideo().split(",");
                            for (int i = 0; i < videos.length; i++) {
                                LocalMediaApp localMediaApp = new LocalMediaApp();
                                localMediaApp.setPath(result.getData().getVideo_suffix()+videos[i]);
                                // Only video entries get a mime type; image entries keep
                                // LocalMediaApp's default.
                                localMediaApp.setMimeType("video");
                                localMediaApps.add(localMediaApp);
                            }
                        }
                        // Clearing before addData makes a refresh replace the grid instead of
                        // appending the same attachments again.
                        fileAdapter.getData().clear();
                        fileAdapter.addData(localMediaApps);


                    }
                    // The sender's name is always masked; the server's value is not shown.
                    tv_realname.setText("****");
                    tv_time.setText(TimeCut.INSTANCE.cut(result.getData().getCreate_time()));
                    tv_name.setText( result.getData().getTitle()+"");
                    tv_type.setText(  result.getData().getType()+"");
                    // The complaint block is made visible only for this type and is not set back
                    // to GONE in this method, so its starting state comes from the layout.
                    if ("在线投诉".equals( result.getData().getType())){

                        ll_tousu.setVisibility(View.VISIBLE);
                        tv_at_time.setText(TimeCut.INSTANCE.cut(result.getData().getStart_time()));
                        tv_at_scene.setText( result.getData().getAddr_name());
                        tv_address.setText( result.getData().getAddress());
                        tv_complaints_type.setText(result.getData().getComplaint_type_name());
                    }
                    // Each label "信件内容：" and "回复内容：" is 5 characters long, so the span from 0 to 5
                    // colours only the label #333333 and the rest keeps the TextView's own colour.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                    SpannableStringBuilder content = new SpannableStringBuilder("信件内容："+result.getData().getContent());
                    content.setSpan(colorSpan,0,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_content.setText( content);
                    String s = result.getData().getReply();
                    // With no reply, the notice is set as a hint, which appears only while the
                    // text is empty. A real reply is set as the text.
                    if (StringUtils.isEmpty( s)){
                        SpannableStringBuilder hint = new SpannableStringBuilder("回复内容："+"暂无回复，请耐心等待.....") ;
                        hint.setSpan(colorSpan,0,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_reply.setHint(hint);
                    }else {
                        SpannableStringBuilder reply = new SpannableStringBuilder("回复内容："+s);
                        reply.setSpan(colorSpan,0,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_reply.setText(reply);
                    }
                    // The content block becomes visible only after a successful load.
                    ll_content.setVisibility(View.VISIBLE);

                    if (pageType==1){
                        // On load, a letter that is shown offers only "not showing", and a hidden
                        // one only "show".
                        if ("1".equals(result.getData().getIs_show())){
                            ll_show.setVisibility(View.GONE);
                            ll_not_showing.setVisibility(View.VISIBLE);
                        }else {
                            ll_show.setVisibility(View.VISIBLE);
                            ll_not_showing.setVisibility(View.GONE);
                        }

                        // When is_final is 2 the right-hand operation area is hidden. A successful
                        // forward hides the same area. rl_op_left is not changed anywhere in this
                        // class.
                        if (result.getData().getIs_final()==2){

                            rl_op_right.setVisibility(View.GONE);
                        }else {
                            rl_op_right.setVisibility(View.VISIBLE);
                        }


                        ll_op.setVisibility(View.VISIBLE);

                    }else {
                        ll_op.setVisibility(View.GONE);
                    }

                }else {
                    // Covers both a failed request and a successful one that returned no data.
                    ToastUtils.showShort(result.getErrmsg());
                }

            }

            @Override
            public BaseBean<EmailBoxDetail> onTransition(String json) {
                // The TypeToken keeps the full generic type BaseBean<EmailBoxDetail>, which Gson
                // needs because generic type arguments are erased at runtime.
                return GsonUtils .fromJson(json, new TypeToken<BaseBean<EmailBoxDetail>>() {}.getType());
            }
        });

    }

    /**
     * An inner class, so it uses the activity as the context for image loading and for starting
     * activities.
     */
    class FileAdapter extends BaseQuickAdapter<LocalMediaApp, BaseViewHolder> {

        public FileAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMediaApp bean) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            ImageView iv_video_play = helper.getView(R.id.iv_video_play);
            TextView tv_failure = helper.getView(R.id.tv_failure);
            ImageView iv_img_add = helper.getView(R.id.iv_img_add);
            // An empty path shows the add icon in place of the image. The play icon keeps whatever
            // state the recycled view had.
            if (StringUtils.isEmpty(bean.getPath())) {
                iv_img_add.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img_add.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                // Videos show a cover frame with a play icon; other entries load as plain images.
                if (bean.isVideo()) {
                    iv_video_play.setVisibility(View.VISIBLE);
                    ImageLoad.INSTANCE.loadVideoCover(EmailBoxDetailActivity.this, iv_img, bean.getPath(), R.mipmap.banner_placeholder, R.mipmap.banner_error);
                } else {
                    iv_video_play.setVisibility(View.GONE);
                    ImageLoad.INSTANCE.load(EmailBoxDetailActivity.this, iv_img, bean.getPath(), R.mipmap.banner_placeholder, R.mipmap.banner_error);
                }
            }

            // Tapping a tile opens the video player with the URL and an empty title, or opens the
            // XPopup image viewer with no source view. Taps are throttled to 600 ms.
            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (bean.isVideo()) {
                        Intent intent = new Intent(EmailBoxDetailActivity.this, com.app.zzqx.VideoPlayerActivity.class);
                        intent.putExtra("videoUrl", bean.getPath());
                        intent.putExtra("title", "");
                        startActivity(intent);
                    } else {
                        new XPopup.Builder(ActivityUtils.getTopActivity()).asImageViewer(null, bean.getPath(), new MySmartGlideImageLoader(R.mipmap.banner_placeholder)).show();
                    }
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what RichText set up through initCacheDir in initViewM.
        RichText.recycle();
    }

    /**
     * 展示或不展示此信件
     */
    public void apiEmailboxSetShow(String id, int status){
        // status is 1 to show the letter and 0 to hide it, as sent by the two confirmation popups.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        parameter.put("status", status);
        // The loading popup stays up until the callback dismisses it.
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("emailBox/set_show", parameter, new HtppCallBack<List<String>>() {
            @Override
            public void onCall(BaseBean<List<String>> result) {

                // A null data field is replaced with an empty list, so the result never carries
                // null data.
                if (result.getData()==null){
                    result.setData(new ArrayList<String>());
                }
                // Dismissed before the success check, so the loading popup also closes on failure.
                loadingPopup.dismiss();
                if (result.isSuccessful()){

                    // On success the buttons are switched the same way as on load: after showing,
                    // only "not showing" is offered, and after hiding, only "show". On failure
                    // they stay as they were.
                    if (1== status){
                        ll_show.setVisibility(View.GONE);
                        ll_not_showing.setVisibility(View.VISIBLE);
                    }else {

                        ll_not_showing.setVisibility(View.GONE);
                        ll_show.setVisibility(View.VISIBLE);
                    }
                }

                // The server message is shown whether the request succeeded or failed.
                ToastUtils.showShort(result.getErrmsg());
            }

            @Override
            public BaseBean<List<String>> onTransition(String json) {
                return GsonUtils .fromJson(json, new TypeToken<BaseBean<List<String>>>() {}.getType());
            }
        });

    }

    /**
     * 转发
     */
    public void apiExamineComments(String id){
        // Posts only the id to emailBox/forward and uses the same loading popup as set_show.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("emailBox/forward", parameter, new HtppCallBack<List<String>>() {
            @Override
            public void onCall(BaseBean<List<String>> result) {
                if (result.getData()==null){
                    result.setData(new ArrayList<String>());
                }

                loadingPopup.dismiss();
                if (result.isSuccessful()){
                    // RESULT_OK with the row index the calling screen passed tells it the letter
                    // was forwarded, so it can take that row off its list.
                    setResult(RESULT_OK, new Intent().putExtra("index", getIntent().getIntExtra("index", -1)));
                    // The success popup is passed no callbacks, so closing it does nothing more.
                    BBSReviewPopupView.showPopupView(EmailBoxDetailActivity.this,R.mipmap.ic_bbs_pup_chengong,"已转发此信件",false,true,null,null);
                    // Hiding the right-hand area stops the same letter from being forwarded again
                    // from this screen.
                    rl_op_right.setVisibility(View.GONE);
                }else {
                    // The error message is shown only on failure; a success is shown by the popup
                    // instead.
                    ToastUtils.showShort(result.getErrmsg());
                }

            }
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                return GsonUtils .fromJson(json, new TypeToken<BaseBean<List<String>>>() {}.getType());
            }
        });
    }

    @Override
    public String barTitleM() {
        return "信件详情";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public int initVariableIdM() {
        return R.layout.email_box_detail_activity;
    }

}
