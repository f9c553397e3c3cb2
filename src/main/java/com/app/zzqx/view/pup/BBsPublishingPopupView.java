/*
 * An attached popup spanning the full app width lets the user pick one forum plate from a flow
 * layout of tags. The caller loads the list with setForumPlateListBeans, may preset a selection
 * with setChooseIndex, and reads the pick back with getChooseForumPlate after dismissal. A tag tap
 * stores its position in chooseIndex, redraws the tags and closes the popup, so the list and the
 * index form the shared state between the caller and the adapter.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.R;
import com.app.zzqx.bean.ForumPlateListBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BBsPublishingPopupView extends AttachPopupView {
    private List<ForumPlateListBean> forumPlateListBeans = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected. Any other value is used directly as an index into
     * forumPlateListBeans.
     */
    private int chooseIndex = -1;

    public BBsPublishingPopupView(Context context) {
        super(context);
    }

    /**
     * The entries are copied into the same list instance that the adapter wraps, so new data
     * appears when onShow next calls notifyDataChanged.
     */
    public void setForumPlateListBeans(List<ForumPlateListBean> forumPlateListBeans) {
        this.forumPlateListBeans.clear();
        this.forumPlateListBeans.addAll(forumPlateListBeans);
    }

    /**
     * This returns the internal list itself, so any change the caller makes to it also changes the
     * tags that the adapter displays.
     */
    public List<ForumPlateListBean> getForumPlateListBeans() {
        return forumPlateListBeans;
    }

    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
    }

    /**
     * The result is null until a tag is tapped or setChooseIndex sets a non-negative value.
     */
    public ForumPlateListBean getChooseForumPlate(){
        if (chooseIndex == -1){
            return null;
        }
        return forumPlateListBeans.get(chooseIndex);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected void onShow() {
        super.onShow();
        TagFlowLayout tag_flowlayout = findViewById(R.id.tag_flowlayout);
        // The adapter is created only on the first showing. Later showings just refresh it, which
        // re-renders the tags using the current list and selection.
        if (null == tag_flowlayout.getAdapter()) {
            tag_flowlayout.setAdapter(new TagAdapter<ForumPlateListBean>(forumPlateListBeans) {

                @Override
                public View getView(FlowLayout parent, int position, ForumPlateListBean tag) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publishing_bbs_pup_bt, null);
                    TextView tv_item = view.findViewById(R.id.tv_item);
                    tv_item.setText(tag.getName());
                    // Only the tag at chooseIndex gets the highlight colour and background. For
                    // example, with chooseIndex 2, only the third tag is drawn as selected.
                    if (chooseIndex == position){
                        tv_item.setTextColor(Color.parseColor("#ffdf1a00"));
                        tv_item.setBackgroundResource(R.drawable.bt_forum_1);
                    }else {
                        tv_item.setTextColor(Color.parseColor("#ff333333"));
                        tv_item.setBackgroundResource(R.drawable.bt_forum_2);
                    }

                    RxView.clicks(tv_item).throttleFirst(600, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object unit) throws Exception {

                                    // The adapter is refreshed so that the old and new tags swap
                                    // their styles, and then the popup closes with the choice
                                    // stored.
                                    chooseIndex = position;
                                    notifyDataChanged();
                                    dismiss();
                                }
                            });
                    return view;
                }
            });
        }else {
            tag_flowlayout.getAdapter().notifyDataChanged();
        }
    }

    @Override
    protected int getPopupWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.publishing_bbs_pup;
    }
}
