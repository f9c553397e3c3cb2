/*
 * Checks home screens against Backend: the file list opens a file detail whose download is saved,
 * the live list leads to a live page where the first comment can be liked, and the video player
 * shows its title. Backend is started and storage permissions are granted before each test, and
 * Home.signOut runs after each, so a sign-in does not carry into the next test.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.LiveDetailsActivity;
import com.app.zzqx.LiveListActivity;
import com.app.zzqx.NewsFileDetailsActivity;
import com.app.zzqx.R;
import com.app.zzqx.VideoPlayerActivity;
import com.app.zzqx.fragment.Zzqx1Fragment;
import com.app.zzqx.util.AppPathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilesAndLiveTest {

    @Before
    public void start() throws Exception {
        Backend.start();
        // Granted before any screen opens, so the file detail can write its download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void out() {
        Home.signOut();
    }

    @Test
    public void fileListOpensAFileThatDownloadsFromTheServer() throws Exception {
        Zzqx1Fragment page = Home.host(new Zzqx1Fragment());
        View list = page.requireView().findViewById(R.id.recyclerView);
        // The fragment's list must reach 11 rows; tapping row 1 must start
        // NewsFileDetailsActivity.
        Home.await(() -> Home.count(list) == 11);
        Home.row(list, 1).performClick();
        Intent open = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(NewsFileDetailsActivity.class.getName(), open.getComponent().getClassName());

        Activity file = Robolectric.buildActivity(NewsFileDetailsActivity.class, open).setup().get();
        assertTrue(((TextView) file.findViewById(R.id.tv_info_title)).getText().toString().startsWith("渠县人民政府关于第"));
        File saved = new File(AppPathUtils.INSTANCE.getNewsFilePath("1"));
        // The download counts as done once the file at getNewsFilePath("1") has more than zero
        // bytes.
        Home.await(() -> saved.length() > 0);
    }

    @Test
    public void liveListThenALivePageWithCommentsAndALike() throws Exception {
        Activity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // Both the second banner's data tag and a two-row list must be present before moving on.
        Home.await(() -> list.findViewById(R.id.iv_live_2).getTag(R.id.live_data_key) != null
                && Home.count(list.findViewById(R.id.recycler_view)) == 2);

        Home.signIn("13800000002");
        Home.playable(com.app.zzqx.util.Api.url("live/video/video.flv"));
        Intent intent = new Intent(Home.context(), LiveDetailsActivity.class).putExtra("id", "1");
        Activity live = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().get();
        View comments = live.findViewById(R.id.comment_recycler_view);
        Home.await(() -> Home.count(comments) >= 1);
        assertEquals("渠县直播1", ((TextView) live.findViewById(R.id.tv_live_title)).getText().toString());
        // liked is the first comment's shown count plus one, e.g. 3 becomes "4"; the tap must
        // raise the shown count to exactly that.
        String liked = String.valueOf(Long.parseLong(((TextView) Home.row(comments, 0).findViewById(R.id.tv_comments_give)).getText().toString()) + 1);
        Home.row(comments, 0).findViewById(R.id.ll_comments_give).performClick();
        Home.await(() -> liked.equals(((TextView) Home.row(comments, 0).findViewById(R.id.tv_comments_give)).getText().toString()));
    }

    @Test
    public void videoPlayerShowsItsTitle() {
        Home.playable(com.app.zzqx.util.Api.url("live/video/video.flv"));
        Intent intent = new Intent(Home.context(), VideoPlayerActivity.class)
                .putExtra("videoUrl", com.app.zzqx.util.Api.url("live/video/video.flv")).putExtra("title", "宣传片1");
        Activity a = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The title extra must appear unchanged in tv_title.
        assertEquals("宣传片1", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
