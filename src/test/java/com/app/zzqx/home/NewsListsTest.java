/*
 * Launches the article list, search, collection and article screens through launch, then waits for
 * each list or text to fill from the backend. Lists are paged with Home.pullUp, as on the home
 * page. The collection test signs in and collects through Home.post before its screen opens, and
 * the sign-out after each test clears the member again.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.ElectronicMapActivity;
import com.app.zzqx.MyCollectActivity;
import com.app.zzqx.NewsListActivity;
import com.app.zzqx.R;
import com.app.zzqx.SearchActivity;
import com.app.zzqx.SituationIntroductionActivity;
import com.app.zzqx.ZfNewsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsListsTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void out() {
        Home.signOut();
    }

    private static <A extends Activity> A launch(Class<A> type, Intent intent) {
        // setClass aims the extras-only intent at the screen, and setup takes the activity through
        // create, start and resume, so its first request goes out before the test waits.
        return Robolectric.buildActivity(type, intent.setClass(Home.context(), type)).setup().get();
    }

    @Test
    public void sectionListShowsItsArticles() throws Exception {
        Activity a = launch(NewsListActivity.class, new Intent().putExtra("id", "-3").putExtra("title", "项目攻坚"));
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_view)) == 2);

        // the 忘忧 IP rows come from another bean and keep their source
        Activity u = launch(NewsListActivity.class, new Intent().putExtra("id", "-1").putExtra("title", "忘忧 IP"));
        Home.await(() -> Home.count(u.findViewById(R.id.recycler_view)) == 2);
        // The first row's tv_zf_from shows the source that the other bean carries.
        assertEquals("县融媒体中心", ((TextView) Home.row(u.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_zf_from)).getText().toString());
    }

    @Test
    public void governmentNewsPagesOnLoadMore() throws Exception {
        Activity a = launch(ZfNewsActivity.class, new Intent());
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_zfnews)) == 10);
        // The pull takes the count from 10 to 15, a second page of 5.
        Home.pullUp(a.findViewById(R.id.refresh_zfnews));
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_zfnews)) == 15);
    }

    @Test
    public void searchFindsTitlesByKeyword() throws Exception {
        Activity a = launch(SearchActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_search_content)).setText("政务百态");
        // The search runs only on the tv_search click, after the keyword has been typed.
        a.findViewById(R.id.tv_search).performClick();
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_search)) == 10);
        // The search gives 10 results on the first page and 2 more on the second, 12 in all.
        Home.pullUp(a.findViewById(R.id.refresh_search));
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_search)) == 12);
    }

    @Test
    public void myCollectionsListWhatWasCollected() throws Exception {
        Home.signIn("13800000001");
        assertTrue(Home.post("article/change_collect", Map.of("id", 20, "action", "bind")).isSuccessful());
        Activity a = launch(MyCollectActivity.class, new Intent());
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_mycollect)) == 1);
        // Collecting the same article again is refused, which shows that the first collect was
        // stored and not just listed.
        assertEquals(false, Home.post("article/change_collect", Map.of("id", 20, "action", "bind")).isSuccessful());
    }

    @Test
    public void situationAndMapPagesShowTheirArticle() throws Exception {
        // Both screens take the article id as a string extra; ids 1 and 2 load different articles,
        // each checked by a phrase of its text.
        Activity s = launch(SituationIntroductionActivity.class, new Intent().putExtra("id", "1"));
        TextView text = s.findViewById(R.id.tv_content);
        Home.await(() -> text.getText().toString().contains("渠县位于"));
        Activity m = launch(ElectronicMapActivity.class, new Intent().putExtra("id", "2"));
        TextView mapText = m.findViewById(R.id.tv_content);
        Home.await(() -> mapText.getText().toString().contains("县城主要机关"));
    }
}
