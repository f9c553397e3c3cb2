/*
 * Runs one question of a timed test paper per screen. The whole question list arrives as JSON in
 * the launching Intent, and the entry at the given index is shown with its options. Moving to
 * another question starts a fresh copy of this activity with the re-serialized list and a new
 * index, then finishes the current one. Selections live in the current question's answer_info map,
 * are joined into a comma-separated string and posted to testPaper/answer; the last question posts
 * with is_final 1, after which testPaper/my_test is fetched and a result popup is shown. A
 * countdown from testPaper/get_time runs alongside, is refetched on resume and submits the paper
 * as final when it reaches zero.
 */
package com.app.zzqx.page.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.TestpaperAnswerBean;
import com.app.zzqx.bean.TestpaperCreateBean;
import com.app.zzqx.bean.TestpaperMyTest;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.RxUtils;
import com.app.zzqx.util.TimeCut;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.AnswerEndType1PopupView;
import com.app.zzqx.view.pup.AnswerEndType2PopupView;
import com.app.zzqx.view.pup.AnswerSubjectPopupView;
import com.app.zzqx.view.pup.BBSReviewPopupView;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnswerSubjectActivity extends AppActivity
{


    @Override
    public String barTitleM()
    {
        return "答题详情";
    }

    @Override
    public boolean isShowBackM()
    {
        return true;
    }

    @Override
    public int initVariableIdM()
    {
        return R.layout.answer_subject_activity;
    }


    @BindView(R.id.iv_answer_bg)
    ImageView iv_answer_bg;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_index2)
    TextView tv_index2;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_menu)
    View ll_menu;
    @BindView(R.id.ll_confirm)
    View ll_confirm;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Zero-based position of the shown question in infos; it gives the on-screen number (index +
     * 1), picks itemInfo, and decides is_final by comparison with infos.size() - 1.
     */
    int index;
    String name;
    String place_work;
    /**
     * Passed unchanged to every following screen; when results arrive, a value above 1 shows
     * AnswerEndType1PopupView, exactly 1 shows AnswerEndType2PopupView, and 0 or less shows no
     * result popup.
     */
    int paper_count;
    /**
     * Selects the page background and the share wording; 2 gets its own share title and text,
     * every other value the default pair.
     */
    int paper_type;
    /**
     * Question list carried between screens only through the Intent JSON; each screen works on its
     * own deserialized copy, so changes reach later questions only when goNext or the menu
     * re-serializes it.
     */
    List<TestpaperCreateBean> infos;

    @Override
    public void initParameterM()
    {
        super.initParameterM();
        final String json = getIntent().getStringExtra("data");
        // Missing extras fall back to 0 for index, paper_count and paper_type.
        index = getIntent().getIntExtra("index", 0);
        paper_count = getIntent().getIntExtra("paper_count", 0);
        KLog.i("mlzh", "paper_count====" + paper_count);
        place_work = getIntent().getStringExtra("place_work");
        name = getIntent().getStringExtra("name");
        paper_type = getIntent().getIntExtra("paper_type",0);
        infos = GsonUtils.fromJson(json, new TypeToken<List<TestpaperCreateBean>>()
        {
        }.getType());
    }


    @Override
    public void initViewM(Bundle savedInstanceState)
    {
        super.initViewM(savedInstanceState);
        AppUtil.INSTANCE.answerPageBg(iv_answer_bg,paper_type);
        iv_right.setImageResource(R.mipmap.fenxiang);
        iv_right.setVisibility(View.VISIBLE);
        // throttleFirst drops repeated taps within 600 ms, so one burst of taps opens the share
        // sheet once.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                showSharePup();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(R.layout.answer_subject_item);
        recycler_view.setAdapter(adapter);

        // itemInfo is the same object as infos.get(index), so selections made on it are part of
        // infos when the list is serialized for another screen.
        itemInfo = infos.get(index);
        itemInfo.toAnswerInfo();
        KLog.i("mlzh", "itemInfo====" + GsonUtils.toJson(itemInfo));
        // The time request is asynchronous, so mDisposable stays null until its response starts a
        // countdown.
        apiTestpaperGetTime(itemInfo.getPaper_id());

        // Types outside 1 to 3 leave the type label as laid out.
        if (1 == itemInfo.getType())
        {
            tv_type.setText("单选题");
        }
        else if (2 == itemInfo.getType())
        {
            tv_type.setText("多选题");
        }
        else if (3 == itemInfo.getType())
        {
            tv_type.setText("判断题");
        }
        tv_index.setText((index + 1) + "");
        tv_num.setText("/" + infos.size());
        tv_index2.setText((index + 1) + "");
        tv_num2.setText("/" + infos.size());
        tv_question.setText(itemInfo.getQuestion());

        // Options are the adapter's data in show_answer order, so an option's position in
        // show_answer equals its row position, which MyAdapter relies on.
        adapter.getData().clear();
        adapter.addData(itemInfo.getShow_answer());

        RxView.clicks(ll_menu).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                // Choosing a question in the menu restarts this activity at that index with the
                // same extras, like goNext but without storing the current answer string.
                AnswerSubjectPopupView view = new AnswerSubjectPopupView(AnswerSubjectActivity.this, infos, index, new Consumer<Integer>()
                {
                    @Override
                    public void accept(Integer index) throws Exception
                    {
                        Intent intent = new Intent(AnswerSubjectActivity.this, AnswerSubjectActivity.class);
                        intent.putExtra("data", GsonUtils.toJson(infos));
                        intent.putExtra("index", index);
                        intent.putExtra("name", name);
                        intent.putExtra("place_work", place_work);
                        intent.putExtra("paper_count", paper_count);
                        intent.putExtra("paper_type", paper_type);
                        startActivity(intent);
                        finish();
                    }
                });
                new XPopup.Builder(AnswerSubjectActivity.this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(view)
                        .show();
            }
        });

        //下一题
        RxView.clicks(ll_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                // is_final is 1 only on the last question, e.g. with 10 questions only index 9
                // sends 1; is_end true lets apiTestpaperAnswer show its skip or submit
                // confirmations first.
                apiTestpaperAnswer(itemInfo, index == infos.size() - 1 ? 1 : 0, true);
            }
        });

        // The submit label appears when no question has an empty answer_info or when this is the
        // last question, e.g. position 9 of 10.
        boolean is_end = true;
        for (int i = 0; i < infos.size(); i++)
        {
            if (infos.get(i).getAnswer_info().isEmpty())
            {
                is_end = false;
                break;
            }
        }
        if (is_end || index == infos.size() - 1)
        {
            tv_confirm.setText("提交");
        }
    }

    private void showSharePup()
    {
        SharePopupView sharePopupView = new SharePopupView(this);
        sharePopupView.setOnClick(new Consumer<Integer>()
        {
            @Override
            public void accept(Integer which)
            {
                shareInfo(which);
            }

        });
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(sharePopupView).show();
    }

    /**
     * Type 2 goes to QQ with scene argument 0; every other value is passed straight to WXUtils as
     * its share scene. The QQ helper is torn down and re-registered with this activity before each
     * QQ share.
     */
    private void shareInfo(int type)
    {
        KLog.i("shareInfo===" + type);
        if (paper_type == 2){
            shareTitle="学习二十大答题涨知识";
            shareDes="我给你分享了学习二十大答题涨知识，快来作答吧。";
        }else{
            shareTitle="党建知识答题";
            shareDes="我给你分享了党建知识答题，快来作答吧。";
        }
        if (type == 2)
        {
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(0, "http://share.example/answerShare", shareTitle, shareDes, shareImgUrl);
        }
        else
        {
            WXUtils.INSTANCE.shareWebPage(type, "http://share.example/answerShare", shareTitle, shareDes, shareImgUrl);
        }
    }

    //qq分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent)
    {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Results are passed on after the base handling so QQUtils can process them.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, dataIntent);
    }

    private String shareTitle = "党建知识答题";
    private String shareDes = "我给你分享了党建知识答题，快来作答吧。";
    private String shareImgUrl = "";

    @Override
    protected void onDestroy()
    {
        // Releases the QQ helper and stops the countdown so it no longer updates tv_time or opens
        // the time-over popup after the screen is gone.
        QQUtils.INSTANCE.onDestroy();
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed())
        {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A non-null mDisposable means a countdown was started earlier; it is stopped and the
        // remaining time fetched again so the display catches up with time spent away. Before the
        // first countdown exists nothing is refetched.
        if (mDisposable != null)
        {
            mDisposable.dispose();
            apiTestpaperGetTime(itemInfo.getPaper_id());
        }
    }

    long time = 0L;
    /**
     * Holds the running countdown; it is replaced only by a successful time fetch that yields a
     * countdown of at least 1.
     */
    private Disposable mDisposable;

    public void apiTestpaperGetTime(String paper_id)
    {
        Map params = new HashMap<>();
        params.put("paper_id", paper_id);
        RxHtpp.INSTANCE.rxPost("testPaper/get_time", params, new HtppCallBack<TestpaperAnswerBean>()
        {
            @Override
            public BaseBean<TestpaperAnswerBean> onTransition(String json)
            {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<TestpaperAnswerBean>>()
                {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<TestpaperAnswerBean> info)
            {
                if (info.isSuccessful())
                {
                    // The +1 makes the countdown display the server's remaining seconds down to
                    // and including zero. A server value of -1 or lower makes countdown zero or
                    // negative, so the timer never starts and the time is shown as over. A
                    // non-numeric time throws NumberFormatException.
                    long countdown = Long.valueOf(info.getData().getTime()) + 1;
                    // On this path no timer starts and no automatic submission happens;
                    // mDisposable keeps whatever it held before.
                    if (countdown < 1)
                    {
                        tv_time.setText("答题时间已结束");
                    }
                    else
                    {
                        // intervalRange emits 0 up to countdown - 1, the first at once and then
                        // one per second; with server time 3, countdown is 4 and the display runs
                        // 3, 2, 1, 0 seconds.
                        mDisposable = Flowable.intervalRange(0, countdown, 0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxUtils.bindToLifecycle(AnswerSubjectActivity.this))
                                .subscribe((Long aLong) ->
                                {
                                    // Seconds left after this tick, e.g. tick 1 of countdown 4
                                    // gives 4 - 1 - 1 = 2; TimeCut receives it in milliseconds.
                                    long secondsLeft = countdown - aLong - 1;
                                    tv_time.setText(TimeCut.INSTANCE.toCountdown(secondsLeft * 1000));
                                    // The last tick marks time over and, once the popup's callback
                                    // fires, submits the current answers as final with is_end
                                    // false, so no confirmation dialog appears and the post goes
                                    // straight out, even when this is not the last question.
                                    if (aLong == countdown - 1)
                                    {
                                        tv_time.setText("答题时间已结束");

                                        BBSReviewPopupView.showPopupView(AnswerSubjectActivity.this, R.mipmap.ic_dati, "对不起，答题时间到。", true, false, null, (Consumer<Boolean>) aBoolean ->
                                        {
                                            apiTestpaperAnswer(itemInfo, 1, false);
                                        });
                                    }
                                });
                    }
                }
            }
        });
    }

    TestpaperCreateBean itemInfo;

    /**
     * is_final 1 marks the paper as finished on the server; is_end true routes through the
     * confirmation dialogs, while false posts at once, which is how the dialogs' own confirm
     * handlers and the timer call it.
     */
    public void apiTestpaperAnswer(TestpaperCreateBean itemInfo, int is_final, boolean is_end)
    {
        Map params = new HashMap<>();
        params.put("paper_id", itemInfo.getPaper_id());
        params.put("id", itemInfo.getId());

        // Option positions are joined in the map's key iteration order, e.g. keys 0 and 2 give
        // "0,2"; an empty map yields an empty string.
        Iterator<String> keys = itemInfo.getAnswer_info().keySet().iterator();
        StringBuffer answersb = new StringBuffer();
        while (keys.hasNext())
        {
            String key = keys.next();
            if (answersb.length() > 0)
            {
                answersb.append(",");
            }
            answersb.append(key);
        }
        params.put("answer", answersb.toString());
        params.put("is_final", is_final);

        // Leaving an unanswered question that is not the last asks whether to skip it and then
        // moves on without contacting the server; goNext stores the empty string as its answer.
        if (is_end && itemInfo.getAnswer_info().isEmpty() && is_final == 0)
        {
            new XPopup.Builder(AnswerSubjectActivity.this).isDestroyOnDismiss(true).asConfirm("",
                    "是否跳过该题，进入下一题？", new OnConfirmListener()
                    {
                        @Override
                        public void onConfirm()
                        {
                            goNext(answersb.toString());
                        }
                    }).show();
            return;
        }

        boolean has_unanswered = false;
        // On a submit from the button, a question counts as unanswered only if it has neither
        // current selections nor an answer string stored by an earlier screen.
        if (is_end && is_final == 1)
        {
            for (int i = 0; i < infos.size(); i++)
            {
                if (infos.get(i).getAnswer_info().isEmpty() && StringUtils.isEmpty(infos.get(i).getAnswer()))
                {
                    has_unanswered = true;
                    break;
                }
            }

            if (has_unanswered)
            {
                new XPopup.Builder(AnswerSubjectActivity.this).isDestroyOnDismiss(true).asConfirm("",
                        "有题目未答，是否直接提交并计算分数？", new OnConfirmListener()
                        {
                            @Override
                            public void onConfirm()
                            {
                                // Confirming re-enters with is_end false, which bypasses both
                                // dialogs and performs the post.
                                apiTestpaperAnswer(itemInfo, is_final, false);
                            }
                        }).show();
                return;
            }
            else
            {
                new XPopup.Builder(AnswerSubjectActivity.this).isDestroyOnDismiss(true).asConfirm("",
                        "确认提交试卷？", new OnConfirmListener()
                        {
                            @Override
                            public void onConfirm()
                            {
                                apiTestpaperAnswer(itemInfo, is_final, false);
                            }
                        }).show();
                return;
            }


        }

        // The loading popup stays up until the response callback dismisses it.
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("testPaper/answer", params, new HtppCallBack<TestpaperAnswerBean>()
        {
            @Override
            public BaseBean<TestpaperAnswerBean> onTransition(String json)
            {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<TestpaperAnswerBean>>()
                {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<TestpaperAnswerBean> info)
            {
                loadingPopup.dismiss();
                if (info.isSuccessful())
                {
                    // Success on an intermediate question stores its answer and opens the next; on
                    // the final one it loads the result. goNext is reached only with is_final 0,
                    // which the button sends only before the last index, so index + 1 stays within
                    // infos.
                    if (is_final == 0)
                    {
                        goNext(answersb.toString());
                    }
                    else if (is_final == 1)
                    {
                        apiTestpaperMyTest();
                    }
                }
                else
                {
                    // An error message saying the test has ended or time is up is treated as
                    // finished and the results are loaded; any other error is only toasted and the
                    // screen stays.
                    if (!StringUtils.isEmpty(info.getErrmsg()) && (info.getErrmsg().contains("结束") || info.getErrmsg().contains("答题时间到")))
                    {
                        apiTestpaperMyTest();
                    }
                    else
                    {
                        ToastUtils.showShort(info.getErrmsg());
                    }
                }
            }
        });
    }

    /**
     * Saves the joined answer on the current question, then opens the next position with the
     * updated list and finishes this one, so question screens replace each other instead of
     * stacking.
     */
    public void goNext(String answer)
    {
        infos.get(index).setAnswer(answer);
        Intent intent = new Intent(AnswerSubjectActivity.this, AnswerSubjectActivity.class);
        intent.putExtra("data", GsonUtils.toJson(infos));
        intent.putExtra("index", index + 1);
        intent.putExtra("name", name);
        intent.putExtra("place_work", place_work);
        intent.putExtra("paper_count", paper_count);
        intent.putExtra("paper_type", paper_type);
        startActivity(intent);
        finish();
    }

    private MyAdapter adapter;

    /**
     * Loads the user's result for this paper and shows the first entry in a popup chosen by
     * paper_count; an absent or empty list shows nothing.
     */
    public void apiTestpaperMyTest()
    {
        showContentPage();
        Map params = new HashMap<>();
        params.put("paper_id", itemInfo.getPaper_id());
        RxHtpp.INSTANCE.rxPost("testPaper/my_test", params, new HtppCallBack<List<TestpaperMyTest>>()
        {
            @Override
            public BaseBean<List<TestpaperMyTest>> onTransition(String json)
            {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<TestpaperMyTest>>>()
                {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<TestpaperMyTest>> info)
            {
                if (info.getData() == null)
                {
                    info.setData(new ArrayList<TestpaperMyTest>());
                }
                if (info.getData().size() > 0)
                {
                    TestpaperMyTest paperTestBean = info.getData().get(0);
                    if (paper_count > 1)
                    {
                        AnswerEndType1PopupView pup = new AnswerEndType1PopupView(AnswerSubjectActivity.this, paperTestBean, new Consumer<Integer>()
                        {
                            @Override
                            public void accept(Integer which) throws Exception
                            {
                                // Choice 1 opens AnswerEntranceActivity with name, place_work and
                                // paper_type; every choice closes this screen.
                                if (which == 1)
                                {
                                    Intent intent = new Intent(AnswerSubjectActivity.this,AnswerEntranceActivity.class);
                                    intent.putExtra("name",name);
                                    intent.putExtra("place_work",place_work);
                                    intent.putExtra("paper_type",paper_type);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        });
                        new XPopup.Builder(AnswerSubjectActivity.this)
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false)
                                .asCustom(pup)
                                .show();
                    }
                    else if (paper_count == 1)
                    {
                        AnswerEndType2PopupView pup = new AnswerEndType2PopupView(AnswerSubjectActivity.this, paperTestBean, new Consumer<Integer>()
                        {
                            @Override
                            public void accept(Integer which) throws Exception
                            {

                                // Any choice in the single-paper result popup just closes the
                                // screen.
                                finish();
                            }
                        });
                        new XPopup.Builder(AnswerSubjectActivity.this)
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false)
                                .asCustom(pup)
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Renders show_answer options as rows and toggles their selection in itemInfo's answer_info,
     * whose keys and values are the option's position as a string.
     */
    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder>
    {

        public MyAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s)
        {
            // The position is looked up by text, so options with identical text all resolve to the
            // first one's position.
            int index = itemInfo.getShow_answer().indexOf(s);
            LinearLayout ll_root = holder.getView(R.id.ll_root);
            TextView tv_serial = holder.getView(R.id.tv_serial);
            TextView tv_content = holder.getView(R.id.tv_content);

            // numToAZ turns the zero-based position into the row's serial label.
            tv_serial.setText(AppUtil.INSTANCE.numToAZ(index) + ".");
            tv_content.setText(s);

            RxView.clicks(ll_root).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    //单选 多选
                    if (itemInfo.getAnswer_info().get(String.valueOf(index)) == null)
                    {
                        // Type 2 is multi-select and keeps earlier picks; any other type clears
                        // them so only one option stays selected, and the full refresh redraws the
                        // rows that lost their selection.
                        if (itemInfo.getType() != 2)
                        {
                            itemInfo.getAnswer_info().clear();
                        }
                        itemInfo.getAnswer_info().put(String.valueOf(index), String.valueOf(index));
                        notifyDataSetChanged();
                    }
                    else
                    {
                        // Deselecting touches only this row, whose adapter position equals index
                        // because the data is show_answer itself.
                        itemInfo.getAnswer_info().remove(String.valueOf(index));
                        notifyItemChanged(index);
                    }
                }
            });

            // The background marks selection state: bg_1 for unselected, bg_2 for selected.
            if (itemInfo.getAnswer_info().get(String.valueOf(index)) == null)
            {
                ll_root.setBackgroundResource(R.drawable.answer_subject_bg_1);
            }
            else
            {
                ll_root.setBackgroundResource(R.drawable.answer_subject_bg_2);
            }


        }
    }

    @Override
    public void onBackPressed()
    {
        // Back asks for confirmation and finishes only on confirm; the current selections are not
        // posted.
        new XPopup.Builder(AnswerSubjectActivity.this).isDestroyOnDismiss(true).asConfirm("",
                "是否退出答题？", new OnConfirmListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        finish();
                    }
                }).show();

    }

}
