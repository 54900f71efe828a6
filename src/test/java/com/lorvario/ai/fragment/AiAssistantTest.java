/*
 * Exercises the AI assistant screens against a local HTTP server whose address is set as the app's
 * IP before each test: the gpt tab inside MainActivity, conversations in AiConversationActivity
 * and its fragment, and the model list in AiGPTMainActivity. Answers arrive on network threads, so
 * the tests await a view state by idling the main looper repeatedly instead of once. Checks cover
 * the tabs and guide overlay, streamed answers rendered as markdown with bold and keyword spans,
 * and conversation scene types. They also cover toasts from refused requests, the expert
 * application flow and opening a conversation from the model list.
 */
package com.lorvario.ai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.init.AppSessionStore;
import com.google.android.material.tabs.TabLayout;
import com.lorvario.ai.R;
import com.lorvario.ai.activity.AiConversationActivity;
import com.lorvario.ai.activity.AiGPTMainActivity;
import com.lorvario.ai.markdown.SimpleKeywordPlugin;
import com.lorvario.shanzhixingyu.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.noties.markwon.core.spans.StrongEmphasisSpan;
import server.StandInServer;

/** The AI assistant: the gpt tab, a conversation streamed from the server, the model list (route ai). */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {

    /**
     * Static, so the server is started only once for the whole class and every later test reuses
     * its address.
     */
    private static String address;

    @Before
    public void setUp() throws Exception {
        if (address == null) address = new StandInServer().start(0);
        AppSessionStore.getInstance().setIp(address);
        // The screens open as for a user who has already accepted the privacy agreement.
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
    }

    /** Runs the main thread until the condition holds (network answers come from other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds plus idling time,
        // before the final check gives up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle lets work posted after the last poll settle; the assertion then turns a
        // timeout into a plain test failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static AiMainFragmentV2 openGptTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(com.lorvario.shanzhixingyu.R.id.ll_tabs);
        // Waits for four tab views and for the app settings to be loaded, since the gpt tab's own
        // tabs come from those settings.
        await(() -> tabs.getChildCount() == 4 && AppSessionStore.getInstance().getAppSettings() != null);
        // The third tab, index 2, is the one that shows the fragment tagged "gpt".
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AiMainFragmentV2 home = (AiMainFragmentV2) main.getSupportFragmentManager().findFragmentByTag("gpt");
        assertTrue(home.isVisible());
        return home;
    }

    private static List<String> tabTitles(TabLayout tabLayout) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // String.valueOf turns a null tab text into the string "null" instead of throwing.
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    private static String toast() {
        // Only the newest toast is read, so each check must come after the toast it expects.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void gptTabShowsTheServersModels() throws Exception {
        AiMainFragmentV2 home = openGptTab();
        View page = home.requireView();
        TabLayout tabLayout = page.findViewById(R.id.tab_layout);
        // the tabs the settings name, then the expert tab under its default name
        assertEquals(List.of("通用", "健康", "山智专家模型"), tabTitles(tabLayout));

        // the guide overlay shows on the first visit; skip closes it
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_ai_guide).getVisibility());
        page.findViewById(R.id.tv_skip_step).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.cl_ai_guide).getVisibility());

        // the expert tab without a chosen model opens the server's expert models
        tabLayout.getTabAt(2).select();
        RecyclerView grid = page.findViewById(R.id.rv_expert_model_list);
        // The expert grid fills from a server request, so the wait covers both the adapter being
        // attached and its three items.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_model_list).getVisibility());
    }

    @Test
    public void questionComesBackAsStreamedMarkdownAnswerAfterARotation() throws Exception {
        Intent intent = new Intent().putExtra("model", "1").putExtra("modelName", "山智通用模型");
        // the page is recreated by the system, and keeps its model
        Activity activity = Robolectric.buildActivity(AiConversationActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ai_greeting, "山智通用模型"),
                ((TextView) activity.findViewById(R.id.tv_greeting)).getText().toString());
        TextView input = activity.findViewById(R.id.et_input);
        View send = activity.findViewById(R.id.tv_send);
        RecyclerView list = activity.findViewById(R.id.rv_list);

        send.performClick(); // an empty question is not sent
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        input.setText("头痛怎么办");
        send.performClick();
        // Waits for two rows (question and answer), for the answer to echo the question, and for
        // the send button to show its idle label again once streaming ends.
        await(() -> list.getChildCount() == 2 && answerText(list).contains("头痛怎么办") && "发送".contentEquals(((TextView) send).getText()));
        CharSequence answer = ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText();
        // markdown rendered: the bold model name has no stars left, and is bold
        assertTrue(answer.toString(), answer.toString().startsWith("山智通用模型收到您的问题（共5字）"));
        // Exactly one StrongEmphasisSpan: the bold markers are gone from the text and a single
        // span marks the bold part.
        assertEquals(1, ((Spanned) answer).getSpans(0, answer.length(), StrongEmphasisSpan.class).length);
    }

    @Test
    public void sceneGoesWithTheQuestionAndNewConversationStartsEmpty() throws Exception {
        Intent intent = new Intent().putExtra("model", "2");
        AiConversationActivity activity = Robolectric.buildActivity(AiConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation fragment is taken as the first fragment the activity's manager holds.
        AiConversationFragment conversation = (AiConversationFragment) activity.getSupportFragmentManager().getFragments().get(0);
        LinearLayout scenes = activity.findViewById(R.id.bottomScenesView).findViewById(R.id.sceneListView);
        scenes.getChildAt(0).performClick(); // 报告解读
        // The first scene sets the conversation type to 20, and the server echoes that number back
        // in the answer.
        assertEquals(20, conversation.getConversationType());

        ((TextView) activity.findViewById(R.id.et_input)).setText("看看报告");
        activity.findViewById(R.id.tv_send).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() == 2 && answerText(list).contains("看看报告") && !conversation.isAnswering());
        // The prefix holds four characters and scene 20, matching the four-character question and
        // the scene chosen above.
        assertTrue(answerText(list), answerText(list).startsWith("健康助手收到您的问题（共4字，场景20）"));
        // A non-empty id shows the server opened a conversation; startNewConversation must clear
        // both the list and this id.
        assertFalse(conversation.getConversationId().isEmpty());

        conversation.startNewConversation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(conversation.getConversationId().isEmpty());
    }

    @Test
    public void modelTabGreetsWithItsModelAndARefusedAnswerSaysItFailed() throws Exception {
        AiConversationFragment tab = null;
        // Among the gpt tab's child fragments the conversation with model type 1 is kept; if
        // several matched, the last one found wins.
        for (Fragment page : openGptTab().getChildFragmentManager().getFragments()) {
            if (page instanceof AiConversationFragment && ((AiConversationFragment) page).getModelType() == 1) tab = (AiConversationFragment) page;
        }
        // Copied to an effectively final local so the lambdas below can use it.
        AiConversationFragment conversation = tab;
        View page = conversation.requireView();
        TextView greeting = page.findViewById(R.id.tv_greeting);
        // The greeting is filled only after the model's details arrive, so it is awaited rather
        // than read at once.
        await(() -> "您好，我是山智通用模型，请问有什么可以帮您？".contentEquals(greeting.getText()));

        TextView input = page.findViewById(R.id.et_input);
        RecyclerView list = page.findViewById(R.id.rv_list);
        input.setText("头痛");
        page.findViewById(R.id.tv_send).performClick();
        await(() -> list.getChildCount() == 2 && !conversation.isAnswering());
        Spanned answer = (Spanned) ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText();
        // The keyword plugin underlines the model name once in the answer; the single span's start
        // and end must enclose exactly that name.
        SimpleKeywordPlugin.KeywordUnderlineSpan[] marks = answer.getSpans(0, answer.length(), SimpleKeywordPlugin.KeywordUnderlineSpan.class);
        assertEquals(1, marks.length);
        assertEquals("山智通用模型", answer.subSequence(answer.getSpanStart(marks[0]), answer.getSpanEnd(marks[0])).toString());

        input.setText("痛".repeat(501)); // the server answers no question over 500 characters
        page.findViewById(R.id.tv_send).performClick();
        // The refusal shows the server's message as a toast and ends the answering state.
        await(() -> "问题不能超过500字".equals(toast()) && !conversation.isAnswering());
        // Position 3 is the second answer: rows 0 and 1 are the first question and answer, row 2
        // the over-long question.
        View failed = list.getLayoutManager().findViewByPosition(3);
        assertEquals("回答失败，请重试", ((TextView) failed.findViewById(R.id.tv_content)).getText().toString());
    }

    private static String answerText(RecyclerView list) {
        // Row 1 is the first answer; row 0 holds the question.
        return ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        // A model id the server does not know, so sending is refused with a message naming that
        // id.
        Intent intent = new Intent().putExtra("model", "999");
        Activity activity = Robolectric.buildActivity(AiConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.et_input)).setText("你好");
        activity.findViewById(R.id.tv_send).performClick();
        await(() -> "模型不存在: 999".equals(toast()));
        // The send button is back to its idle label after the refusal, so the screen does not stay
        // in the answering state.
        assertEquals("发送", ((TextView) activity.findViewById(R.id.tv_send)).getText().toString());

        // signed in: the home asks to apply; a second application is refused
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        // The gpt tab is opened only after the token is saved, so its home loads as signed in.
        View page = openGptTab().requireView();
        View apply = page.findViewById(R.id.iv_apply_button);
        await(() -> page.findViewById(R.id.ll_apply_page).getVisibility() == View.VISIBLE && apply.getVisibility() == View.VISIBLE);
        apply.performClick();
        // The button hides once the server accepts the application, and the applied notice shows
        // in its place.
        await(() -> apply.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_applied).getVisibility());
        // performClick runs the listener even on the hidden button; the server refuses the repeat
        // and its message appears as a toast.
        apply.performClick();
        await(() -> "您已提交过申请，请等待审核".equals(toast()));
    }

    @Test
    public void tappingAModelOpensItsConversation() throws Exception {
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        AiGPTMainActivity gpt = Robolectric.buildActivity(AiGPTMainActivity.class).setup().get();
        TabLayout tabLayout = gpt.findViewById(R.id.tab_layout);
        // Index 1 holds the AiModelListFragment; idling lets the selection settle before the
        // fragments are searched.
        tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView models = null;
        for (Fragment page : gpt.getSupportFragmentManager().getFragments()) {
            if (page instanceof AiModelListFragment) models = page.requireView().findViewById(R.id.rv_list);
        }
        RecyclerView list = models;
        // Two rows are expected, with the model at row 1; row 0 is not checked here.
        await(() -> list.getChildCount() == 2);
        assertEquals("健康助手", ((TextView) models.getChildAt(1).findViewById(R.id.tv_model_title)).getText().toString());

        models.getChildAt(1).performClick();
        Intent next = shadowOf(gpt).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AiConversationActivity.class.getName(), next.getComponent().getClassName());
        // The clicked model's id and name go out as the string extras model and modelName, the
        // same extras the conversation tests build by hand.
        assertEquals("2", next.getStringExtra("model"));
        assertEquals("健康助手", next.getStringExtra("modelName"));
        // Opening the conversation leaves the model list open beneath it.
        assertFalse(gpt.isFinishing());
    }
}
