/*
 * Shows one article. The "id" extra from the launching intent is sent to article/get_detail, the
 * HTML content is rendered into tvContent with RichText, and the first cover image is loaded into
 * iv_img. initParameterM must store id before initViewM sends the request. RichText's cache
 * directory is set up before rendering, and its resources are recycled in onDestroy.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleGetDetailBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 县情简介
 */
public class SituationIntroductionActivity extends AppActivity {

    /**
     * Read from the launching intent's "id" extra; null when the caller passed none.
     */
    private String id;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initParameterM() {
        super.initParameterM();

        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        //初始化缓存目录
        RichText.initCacheDir(this);

        apiArticleGetDetail();
    }

    /**
     * 文章详情
     */
    private void apiArticleGetDetail() {

        Map<String, Object> map = new HashMap<>();
        // The article id is sent under the key "type", not "id".
        map.put("type", id);
        loadingPopup.show();

        RxHtpp.INSTANCE.rxPost("article/get_detail", map, new HtppCallBack<ArticleGetDetailBean>() {
            @Override
            public BaseBean<ArticleGetDetailBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<ArticleGetDetailBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleGetDetailBean> bean) {
                // The popup is dismissed before any check, so it also closes when data is null and
                // nothing gets shown.
                loadingPopup.dismiss();
                if (bean.getData() != null) {
                    // html text
                    String content = bean.getData().getContent();
                    // Null or empty content skips rendering and leaves the text view unchanged.
                    if (!StringUtils.isEmpty(content)) {
                        RichText.from(content).urlClick(new OnUrlClickListener() {
                            @Override
                            public boolean urlClicked(String url) {
                                //返回false or true，如果你自己处理了这个url的点击事件，请返回true，否则请返回false
                                return false;
                            }
                        }).into(tvContent);
                    }

                    //封面
                    if (bean.getData().getCover() != null && bean.getData().getCover().size() > 0) {
                        // Only the first cover entry is used, with getSuffix() put in front of it:
                        // "img/" and "c.jpg" give "img/c.jpg".
                        ImageLoad.INSTANCE.load(SituationIntroductionActivity.this, iv_img, bean.getData().getSuffix() + bean.getData().getCover().get(0),
                                R.mipmap.news_placeholder, R.mipmap.news_error);
                    }


                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        //释放RichText资源
        RichText.recycle();

        super.onDestroy();
    }

    @Override
    public String barTitleM() {
        return "县情简介";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.situation_introduction_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}
