/*
 * Renders BumenBtBean items as single-select tiles and tracks the tile the user picks. convert
 * paints a row highlighted when its id equals chooseId, otherwise in the plain style. A throttled
 * click on a row makes it the selection: the previously selected row is redrawn, then the clicked
 * row's index and name are recorded and that row is redrawn. The id, index and name change
 * together only on that click path, because each setter changes just its own field.
 */
package com.app.zzqx.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BumenBtBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BumenBtChooseAdapter extends BaseQuickAdapter<BumenBtBean, BaseViewHolder> {

    /**
     * Compared with each bean's id in convert to pick the style; starts empty, and the setter maps
     * null to empty.
     */
    private String chooseId = "";
    /**
     * -1 means no row has been picked yet; the click handler uses it to decide whether an old row
     * needs redrawing.
     */
    private int chooseIndex = -1;
    private String chooseName = "";
    private AppActivity activity;

    public BumenBtChooseAdapter(AppActivity activity) {
        super(R.layout.item_bumen_bt);
        this.activity = activity;
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId == null ? "" : chooseId;
    }

    public int getChooseIndex() {
        return chooseIndex;
    }

    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
    }

    public String getChooseId() {
        return chooseId;
    }

    public String getChooseName() {
        return chooseName;
    }

    public void setChooseName(String chooseName) {
        this.chooseName = chooseName;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BumenBtBean bean) {
        LinearLayout ll = holder.getView(R.id.ll_item);
        TextView tv_title = holder.getView(R.id.tv_title);
        // The selected row gets the bt_forum_4 background and red text; every other row gets
        // bg_lanse2 and blue text, so a recycled view is reset either way.
        if (chooseId.equals(bean.getId())) {
            ll.setBackgroundResource(R.drawable.bt_forum_4);
            tv_title.setTextColor(Color.parseColor("#FF0000"));
        } else {
            ll.setBackgroundResource(R.drawable.bg_lanse2);
            tv_title.setTextColor(Color.parseColor("#409eff"));
        }
        tv_title.setText(bean.getName());
        // throttleFirst passes the first click and drops further clicks within 600 ms, so a quick
        // double tap selects once.
        RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chooseId = bean.getId();
                // Redraws the old row so it loses its highlight; skipped while the index is -1 or
                // past the end of the list, e.g. index 5 with 3 items.
                if (chooseIndex > -1 && chooseIndex < getData().size()) {
                    notifyItemChanged(chooseIndex);
                }
                // indexOf returns the first equal element, so if equal beans appear twice the
                // first position is the one stored and redrawn.
                chooseIndex = getData().indexOf(bean);
                chooseName = bean.getName();
                notifyItemChanged(chooseIndex);
            }
        });
    }
}
