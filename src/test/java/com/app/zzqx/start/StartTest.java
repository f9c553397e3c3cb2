/*
 * Robolectric tests that drive the app's start-up against the local Backend started before each
 * test. They cover the splash agreement popup, the ad screen and its skip, deep links, gray mode,
 * token handling on the main screen, district refresh, the login gate on the report tab, double
 * back to exit, and routing pages by link type. Each test clears the shared preferences and the
 * stored background type first, so no agreement flag or mode carries over between tests. The
 * helpers popupButton and next wait on Backend.await because views and activity launches appear
 * asynchronously.
 */
package com.app.zzqx.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.app.zzqx.AdwareActivity;
import com.app.zzqx.Backend;
import com.app.zzqx.BBSDetailsActivity;
import com.app.zzqx.LiveDetailsActivity;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.MainActivity;
import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.R;
import com.app.zzqx.SplashActivity;
import com.app.zzqx.VoteDetailsActivity;
import com.app.zzqx.VoteListActivity;
import com.app.zzqx.WebActivity;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.SharePageUtil;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The default uncaught-exception handler as it was before any activity ran, put back in
     * tearDown.
     */
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Reset to null so that the "1" asserted after the splash can only come from the current
        // run.
        AppUtil.INSTANCE.setMBackQroundType(null);
        // Clearing the preferences removes isAgreement, so every test begins with the agreement
        // popup unless it sets the flag itself.
        SPUtils.getInstance().clear();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** The crash reporter that the splash starts would end the test process on any later uncaught exception. */
    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    private static View popupButton(Activity activity, int id) throws InterruptedException {
        // Waits until a view with this id can be found under the window's decor view, then looks
        // it up again to return it.
        Backend.await(() -> activity.getWindow().getDecorView().findViewById(id) != null);
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // peek leaves the intent queued while waiting; getNextStartedActivity then removes it, so
        // each call returns the next launch in order.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreementThenAdsWithStartUpConfig() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        popupButton(splash, R.id.tv_confirm).performClick();

        Intent ads = next(splash);
        assertEquals(AdwareActivity.class.getName(), ads.getComponent().getClassName());
        // advTime 3 and the ad.png image come from the start-up config that the Backend serves.
        assertEquals(3, ads.getLongExtra("advTime", 0));
        assertTrue(ads.getStringExtra("json").contains("ad.png"));
        assertTrue(SPUtils.getInstance().getBoolean("isAgreement"));
        assertEquals("1", AppUtil.INSTANCE.getMBackQroundType());

        // The agreement is now stored, so a second splash shows no popup and goes straight to the
        // ad screen.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AdwareActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void declinedAgreementCloses() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        popupButton(splash, R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling finishes the splash without storing the agreement.
        assertFalse(SPUtils.getInstance().getBoolean("isAgreement"));
    }

    @Test
    public void adScreenSkipKeepsTheDeepLink() throws Exception {
        // The agreement is preset, so the splash skips the popup and goes to the ads while keeping
        // the link.
        SPUtils.getInstance().put("isAgreement", true);
        // The link carries JSON in its data parameter; its type 5 and url must reach MainActivity
        // as extras after the ad screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zzqx://open?data=" + Uri.encode("{\"type\":\"5\",\"url\":\"http://127.0.0.1:8765/x\",\"title\":\"t\"}")));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent ads = next(splash);

        AdwareActivity adware = Robolectric.buildActivity(AdwareActivity.class, ads).setup().get();
        // advTime 3 is shown with two digits, so 3 reads as "03".
        assertEquals("跳过(03秒)", ((android.widget.TextView) adware.findViewById(R.id.tv_time)).getText().toString());
        adware.findViewById(R.id.tv_time).performClick();
        Intent main = next(adware);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("5", main.getStringExtra("type"));
        assertEquals("http://127.0.0.1:8765/x", main.getStringExtra("url"));
    }

    @Test
    public void grayModeTurnsTheWindowGray() {
        // Under background type "3" the test expects WebActivity's decor view to use a hardware
        // layer.
        AppUtil.INSTANCE.setMBackQroundType("3");
        Activity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1:8765/x")).setup().get();
        assertEquals(View.LAYER_TYPE_HARDWARE, web.getWindow().getDecorView().getLayerType());
        AppUtil.INSTANCE.setMBackQroundType("1");
    }

    @Test
    public void mainFetchesTokenAndAsksLoginForTheReportTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits for the token that MainActivity fetches on start.
        Backend.await(() -> !Utils.getToken(main).isEmpty());

        // The click is posted to the bottom bar, so it runs from the main looper's queue rather
        // than inside this call. Child 1 is the report tab, and with no one signed in it should
        // open LoginActivity.
        main.findViewById(R.id.bbl).post(() -> ((android.view.ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void districtsAreSentOnceEachRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The district list is private, so it is read through reflection and kept as a live
        // reference.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mXzListData");
        field.setAccessible(true);
        java.util.List<?> districts = (java.util.List<?>) field.get(main);
        Backend.await(() -> districts.size() == 3);
        // After a second refresh, the main looper is idled every 20 ms for 1.5 s so that any late
        // reply lands. A size still of 3 means the districts were replaced rather than appended.
        main.requestCity();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(3, districts.size());
    }

    @Test
    public void profileMaterialFlagReachesTheReportTab() throws Exception {
        // Signs in the seed member before MainActivity starts.
        com.app.zzqx.account.Session.signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.lang.reflect.Field fragments = MainActivity.class.getDeclaredField("fragmentList");
        fragments.setAccessible(true);
        // Index 1 of the fragment list is the report tab.
        Object report = ((java.util.List<?>) fragments.get(main)).get(1);
        java.lang.reflect.Field flag = report.getClass().getDeclaredField("isFinishInfo");
        flag.setAccessible(true);
        // the seed member has no birthday yet, so the profile is incomplete
        Backend.await(() -> {
            try {
                // Waits until the report tab's isFinishInfo turns false.
                return !flag.getBoolean(report);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void staleTokenIsDropped() throws Exception {
        // Stores a token that the Backend should not accept; MainActivity is expected to clear it.
        Utils.setToken(RuntimeEnvironment.getApplication(), "stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> Utils.getToken(main).isEmpty());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only arms the exit, so the activity keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // This security manager turns System.exit into a SecurityException, so the second press
        // cannot end the test JVM. The empty checkPermission lets installing it and every other
        // check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back press ends the process");
        } catch (SecurityException exit) {
            // finish() has been called before the exit is attempted.
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void deepLinksOpenTheirPages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Link type to expected page, for types 1 to 7.
        Object[][] routes = {{"1", NewsInfoActivity.class}, {"2", BBSDetailsActivity.class}, {"3", VoteListActivity.class},
                {"4", VoteDetailsActivity.class}, {"5", WebActivity.class}, {"6", LoginActivity.class}, {"7", LiveDetailsActivity.class}};
        for (Object[] route : routes) {
            Map<String, String> link = new HashMap<>();
            link.put("type", (String) route[0]);
            link.put("id", "1");
            link.put("url", "http://127.0.0.1:8765/x");
            link.put("title", "t");
            SharePageUtil.INSTANCE.toPageByType(host, link);
            // Each link must start exactly one activity; next consumes it before the following
            // route.
            Intent opened = next(host);
            assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
        }
        // No extra launches are left after all seven routes.
        assertNull(shadowOf(host).peekNextStartedActivity());
        assertNotNull(host);
    }
}
