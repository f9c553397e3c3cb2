/*
 * Checks how the main screen routes what the scanner reads. The scanned helper starts the scan
 * screen for a result, types the text into its field, confirms, and feeds the scan screen's result
 * intent back to the main screen. It returns the intent the main screen then starts: the web
 * screen for a link, the login screen for a scan-login payload.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.zzqx.LoginActivity;
import com.app.zzqx.MainActivity;
import com.app.zzqx.R;
import com.app.zzqx.ScanActivity;
import com.app.zzqx.WebActivity;
import com.app.zzqx.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** What the scanner reads, handed back to the main screen as it routes it. */
    private static Intent scanned(MainActivity main, String text) {
        Intent start = new Intent(main, ScanActivity.class);
        // Starting for a result lets receiveResult below match the request code to this intent.
        main.startActivityForResult(start, HomeFragment.SCAN_RESULT_CODE);
        Activity scan = Robolectric.buildActivity(ScanActivity.class, start).setup().get();
        ((EditText) scan.findViewById(R.id.et_scan)).setText(text);
        scan.findViewById(R.id.tv_confirm).performClick();
        Intent result = shadowOf(scan).getResultIntent();
        // 0 as the default makes a missing result_type extra fail the check.
        assertEquals(1, result.getIntExtra("result_type", 0));
        // Drops the scan screen's own start from the queue, so the intent returned below is the
        // one the result leads to.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(start, Activity.RESULT_OK, result);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aLinkOpensTheWebScreenAndAScanLoginNeedsSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent web = scanned(main, "http://127.0.0.1:8765/storage/seed/ad.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/storage/seed/ad.html", web.getStringExtra("url"));

        // The JSON scan-login payload routes to the login screen, since no member is signed in
        // during this test.
        Intent login = scanned(main, "{\"type\":\"1\",\"uuid\":\"abc\"}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
