package com.app.zzqx.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.SettingActivity;
import com.app.zzqx.fragment.MyFragment;
import com.app.zzqx.fragment.adware.AdwareResultsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void menuAsksForLoginFirst() throws Exception {
        Session.anonymous();
        FragmentActivity activity = host(new MyFragment());
        Session.tap(activity.findViewById(R.id.tv_wdsc));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myResultsListTheMembersFinishedPapers() throws Exception {
        Session.signIn("13800000001");
        FragmentActivity activity = host(new AdwareResultsListFragment());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // three finished papers and one whose time ran out, which the server closes
        Session.await(() -> list.getAdapter().getItemCount() == 4);
    }
}
