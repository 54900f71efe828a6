/*
 * Walks through the help and feedback screens: the home list, all questions with paging, search,
 * writing a question or feedback, the user's own questions and feedback, and a question's detail
 * with supplements and closing. One server is started on the first setUp and its address is kept
 * in a static field for the run; each setUp points the session at it and saves the doctor token.
 * Screens open by calling the app's navigator on the application and then starting whatever
 * activity it queued. waitUntil spins the main looper until a condition holds and fails the test
 * if it never does. Several tests read the adapters' live data lists, which fill as answers
 * arrive.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.UrlConstants;
import app.router.Router;

import com.common.base.init.AppSessionStore;
import com.common.base.model.peopleCenter.Help;
import com.common.base.model.peopleCenter.MyCenterFeedback;
import com.common.base.model.peopleCenter.Question;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.widget.EditTextWithLimit;
import com.common.base.view.widget.SelectImageView;
import com.galdalix.expert.peoplecenter.R;
import com.lorvario.shanzhixingyu.Screen;

import me.nereo.multi_image_selector.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StandInServer;

/** Help and feedback, each screen opened through its route against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    /**
     * A null address means the server has not been started yet; only the address is kept, not the
     * server object.
     */
    private static String address;

    @Before
    public void setUp() throws Exception {
        if (address == null) address = new StandInServer().start(0);
        AppSessionStore.getInstance().setIp(address);
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
    }

    /**
     * Unlike a bare poll, this asserts the condition at the end, so a timeout after 500 rounds of
     * 10 ms (about five seconds) fails the test at this point.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a route the way the app does (Navigator) and starts the screen it resolved to. */
    private static <T extends Activity> T open(Consumer<Context> navigate) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        navigate.accept(app);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Takes the next started intent off the queue, so consecutive calls see consecutive starts.
     */
    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void type(EditTextWithLimit input, String text) {
        // The text is set on the inner EditText with id et_limit inside the EditTextWithLimit.
        input.<EditText>findViewById(com.common.base.R.id.et_limit).setText(text);
    }

    private static boolean toasted(String text) {
        // Accepts either a custom toast whose message view shows the text or a plain toast with
        // that text.
        return ShadowToast.showedCustomToast(text, android.R.id.message) || text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> listOf(RecyclerView rv) {
        // Returns the adapter's own data field rather than a copy, so a list taken early sees
        // items added later, which the waitUntil conditions rely on.
        return ((BaseRecyclerViewAdapter<T>) rv.getAdapter()).data;
    }

    @Test
    public void helpHomeListsTheFaqAndLeadsToEachPart() throws Exception {
        Activity home = open(c -> Router.getNavigator().openHelpAndFeedback(c));
        waitUntil(() -> Screen.visibleTexts(home).contains("如何修改登录密码？"));
        assertTrue(Screen.visibleTexts(home).contains("帮助与反馈"));

        // a question opens its answer page in the web page screen
        RecyclerView rv = home.findViewById(R.id.rv);
        // Adapter positions count the header rows first, so the second question is at 1 plus the
        // header count; with one header that is position 2.
        int second = 1 + ((BaseRecyclerViewAdapter<?>) rv.getAdapter()).getHeaderCount();
        rv.findViewHolderForAdapterPosition(second).itemView.performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("com.galdalix.expert.others.webview.WebActivity", page.getComponent().getClassName());
        // The second question's code is faq02, and its page url comes from the QUESTION_DETAIL
        // format.
        assertEquals(String.format(UrlConstants.QuestionUrls.QUESTION_DETAIL, "faq02"), page.getStringExtra("url"));

        // nextScreen takes each start off the queue, so every check below sees only the start
        // caused by the tap just before it.
        home.findViewById(R.id.tv_all_question).performClick();
        assertEquals(AllQuestionActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.search_edit_text).performClick();
        assertEquals(SearchQuestionActivity.class.getName(), nextScreen(home));
        home.findViewById(com.common.base.R.id.item_head_tv_right_text).performClick();
        assertEquals(MyQuestionAndFeedbackActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.ll_other_question).performClick();
        assertEquals(WriteQuestionActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.ll_want_feedback).performClick();
        assertEquals(WriteFeedbackActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void allQuestionsLoadTwentyThenTheRestThenStop() throws Exception {
        Activity all = open(c -> Router.getNavigator().openAllQuestion(c));
        RecyclerView rv = all.findViewById(R.id.rv);
        List<Question> questions = listOf(rv);
        // The first page brings 20 questions.
        waitUntil(() -> questions.size() == 20);

        // Scrolling to the last row triggers loading more, and two seconds of looper time let the
        // smooth scroll run.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page brings the last two questions, making 22 with faq22 last, and the
        // adapter then reports the end of loading.
        waitUntil(() -> questions.size() == 22);
        assertEquals("faq22", questions.get(21).code);
        BaseRecyclerViewAdapter<?> adapter = (BaseRecyclerViewAdapter<?>) rv.getAdapter();
        assertEquals(BaseRecyclerViewAdapter.LOAD_STATE_END, adapter.getLoadMoreState());
    }

    @Test
    public void searchFindsOnlyMatchingQuestionsAndAnEmptyKeywordNothing() throws Exception {
        Activity search = open(c -> Router.getNavigator().openSearchQuestion(c));
        EditText input = search.findViewById(com.common.base.R.id.et_search);
        RecyclerView rv = search.findViewById(com.common.base.R.id.rv);

        // Searching with an empty field shows a prompt toast and keeps the result list hidden.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toasted("请输入关键词"));
        assertEquals(View.GONE, rv.getVisibility());

        input.setText("密码");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<Question> found = listOf(rv);
        waitUntil(() -> !found.isEmpty());
        // An extra second of looper time lets any later results arrive before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, found.size());
        // Exactly two results, each with 密码 in its title.
        for (Question q : found) assertTrue(q.title, q.title.contains("密码"));
    }

    @Test
    public void aPostedQuestionShowsInMyQuestions() throws Exception {
        Activity write = open(c -> Router.getNavigator().openWriteQuestion(c));
        View submit = write.findViewById(R.id.tv_submit);
        EditTextWithLimit title = write.findViewById(R.id.et_question);
        type(title, "   ");
        // Spaces alone leave submit disabled; once the title and detail have text, it is enabled.
        assertFalse(submit.isEnabled());
        type(title, "如何导出我的记录？");
        type(write.findViewById(R.id.et_detail), "想把记录发给同事");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // A popup shows after submitting, and its left button closes the write screen with
        // RESULT_OK and EXTRA_SUBMIT_SUCCESS set to true.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(com.common.base.R.id.leftBtn).performClick();
        assertTrue(write.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        assertTrue(shadowOf(write).getResultIntent().getBooleanExtra(WriteQuestionActivity.EXTRA_SUBMIT_SUCCESS, false));

        Activity mine = open(c -> Router.getNavigator().openQuestionAndFeedback(c));
        RecyclerView rv = mine.findViewById(R.id.include_list).findViewById(R.id.rv);
        List<Help> helps = listOf(rv);
        // The question just posted is listed first, above the one the server already held.
        waitUntil(() -> helps.size() == 2);
        assertEquals("如何导出我的记录？", helps.get(0).getTitle());
        assertEquals("图片上传失败怎么办？", helps.get(1).getTitle());
    }

    @Test
    public void detailTakesASupplementAndClosingReturnsTheResult() throws Exception {
        Activity mine = open(c -> Router.getNavigator().openQuestionAndFeedback(c));
        RecyclerView rv = mine.findViewById(R.id.include_list).findViewById(R.id.rv);
        List<Help> helps = listOf(rv);
        waitUntil(() -> !helps.isEmpty());
        // iss01 is found by its code because its position shifts with the questions earlier tests
        // posted.
        int seeded = 0;
        while (!helps.get(seeded).getCode().equals("iss01")) seeded++;
        // The row is scrolled into view and the looper idled so that its view holder exists before
        // it is clicked.
        rv.scrollToPosition(seeded);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(seeded).itemView.performClick();
        Intent toDetail = shadowOf(mine).getNextStartedActivity();
        assertEquals("iss01", toDetail.getStringExtra("id"));

        Activity detail = start(toDetail);
        // Waits for text that the seeded question's detail shows once it has loaded.
        waitUntil(() -> Screen.visibleTexts(detail).contains("请检查网络后重试"));

        detail.findViewById(R.id.ll_supplementary_question).performClick();
        PopupWindow reply = latestPopup();
        reply.getContentView().findViewById(R.id.tv_submit).performClick();
        // Submitting with neither text nor image shows a prompt toast and keeps the popup open.
        assertTrue(toasted("请输入补充内容或选择图片"));
        type(reply.getContentView().findViewById(R.id.et), "换了网络也不行");
        Thread.sleep(1100); // a second tap within the throttle interval is dropped
        reply.getContentView().findViewById(R.id.tv_submit).performClick();
        // The popup closes once the supplement is sent, and the detail then shows its text.
        waitUntil(() -> !reply.isShowing());
        waitUntil(() -> Screen.visibleTexts(detail).contains("换了网络也不行"));

        detail.findViewById(R.id.ll_question_resolved).performClick();
        // Marking the question resolved asks for confirmation; the right button confirms, and the
        // screen then finishes with the closed question's id as its result.
        latestPopup().getContentView().findViewById(com.common.base.R.id.rightBtn).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("iss01", shadowOf(detail).getResultIntent().getStringExtra(HelpDetailActivity.RESULT_CLOSE_HELP_ID));

        // Opening the same detail again with a copy of the intent now shows it as closed, with the
        // reply area gone.
        Intent again = new Intent(toDetail);
        Activity closed = start(again);
        waitUntil(() -> Screen.visibleTexts(closed).contains("已关闭"));
        assertEquals(View.GONE, closed.findViewById(R.id.rl_reply).getVisibility());
    }

    @Test
    public void submittedFeedbackComesBackAndIsListedWithReplies() throws Exception {
        Activity write = open(c -> Router.getNavigator().openWriteFeedback(c));
        View submit = write.findViewById(R.id.tv_submit);
        // Submit stays disabled until feedback text is typed.
        assertFalse(submit.isEnabled());
        type(write.findViewById(R.id.et_feedback), "列表加载有点慢");
        submit.performClick();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(com.common.base.R.id.leftBtn).performClick();
        MyCenterFeedback sent = (MyCenterFeedback) shadowOf(write).getResultIntent()
                .getSerializableExtra(WriteFeedbackActivity.FEEDBACK_KEY);
        // The success popup's left button finishes the screen with the sent feedback as a
        // serializable extra.
        assertEquals("列表加载有点慢", sent.getContent());

        MyQuestionAndFeedbackActivity mine = open(c -> Router.getNavigator().openQuestionAndFeedback(c));
        // The second page of the pager holds the feedback list.
        mine.<androidx.viewpager.widget.ViewPager>findViewById(R.id.cvp).setCurrentItem(1);
        RecyclerView rv = mine.findViewById(R.id.common_include_swipe_recycler_view).findViewById(R.id.rv);
        List<MyCenterFeedback> feedbacks = listOf(rv);
        waitUntil(() -> feedbacks.size() >= 2);
        int seeded = feedbacks.size() - 1; // newest first: the seeded one is last
        assertEquals("列表加载有点慢", feedbacks.get(0).getContent());
        // The seeded feedback already carries a reply from the server.
        assertEquals("感谢建议，已记录", feedbacks.get(seeded).getReply().get(0).getReplyContent());

        // a tap on a thumbnail opens the preview of that feedback's images at that image
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The row position is the data index plus the header count; child 1 of the image group is
        // the second thumbnail.
        View row = rv.findViewHolderForAdapterPosition(seeded + ((BaseRecyclerViewAdapter<?>) rv.getAdapter()).getHeaderCount()).itemView;
        ((android.view.ViewGroup) row.findViewById(R.id.ll_image_group)).getChildAt(1).findViewById(R.id.iv).performClick();
        Intent preview = shadowOf(mine).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at index 1 with the feedback's full attachment list.
        assertEquals(1, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        assertEquals(feedbacks.get(seeded).getAttachments(), preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));
    }

    @Test
    public void aPickedImageIsUploadedAndSentWithTheFeedback() throws Exception {
        Activity write = open(c -> Router.getNavigator().openWriteFeedback(c));
        SelectImageView images = write.findViewById(R.id.siv);
        write.findViewById(com.common.base.R.id.iv_add_image).performClick();
        Intent picker = shadowOf(write).getNextStartedActivity();
        // The image picker is asked for at most 4 images.
        assertEquals(4, picker.getIntExtra("max_select_count", 0));

        File photo = new File(write.getCacheDir(), "photo.png");
        // An 8×8 PNG written to the cache directory is returned as the picker's result.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Picking starts the upload, and the form is ready once every image has uploaded and one
        // is listed.
        waitUntil(() -> images.isAllUploaded() && images.getList().size() == 1);

        type(write.findViewById(R.id.et_feedback), "附上截图");
        write.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(com.common.base.R.id.leftBtn).performClick();
        MyCenterFeedback sent = (MyCenterFeedback) shadowOf(write).getResultIntent()
                .getSerializableExtra(WriteFeedbackActivity.FEEDBACK_KEY);
        // The attachments sent with the feedback equal the uploaded image list.
        assertEquals(images.getList(), sent.getAttachments());
    }
}
