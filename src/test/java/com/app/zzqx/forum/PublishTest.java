/*
 * Runs the publish screen from start to finish: it picks a board by its label, chooses another
 * poster through the chooser activity and feeds the chooser's result back, fills the title and the
 * rich editor, then adds an image and a video through the screen's private upload method.
 * Publishing must finish the screen and start MyBbsActivity. The new post is then fetched from
 * forum/get_list to check its author and its two cover entries.
 */
package com.app.zzqx.forum;

import static com.app.zzqx.forum.ForumApi.ADMIN;
import static com.app.zzqx.forum.ForumApi.list;
import static com.app.zzqx.forum.ForumApi.post;
import static com.app.zzqx.forum.ForumApi.signIn;
import static com.app.zzqx.forum.Screens.decor;
import static com.app.zzqx.forum.Screens.open;
import static com.app.zzqx.forum.Screens.textView;
import static com.app.zzqx.forum.Screens.row;
import static com.app.zzqx.forum.Screens.rows;
import static com.app.zzqx.forum.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.yyp.editor.RichEditor;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An admin publishes a post with text, an image and a video, on a chosen board, as another member. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** What the picker hands over once files are chosen. */
    static void picked(Activity screen, int kind, File file) throws Exception {
        // Builds one LocalMedia whose path and real path are the same file, then calls the private
        // uploadFile(kind, list, 0) by reflection; below, kind 1 is used for the image and kind 2
        // for the video.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Method upload = screen.getClass().getDeclaredMethod("uploadFile", int.class, List.class, int.class);
        upload.setAccessible(true);
        upload.invoke(screen, kind, list, 0);
    }

    @Test
    public void publishTextImageAndVideoAsAnotherMember() throws Exception {
        signIn(ADMIN);
        Activity screen = open("BBSPublishingActivity", new Intent());
        View root = decor(screen);
        ForumApi.await(() -> textView(root, "教育") != null);
        textView(root, "教育").performClick();
        ForumApi.await(() -> "教育".equals(text(root, R.id.tv_plate)));

        ForumApi.await(() -> root.findViewById(R.id.ll_choose_user).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.ll_choose_user).performClick();
        // The chooser is launched by hand from the intent the screen started, and its result is
        // passed back with receiveResult, since each activity here is built separately.
        Intent choose = shadowOf(screen).getNextStartedActivity();
        Activity chooser = open("BBSChoosePoster", choose);
        ForumApi.await(() -> rows(decor(chooser), R.id.recycler_view) >= 2);
        // Row 1 is the second entry in the chooser; picking it must finish the chooser.
        row(decor(chooser), R.id.recycler_view, 1).performClick();
        ForumApi.await(chooser::isFinishing);
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("李华", text(root, R.id.tv_bbs_poster));

        ((EditText) root.findViewById(R.id.et_tilie)).setText("图文视频帖");
        RichEditor editor = root.findViewById(R.id.editor);
        editor.setHtml("<p>正文</p>");
        File image = File.createTempFile("pic", ".png");
        try (InputStream in = PublishTest.class.getResourceAsStream("/stubserver/seed/ad.png")) {
            Files.write(image.toPath(), in.readAllBytes());
        }
        // Uploads are expected under server_url plus storage/, so an img tag with that prefix
        // shows that the image was uploaded and inserted.
        String storage = screen.getString(R.string.server_url) + "storage/";
        picked(screen, 1, image);
        ForumApi.await(() -> editor.getHtml().contains("<img src=\"" + storage));
        // A one-second 320x240 clip made with ffmpeg; a video tag appears once its upload is done.
        picked(screen, 2, VideoToolsTest.clip(320, 240, 1));
        ForumApi.await(() -> editor.getHtml().contains("<video"));

        root.findViewById(R.id.ll_release).performClick();
        ForumApi.await(screen::isFinishing);
        // The next started activity must be MyBbsActivity.
        assertEquals("com.app.zzqx.MyBbsActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        List<Map<String, Object>> found = list(post("forum/get_list", "title", "图文视频帖", "page", 1, "limit", 10));
        assertEquals(1, found.size());
        assertEquals("李华", found.get(0).get("realname"));
        // the image and the video's poster
        List<?> cover = (List<?>) found.get(0).get("cover");
        // The video's poster is the second entry and must be stored under storage/image/.
        assertEquals(2, cover.size());
        assertTrue(String.valueOf(cover.get(1)).startsWith(storage + "image/"));
    }
}
