/*
 * Sends letters through the mail form as a signed-in member and then reads the newest letter back
 * through the API to check what the server stored. open picks the form by pageType, and
 * codeAndSubmit runs the shared tail: request a code, read it from the server log, type it and
 * submit. A successful send finishes the form and starts the member's letters list. The last test
 * types a wrong code and checks that the form stays open and no letter with its title appears.
 */
package com.app.zzqx.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.MailActivity;
import com.app.zzqx.R;
import com.app.zzqx.TouSuHuiFuActivity;
import com.app.zzqx.adapter.FileAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MailboxLetterTest {

    /**
     * Every test uses the same member, so newestLetter reads that member's own letters.
     */
    @Before
    public void signIn() throws Exception {
        ServiceScreens.signIn("13800000002");
    }

    /**
     * pageType 0 gives the form with a public choice and pageType 1 the complaint form. The phone
     * field is filled from a server reply, so its text marks a loaded form.
     */
    private static MailActivity open(int pageType) throws Exception {
        MailActivity a = Robolectric.buildActivity(MailActivity.class, new Intent().putExtra("pageType", pageType)).setup().get();
        EditText phone = a.findViewById(R.id.et_phone);
        ServiceScreens.await(() -> phone.getText().length() > 0);
        return a;
    }

    /** Asks for a code, types it and submits; the letter is sent and my letters open. */
    private static void codeAndSubmit(MailActivity a) throws Exception {
        a.findViewById(R.id.tv_getcode).performClick();
        // The label leaving "获取验证码" shows the code request went out, so smsCode can find the code
        // in the log.
        ServiceScreens.await(() -> !((TextView) a.findViewById(R.id.tv_getcode)).getText().toString().equals("获取验证码"));
        ((EditText) a.findViewById(R.id.et_code)).setText(ServiceScreens.smsCode("13800000002"));
        // Lets click debouncing re-arm so the submit tap is not dropped.
        ServiceScreens.idle(600);
        a.findViewById(R.id.btn_submit).performClick();
        ServiceScreens.await(a::isFinishing);
        assertEquals(TouSuHuiFuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static Map<String, Object> newestLetter() throws Exception {
        Map<String, Object> page = ServiceScreens.post("emailBox/my_email", new java.util.HashMap<>(Map.of("page", 1, "limit", 10))).getData();
        // Takes row 0 of page 1 as the newest, then loads its full detail by id, with the id
        // turned into a whole-number string.
        Object id = ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("id");
        return ServiceScreens.post("emailBox/detail", new java.util.HashMap<>(Map.of("id", String.valueOf(((Number) id).longValue())))).getData();
    }

    @Test
    public void aLetterToTheSecretary() throws Exception {
        MailActivity a = open(0);
        ((EditText) a.findViewById(R.id.edit_xinjian_title)).setText("关于公交线路的建议");
        // The first public choice is stored as is_show "1", as checked below.
        a.findViewById(R.id.rb_whether_public_1).performClick();
        ((EditText) a.findViewById(R.id.edit_content)).setText("希望增开一路公交。");
        codeAndSubmit(a);

        Map<String, Object> letter = newestLetter();
        assertEquals("关于公交线路的建议", letter.get("title"));
        assertEquals("咨询", letter.get("type"));
        assertEquals("1", letter.get("is_show"));
    }

    @Test
    public void aComplaintWithAnImageToTheCountyHead() throws Exception {
        MailActivity a = open(1);
        a.findViewById(R.id.rb_2).performClick();
        ((EditText) a.findViewById(R.id.edit_title)).setText("噪音扰民");
        a.findViewById(R.id.tv_time).performClick();
        // Accepts the date dialog's preset value; the idle lets the dialog close before the next
        // tap.
        ServiceScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        ServiceScreens.idle(600);
        a.findViewById(R.id.tv_area).performClick();
        ServiceScreens.pick("东关镇");
        a.findViewById(R.id.tv_type).performClick();
        ServiceScreens.pick("环境卫生");
        ((EditText) a.findViewById(R.id.edit_address)).setText("建设路 8 号");
        ((EditText) a.findViewById(R.id.edit_content)).setText("工地夜间施工。");
        // The image goes straight into the adapter, as the picker would hand it over, so no picker
        // screen is needed.
        RecyclerView images = a.findViewById(R.id.recyclerview_img);
        ((FileAdapter) images.getAdapter()).addData(List.of(ServiceScreens.image()));
        codeAndSubmit(a);

        Map<String, Object> letter = newestLetter();
        assertEquals("在线投诉", letter.get("type"));
        assertEquals("东关镇", letter.get("addr_name"));
        assertEquals("环境卫生", letter.get("complaint_type_name"));
        // A stored path under storage/image/ shows the file was uploaded with the letter.
        assertEquals(true, String.valueOf(letter.get("image")).startsWith("storage/image/"));
    }

    @Test
    public void aWrongCodeSendsNothing() throws Exception {
        MailActivity a = open(0);
        ((EditText) a.findViewById(R.id.edit_xinjian_title)).setText("错码");
        a.findViewById(R.id.rb_whether_public_2).performClick();
        ((EditText) a.findViewById(R.id.edit_content)).setText("内容");
        a.findViewById(R.id.tv_getcode).performClick();
        // Waits until the log holds a code for this phone, so the request has been handled.
        ServiceScreens.await(() -> ServiceScreens.smsCodeSafe("13800000002") != null);
        ((EditText) a.findViewById(R.id.et_code)).setText("000000x");
        ServiceScreens.idle(600);
        a.findViewById(R.id.btn_submit).performClick();
        // Gives the rejected submit time to come back without finishing the screen.
        ServiceScreens.idle(1500);
        assertEquals(false, a.isFinishing());
        assertEquals(false, "错码".equals(newestLetter().get("title")));
    }
}
