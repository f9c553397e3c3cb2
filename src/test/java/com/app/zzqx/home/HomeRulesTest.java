/*
 * Checks two adapters on their own, with no backend: ButtonsLayoutAdapter splitting a page of
 * buttons over two rows, and FileAdapter's trailing add cell. The page helper builds a TbaBean
 * holding a given number of child buttons, and the files helper builds picked files whose ids come
 * from a shared counter.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.R;
import com.app.zzqx.adapter.ButtonsLayoutAdapter;
import com.app.zzqx.adapter.FileAdapter;
import com.app.zzqx.bean.LocalMediaApp;
import com.app.zzqx.bean.TbaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Builds one page whose tbas list holds buttons named 按钮0 upward, one per count.
     */
    private static TbaBean page(int buttons) {
        TbaBean page = new TbaBean();
        page.setTbas(new ArrayList<>());
        for (int i = 0; i < buttons; i++) {
            TbaBean b = new TbaBean();
            b.setName("按钮" + i);
            b.setImg("");
            page.getTbas().add(b);
        }
        return page;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void buttonPagesShowASecondRowOnlyForASixthButtonAndNeverRepeat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is used raw so its holder type need not be named, hence the unchecked and
        // rawtypes suppressions.
        RecyclerView.Adapter adapter = new ButtonsLayoutAdapter(activity, List.of(page(7)));
        ViewGroup parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding the same holder twice checks that a rebind clears the rows first: with 7 buttons
        // the counts stay 5 and 2, not 10 and 4.
        adapter.onBindViewHolder(holder, 0);
        LinearLayout row1 = holder.itemView.findViewById(R.id.ll_1);
        LinearLayout row2 = holder.itemView.findViewById(R.id.ll_2);
        assertEquals(5, row1.getChildCount());
        assertEquals(2, row2.getChildCount());
        assertEquals(View.VISIBLE, row2.getVisibility());

        ((ButtonsLayoutAdapter) adapter).setDatas(List.of(page(3)));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(3, row1.getChildCount());
        assertEquals(View.GONE, row2.getVisibility());
    }

    /**
     * Static, so every file built in a run gets a distinct id and path, even across calls.
     */
    private static long count = 1;

    private static List<LocalMediaApp> files(int n) {
        List<LocalMediaApp> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            LocalMediaApp f = new LocalMediaApp();
            f.setId(count++);
            f.setPath("/sdcard/" + f.getId() + ".jpg");
            f.setRealPath(f.getPath());
            list.add(f);
        }
        return list;
    }

    @Test
    public void filePickerKeepsItsAddCellUntilSixFiles() {
        FileAdapter adapter = new FileAdapter(null, 0, 6);
        // Five files plus the add cell give 6 items, with 1 pick left of the six.
        adapter.addData(files(5));
        assertEquals(6, adapter.getItemCount());
        assertEquals(1, adapter.getMaxPickNum());
        // The sixth file takes the add cell's place: the count stays 6 and no picks remain.
        adapter.addData(files(1));
        assertEquals(6, adapter.getItemCount());
        assertEquals(0, adapter.getMaxPickNum());
    }
}
