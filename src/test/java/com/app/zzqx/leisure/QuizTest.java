/*
 * Drives the quiz flow under Robolectric, with the stub backend started before each test.
 * enterQuiz opens the quiz through the shared-link router and returns the intent it starts. Which
 * screen that intent names depends on the signed-in member: one member reaches the info form, the
 * other the no-attempts screen. The main test walks through the form, the entrance and one
 * question screen per question, answering from the server's seed file so that the final score is
 * known in advance. The last test fetches a paper over the app's HTTP helper and builds the
 * question screen from it by hand. Robolectric only records started activities, so each screen is
 * built from the intent the previous one recorded.
 */
package com.app.zzqx.leisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.page.answer.AnswerEntranceActivity;
import com.app.zzqx.page.answer.AnswerFillInfoActivity;
import com.app.zzqx.page.answer.AnswerNotNumActivity;
import com.app.zzqx.page.answer.AnswerSubjectActivity;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.SharePageUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test, ahead of any sign-in or screen that sends a request.
        Backend.start();
    }

    /** The quiz entry of a shared link (type 6) from a screen; gives the screen it opens. */
    private static Intent enterQuiz() throws Exception {
        // A bare activity after setup() is enough as the context toPageByType starts from, and its
        // shadow records the intent that is started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> link = new HashMap<>();
        link.put("type", "6");
        SharePageUtil.INSTANCE.toPageByType(host, link);
        // Peeking waits without consuming, so the get on the next line returns that same intent
        // and removes it from the queue.
        Ui.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The right option indices of each question of the bank, by question text, from the server's seed. */
    private static Map<String, String> rightAnswers() throws Exception {
        // Reads the seed resource found next to the StubServer class as UTF-8 JSON. The result is
        // a map from table name to rows of loosely typed fields.
        Map<String, List<Map<String, Object>>> seed = GsonUtils.fromJson(new InputStreamReader(
                        StubServer.class.getResourceAsStream("seed-leisure.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        Map<String, String> right = new HashMap<>();
        // Keyed by question text, because the question screen shows the text and no id. If two
        // rows share a text, the later row's answer wins. A value is a comma-separated list of
        // option indices such as "0,2", split further down.
        for (Map<String, Object> q : seed.get("quiz_questions")) right.put((String) q.get("question"), (String) q.get("right"));
        return right;
    }

    @Test
    public void fillInCreateAnswerAgainstTheClockAndScore() throws Exception {
        // This member still has attempts, so the router opens the info form rather than the
        // no-attempts screen.
        Ui.signIn("13800000002");
        Intent fillIntent = enterQuiz();
        assertEquals(AnswerFillInfoActivity.class.getName(), fillIntent.getComponent().getClassName());
        AnswerFillInfoActivity fill = Robolectric.buildActivity(AnswerFillInfoActivity.class, fillIntent).setup().get();
        ((EditText) fill.findViewById(R.id.et_name)).setText("李华");
        // The department field starts a picker for a result; the test answers in the picker's
        // place with chooseId 3 and a name.
        fill.findViewById(R.id.tv_bumen).performClick();
        Ui.await(() -> shadowOf(fill).peekNextStartedActivityForResult() != null);
        Intent picked = new Intent().putExtra("chooseId", "3").putExtra("chooseName", "县教育局");
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Robolectric also records a for-result start among the plain starts. Taking it off the
        // queue here keeps the wait after the next-step click from matching it instead of the
        // entrance screen.
        shadowOf(fill).getNextStartedActivity();
        assertEquals("县教育局", ((TextView) fill.findViewById(R.id.tv_bumen)).getText().toString());
        fill.findViewById(R.id.ll_xiayibu).performClick();
        Ui.await(() -> shadowOf(fill).peekNextStartedActivity() != null);

        AnswerEntranceActivity entrance = Robolectric.buildActivity(AnswerEntranceActivity.class, shadowOf(fill).getNextStartedActivity()).setup().get();
        TextView count = entrance.findViewById(R.id.tv_count);
        // The count text gets its prefix only once the entrance's request has come back, so
        // confirming waits for it.
        Ui.await(() -> count.getText().toString().startsWith("本次为第"));
        entrance.findViewById(R.id.tv_confirm).performClick();
        Ui.await(() -> shadowOf(entrance).peekNextStartedActivity() != null);

        // One screen a question: the first answered wrong, the others right, each sent before the next opens.
        Map<String, String> right = rightAnswers();
        // The first question screen's intent; a null here or later ends the loop.
        Intent next = shadowOf(entrance).getNextStartedActivity();
        AnswerSubjectActivity subject = null;
        for (int i = 0; next != null; i++) {
            subject = Robolectric.buildActivity(AnswerSubjectActivity.class, next).setup().get();
            // An effectively final copy for the lambdas, since subject is reassigned each round.
            AnswerSubjectActivity screen = subject;
            TextView clock = screen.findViewById(R.id.tv_time);
            // The clock text is empty until the timer first writes it; a fresh paper must not
            // already show the time-over text.
            Ui.await(() -> clock.getText().length() > 0);
            assertNotEquals("答题时间已结束", clock.getText().toString());
            String question = ((TextView) screen.findViewById(R.id.tv_question)).getText().toString();
            RecyclerView options = screen.findViewById(R.id.recycler_view);
            String answer = right.get(question);
            // The first question gets one wrong option: if the right answer contains index 0,
            // option 1 is picked, otherwise option 0. For example, a right answer of "0,2" gives
            // "1", and "3" gives "0".
            if (i == 0) answer = answer.contains("0") ? "1" : "0";
            for (String option : answer.split(",")) {
                // Each index clicks that row's root; a multi-answer question clicks several rows
                // in turn.
                Ui.row(options, Integer.parseInt(option)).findViewById(R.id.ll_root).performClick();
            }
            // The last question is detected when tv_num equals "/" followed by tv_index. For
            // example, tv_index "5" with tv_num "/5" is the last question, while "3" with "/5" is
            // not.
            boolean last = ("/" + ((TextView) screen.findViewById(R.id.tv_index)).getText()).contentEquals(
                    ((TextView) screen.findViewById(R.id.tv_num)).getText());
            screen.findViewById(R.id.ll_confirm).performClick();
            // On the last question confirming shows a submit dialog instead of a next screen, so
            // the loop ends here.
            if (last) {
                Ui.await(() -> Ui.text(screen, "确认提交试卷？") != null);
                Ui.click(screen, "确定");
                break;
            }
            // A non-last screen finishes after sending its answer; the next question's intent is
            // then on its shadow.
            Ui.await(() -> screen.isFinishing());
            next = shadowOf(screen).getNextStartedActivity();
        }
        // The final question screen is kept, because the score is shown there.
        AnswerSubjectActivity end = subject;
        // One wrong answer out of five gives 4 right and 1 wrong, and the score text 80.
        Ui.await(() -> Ui.text(end, "80") != null);
        assertTrue(Ui.text(end, "答对 4题") != null && Ui.text(end, "答错 1题") != null);
    }

    @Test
    public void noAttemptsLeft() throws Exception {
        // This member has no attempts left, so the router opens the no-attempts screen instead of
        // the form.
        Ui.signIn("13800000001");
        Intent intent = enterQuiz();
        assertEquals(AnswerNotNumActivity.class.getName(), intent.getComponent().getClassName());
        AnswerNotNumActivity screen = Robolectric.buildActivity(AnswerNotNumActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_confirm).performClick();
        // Confirming on the no-attempts screen only closes it.
        Ui.await(screen::isFinishing);
    }

    /** A paper whose time is up (the server gives a negative time left) shows the time as over; an answer then ends it with its score. */
    @Test
    public void timeAlreadyUpEndsThePaper() throws Exception {
        Ui.signIn("13800000001");
        // An AtomicReference lets the callback store the reply where the waiting lambda can read
        // it; a local variable can't be reassigned from an inner class.
        AtomicReference<BaseBean<List<Object>>> paper = new AtomicReference<>();
        // Fetched directly, without the entrance screen, so this particular paper is loaded.
        RxHtpp.INSTANCE.rxPost("testPaper/get_paper", Map.of("paper_id", "4", "paper_type", "0"), new HtppCallBack<List<Object>>() {
            @Override
            public BaseBean<List<Object>> onTransition(String json) {
                // Parses the raw JSON into the typed bean that onCall then receives.
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<Object>>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<List<Object>> bean) {
                paper.set(bean);
            }
        });
        Ui.await(() -> paper.get() != null);
        // Builds the question screen's intent by hand. data holds the fetched question list
        // serialized back to JSON, and the other extras give the count, person, workplace,
        // position and paper type.
        Intent intent = new Intent().putExtra("data", GsonUtils.toJson(paper.get().getData())).putExtra("paper_count", 2)
                .putExtra("name", "张明").putExtra("place_work", "1").putExtra("index", 2).putExtra("paper_type", 0);
        AnswerSubjectActivity screen = Robolectric.buildActivity(AnswerSubjectActivity.class, intent).setup().get();
        Ui.await(() -> "答题时间已结束".contentEquals(((TextView) screen.findViewById(R.id.tv_time)).getText()));
        // the server refuses the answer sent now, and the screen shows the paper's score instead
        Ui.row(screen.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_root).performClick();
        screen.findViewById(R.id.ll_confirm).performClick();
        Ui.await(() -> Ui.text(screen, "答对 2题") != null);
    }
}
