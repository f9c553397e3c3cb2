package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.fragment.ZzqxFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @Test
    public void feedFillsEverySectionThenDrawsFromCache() throws Exception {
        View root = Home.host(new ZzqxFragment()).requireView();
        TextView notice = root.findViewById(R.id.tv_gonggao);
        Home.await(() -> Home.count(root.findViewById(R.id.zf_recyclerview)) == 10);
        Home.await(() -> Home.count(root.findViewById(R.id.government_work_recyclerview)) == 10);
        Home.await(() -> root.findViewById(R.id.iv_live_2).getTag(R.id.live_data_key) != null);
        Home.await(() -> ((ViewGroup) root.findViewById(R.id.adware_frame_layout)).getChildCount() > 0);
        Home.await(() -> ((Banner<?, ?>) root.findViewById(R.id.banner2)).getRealCount() == 3);
        assertEquals("关于开展春季防火工作的通知", notice.getText().toString());
        assertEquals(2, ((Banner<?, ?>) root.findViewById(R.id.banner)).getRealCount());
        assertEquals(4, Home.count(root.findViewById(R.id.zxhd_recyclerview)));
        assertEquals(2, Home.count(root.findViewById(R.id.project_tackling_recycler_view)));

        // a new page shows the cached feed before any reply comes
        View again = Home.host(new ZzqxFragment()).requireView();
        assertEquals("关于开展春季防火工作的通知", ((TextView) again.findViewById(R.id.tv_gonggao)).getText().toString());
    }

    @Test
    public void loadMorePagesTheGovernmentWorkList() throws Exception {
        ZzqxFragment page = Home.host(new ZzqxFragment());
        View list = page.requireView().findViewById(R.id.government_work_recyclerview);
        Home.await(() -> Home.count(list) == 10);
        Home.pullUp(page.requireView().findViewById(R.id.refresh));
        Home.await(() -> Home.count(list) == 12);
    }
}
