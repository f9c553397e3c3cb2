/*
 * Shows one pending comment for moderation and lets the reviewer approve or reject it. The
 * launching Intent supplies pageType (1 post, 2 article, 3 video), the comment id and the caller's
 * list index, and pageType selects both the title and the server endpoints used. initViewM wires
 * throttled approve and reject buttons, each behind a confirm popup, and then loads the detail.
 * The response is drawn into ll_content by one of two card builders, chosen by cover count. After
 * a successful review, a result popup's callback returns RESULT_OK with the index and closes the
 * screen.
 */
package com.app.zzqx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.BBSReviewCommentsDetailsBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.view.pup.BBSReviewPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BBSReviewCommentsDetailsActivity extends AppActivity {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_through)
    LinearLayout ll_through;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    //评论类型 1帖子 2文章 3视频
    private int pageType=1;
    /**
     * List position of this comment in the calling screen, echoed back unchanged in the result
     * Intent; stays -1 when the caller sent none.
     */
    private int index=-1;
    /**
     * Comment id read from the Intent; it is sent to both the detail request and the review
     * request.
     */
    private String id="";


    /**
     * Reads pageType, which initParameterM sets from the Intent; before that it holds its default
     * of 1. Any value outside 1 to 3 yields an empty title.
     */
    @Override
    public String barTitleM() {
        if (pageType==1){
            return "帖子评论详情";
        }else if (pageType==2){
            return "文章评论详情";
        }else if (pageType==3){
            return "视频评论详情";
        }else {
            return "";
        }
    }


    @Override
    public void initParameterM() {
        super.initParameterM();
        // The fallbacks match the field defaults: pageType 1 and index -1 when the extra is
        // absent.
        pageType=getIntent().getIntExtra("pageType",1);
        id=getIntent().getStringExtra("id");
        index=getIntent().getIntExtra("index",-1);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // throttleFirst lets only the first click in each 600 ms window through, so a quick double
        // tap opens one confirm popup rather than two.
        RxView.clicks(ll_through)
                .throttleFirst(600,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BBSReviewPopupView.showPopupView(BBSReviewCommentsDetailsActivity.this,R.mipmap.ic_bbs_pup_touguo,"是否通过此评论审核",true,true,new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Only a popup result of 1 sends the request; any other value
                                // leaves the comment unreviewed.
                                if (integer==1){
                                    apiExamineComments(1);
                                }
                            }
                        },null);
                    }
                });


        RxView.clicks(ll_delete)
                .throttleFirst(600,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same confirm flow as approve, but with the reject icon and text, and it
                        // sends status 2.
                        BBSReviewPopupView.showPopupView(BBSReviewCommentsDetailsActivity.this,R.mipmap.shenhebutongguo2,"不通过此评论",true,true,new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (integer==1){
                                    apiExamineComments(2);
                                }
                            }
                        },null);
                    }
                });

        // Runs after both buttons are wired; retryInitData repeats this same load.
        apiGetData();

    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        apiGetData();
    }

    /**
     * 获取详情
     */
    public void apiGetData(){
        // The loading popup shown here is dismissed at the start of onCall.
        loadingPopup.show();
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        String url="";
        // Each pageType has its own detail endpoint; only the id goes in the request map.
        if (pageType==1){
            url="member/forum_to_examine_comment_info";
        }else if (pageType==2){
            url="member/article_to_examine_info";
        }else if (pageType==3){
            url="member/live_comment_to_examine_info";
        }

        RxHtpp.INSTANCE.rxPost(url, map, new HtppCallBack<BBSReviewCommentsDetailsBean>() {
            @Override
            public BaseBean<BBSReviewCommentsDetailsBean> onTransition(String str) {
                // The anonymous TypeToken keeps the full generic type at runtime, so Gson builds a
                // BaseBean holding one detail object.
                return GsonUtils.fromJson(str,new TypeToken<BaseBean<BBSReviewCommentsDetailsBean>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<BBSReviewCommentsDetailsBean> baseBean) {
                loadingPopup.dismiss();
                if (baseBean.isSuccessful()) {

                    if (pageType==1){
                        // Posts and articles use the three-image card only when exactly three
                        // covers arrive. For example, 2 or 4 covers fall through to the
                        // single-image card, which shows only the first cover.
                        if (baseBean.getData().getCoverList().size() == 3) {
                            addForumFragmentCoItem3(baseBean.getData());
                        } else {
                            addForumFragmentCoItem2(baseBean.getData());
                        }

                    }else if (pageType==2){
                        if (baseBean.getData().getCoverList().size() == 3) {
                            addForumFragmentCoItem3(baseBean.getData());
                        } else {
                            addForumFragmentCoItem2(baseBean.getData());
                        }

                    }else if (pageType==3){
                        // Video comments always use the single-image card, whatever the cover
                        // count.
                        addForumFragmentCoItem2(baseBean.getData());
                    }




                } else {
                    // On failure the server's errmsg is toasted and ll_content keeps whatever it
                    // showed before.
                    ToastUtils.showShort(baseBean.getErrmsg());
                }
            }
        });
    }


    /**
     * 审核
     * @param status 1通过  2不通过
     */
    public void apiExamineComments(int status){
        // The same id is sent under both id and comment_id, and every endpoint picked below
        // receives this one map.
        Map<String,Object> map=new HashMap<>();
        //评论id
        map.put("id",id);
        //评论id
        map.put("comment_id",id);
        //1通过  2不通过
        map.put("status",status);
        String url="";
        // Review endpoints follow the same pageType mapping as the detail endpoints in apiGetData.
        if (pageType==1){
            url="member/to_examine_comment";
        }else if (pageType==2){
            url="member/to_examine_article";
        }else if (pageType==3){
            url="member/live_to_examine_comment";
        }
        loadingPopup.show();
        // The response data is a string list that this screen never reads; only success and errmsg
        // affect what happens next.
        RxHtpp.INSTANCE.rxPost(url, map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String str) {
                return GsonUtils.fromJson(str,new TypeToken<BaseBean<List<String>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> baseBean) {
                // A null data list is replaced by an empty one before anything else reads the
                // response.
                if (baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                if (baseBean.isSuccessful()) {
                    // The popup's Boolean callback calls resultBBSReviewPostsPage, so the screen
                    // closes only after that popup reports back, not as soon as the request
                    // succeeds.
                    if (status==1){
                        BBSReviewPopupView.showPopupView(BBSReviewCommentsDetailsActivity.this,R.mipmap.ic_bbs_pup_chengong,"已通过此评论审核",false,true,null, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                resultBBSReviewPostsPage();
                            }
                        });

                    }else if (status==2){
                        BBSReviewPopupView.showPopupView(BBSReviewCommentsDetailsActivity.this,R.mipmap.ic_bbs_pup_chengong,"已确定不通过此评论",false,true,null, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                resultBBSReviewPostsPage();
                            }
                        });
                    }
                } else {
                    // On failure the screen stays open with both buttons active, so the reviewer
                    // can try again.
                    ToastUtils.showShort(baseBean.getErrmsg());
                }
            }
        });
    }



    /**
     * Hands the caller the same index it passed in, with RESULT_OK, and then finishes. A caller
     * that keys on that index can drop the reviewed row.
     */
    private void resultBBSReviewPostsPage(){
        Intent intent = new Intent();
        intent.putExtra("index", index);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }



    /**
     * Clears ll_content before inflating, so a reload replaces the card instead of stacking a
     * second one. The expand and look views are hidden because they play no part here.
     */
    public void addForumFragmentCoItem2(BBSReviewCommentsDetailsBean mDataItem) {
        ll_content.removeAllViews();
        View view = View.inflate(this, R.layout.forum_fragment_co_item2, null);
        ImageView ivUserImg = view.findViewById(R.id.iv_user_img);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTime = view.findViewById(R.id.tv_time);

        TextView tvContentEx = view.findViewById(R.id.tv_content_ex);
        tvContentEx.setVisibility(View.GONE);

        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLook = view.findViewById(R.id.tv_look);
        tvLook.setVisibility(View.GONE);
        ImageView ivZfIcon = view.findViewById(R.id.iv_zf_icon);
        TextView tvZfTitle = view.findViewById(R.id.tv_zf_title);
        tvName.setText(mDataItem.getRealname());
        // create_time is in seconds, and the 1000L literal makes the product a long. For example,
        // 3,000,000 s becomes 3,000,000,000 ms with no int overflow, which is what TimeUtils
        // expects.
        tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(mDataItem.getCreate_time() * 1000L));
        tvContent.setText(mDataItem.getContent());
        tvContent.setVisibility(View.VISIBLE);
        tvZfTitle.setText(mDataItem.getTitle());
        // StringUtils.isEmpty is true for both null and "", so a missing URL becomes "" and the
        // default head mipmap serves as both placeholder and error image.
        if (StringUtils.isEmpty(mDataItem.getHeadimg())) {
            mDataItem.setHeadimg("");
        }
        ImageLoad.INSTANCE.load(this, ivUserImg, mDataItem.getHeadimg(), RequestOptions.bitmapTransform(new CircleCrop()), R.mipmap.modify_default_head, R.mipmap.modify_default_head);
        // Only the first cover is shown; with no covers the image view is hidden rather than left
        // blank.
        if (mDataItem.getCoverList().size() > 0) {
            ImageLoad.INSTANCE.load(this, ivZfIcon, mDataItem.getCoverList().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
        } else {
            ivZfIcon.setVisibility(View.GONE);
        }
        ll_content.addView(view);
    }


    /**
     * Reads covers 0, 1 and 2 unconditionally, so it needs at least three covers; apiGetData calls
     * it only when the size is exactly 3.
     */
    public void addForumFragmentCoItem3(BBSReviewCommentsDetailsBean mDataItem) {
        ll_content.removeAllViews();
        View view = View.inflate(this, R.layout.forum_fragment_co_item3, null);
        ImageView ivUserImg = view.findViewById(R.id.iv_user_img);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTime = view.findViewById(R.id.tv_time);

        TextView tvContentEx = view.findViewById(R.id.tv_content_ex);
        tvContentEx.setVisibility(View.GONE);

        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLook = view.findViewById(R.id.tv_look);
        tvLook.setVisibility(View.GONE);
        ImageView ivZfIcon = view.findViewById(R.id.iv_zf_icon);
        ImageView ivZfIcon2 = view.findViewById(R.id.iv_zf_icon2);
        ImageView ivZfIcon3 = view.findViewById(R.id.iv_zf_icon3);
        TextView tvZfTitle = view.findViewById(R.id.tv_zf_title);
        tvName.setText(mDataItem.getRealname());
        tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(mDataItem.getCreate_time() * 1000L));
        tvContent.setText(mDataItem.getContent());
        tvContent.setVisibility(View.VISIBLE);
        tvZfTitle.setText(mDataItem.getTitle());
        if (StringUtils.isEmpty(mDataItem.getHeadimg())) {
            mDataItem.setHeadimg("");
        }
        // The fallback head image here is default_head, unlike the single-image card, which uses
        // modify_default_head.
        ImageLoad.INSTANCE.load(this, ivUserImg, mDataItem.getHeadimg(), RequestOptions.bitmapTransform(new CircleCrop()), R.mipmap.default_head, R.mipmap.default_head);
        ImageLoad.INSTANCE.load(this, ivZfIcon, mDataItem.getCoverList().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
        ImageLoad.INSTANCE.load(this, ivZfIcon2, mDataItem.getCoverList().get(1), R.mipmap.news_placeholder, R.mipmap.news_error);
        ImageLoad.INSTANCE.load(this, ivZfIcon3, mDataItem.getCoverList().get(2), R.mipmap.news_placeholder, R.mipmap.news_error);
        ll_content.addView(view);
    }





    @Override
    public int initVariableIdM() {
        return R.layout.bbs_review_comment_details_activity;
    }


    @Override
    public boolean isShowBackM() {
        return true;
    }


}
