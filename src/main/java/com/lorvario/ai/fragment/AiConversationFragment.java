/*
 * Runs one chat conversation on screen: sendQuestion appends a question row and an empty answer
 * row, then asks the view model for a stream id, which arrives through the streamId LiveData so
 * that onStreamId can open the SseClient stream. Each streamed piece is posted to the main thread
 * and appended to the answer row, and it may carry the conversation code that the next question
 * sends back. A finished piece, a stop, a refused question and a stream error each end in
 * onAnswerEnded, which clears the answer state. The answering flag gates sending, stream ids and
 * pieces, so only one answer runs at a time; hosts drive model and conversation through the public
 * methods, and chat rows call back through AiChatView2.
 */
package com.lorvario.ai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.util.LoginRouter;
import com.common.base.init.AppSessionStore;
import com.common.base.model.ai.AIDifficultInquiryDoctorBean;
import com.common.base.model.ai.AiChatMessageDigitalHealthCheckQuestionInfoBean;
import com.common.base.model.ai.AiChatMessageInfoBean;
import com.common.base.model.ai.AiCommonQuestionPostBean;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.model.ai.AiModelSubjectsBean;
import com.common.base.model.ai.AiSceneItemBean;
import com.common.base.model.ai.AiSecondConsultationBean;
import com.common.base.model.ai.AiUploadImageItemBean;
import com.common.base.model.healthRecord.DigitalPhysicalExaminationBasicInfoBean;
import com.common.base.rest.SseClient;
import com.galbetra.android.lib.util.ToastUtils;
import com.lorvario.ai.R;
import com.lorvario.ai.adapter.AiChatAdapter;
import com.lorvario.ai.databinding.AiFragmentConversationBinding;
import com.lorvario.ai.interfaces.AiChatView2;
import com.lorvario.ai.utils.AiSceneResolver;
import com.lorvario.ai.viewmodel.AiConversationViewModel;
import com.lorvario.ai.widget.AiInputBottomView;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation with a model: the question typed is sent (start_language/get_stream_id, then
 * the answer stream of that id through SseClient) and the answer grows in the list as its pieces
 * arrive; stop ends it, a new conversation starts empty. A scene chosen above the box goes with
 * the question.
 */
public class AiConversationFragment extends BaseBindingFragment<AiFragmentConversationBinding, AiConversationViewModel>
        implements AiChatView2 {

    /** A model offered in an answer was chosen (with the question to ask it). */
    public interface OnModelSelectListener {
        void onModelSelect(AiModelItemBean model, String prompt);
    }

    /** The conversation has no model yet: the host opens its list of models. */
    public interface OnOpenModelListListener {
        void onOpenModelList();
    }

    /** No model chosen yet. */
    private static final int NO_MODEL = -100;

    /**
     * The rows handed to chatAdapter; each change is followed by onMessagesChanged so the list,
     * the empty view and the scroll position follow it.
     */
    private final List<AiChatMessageInfoBean> messages = new ArrayList<>();
    /**
     * Stream callbacks are posted through this handler so messages, the adapter and views are
     * touched only on the main thread, whichever thread SseClient calls from; onDestroy drops
     * whatever is still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SseClient sseClient = new SseClient();
    private AiChatAdapter chatAdapter;
    /**
     * The answer row being filled; it is non-null only between sendQuestion and onAnswerEnded.
     */
    private AiChatMessageInfoBean answer;
    private OnModelSelectListener onModelSelectListener;
    private OnOpenModelListListener onOpenModelListListener;
    /**
     * Empty until a streamed piece carries a code; it is sent with each question so follow-ups
     * stay in the same conversation, and resetConversation empties it again.
     */
    private String conversationCode = "";
    /**
     * Id of the running stream, kept so stopAnswer can ask the server to stop it; null before the
     * id arrives and after an answer ends.
     */
    private String streamId;
    private int modelType = NO_MODEL;
    private String modelName = "";
    /**
     * Text for the input box: the defaultQuestion argument, or what setInputText was last given.
     */
    private String pendingInput = "";
    private boolean answering;

    public static AiConversationFragment newInstance(String from) {
        // No code, no model and no default question, so the first send opens the host's model list
        // when a listener is set.
        return newInstance("", NO_MODEL, "", "", false, from);
    }

    public static AiConversationFragment newInstance(String conversationCode, int model, String modelName,
                                                     String defaultQuestion, boolean isHistory, String from) {
        Bundle args = new Bundle();
        args.putString("conversationCode", conversationCode);
        args.putInt("model", model);
        args.putString("modelName", modelName);
        args.putString("defaultQuestion", defaultQuestion);
        args.putBoolean("isHistory", isHistory);
        args.putString("from", from);
        AiConversationFragment fragment = new AiConversationFragment();
        fragment.setArguments(args);
        // The fields are set directly as well as stored in the arguments; after the system
        // recreates the fragment only the arguments remain, and onCreate reads them back.
        fragment.modelType = model;
        fragment.modelName = modelName;
        // A null code becomes empty, the same value resetConversation uses for no conversation
        // yet.
        fragment.conversationCode = conversationCode == null ? "" : conversationCode;
        return fragment;
    }

    /** A conversation with the given model. */
    public static AiConversationFragment newModelInstance(String conversationCode, int model, String modelName,
                                                          String defaultQuestion, boolean isHistory, String from) {
        return newInstance(conversationCode, model, modelName, defaultQuestion, isHistory, from);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system: the model and the conversation come back from the arguments.
        if (savedInstanceState != null && getArguments() != null) {
            modelType = getArguments().getInt("model", NO_MODEL);
            modelName = getArguments().getString("modelName", "");
            conversationCode = getArguments().getString("conversationCode", "");
        }
    }

    @Override
    protected void initObserver() {
        viewModel.streamId.observe(this, this::onStreamId);
        // askQuestion publishes true here when the request fails; onAnswerEnded then puts the
        // failure text into the still-empty answer row.
        viewModel.questionRefused.observe(this, refused -> onAnswerEnded());
        viewModel.modelInfo.observe(this, this::onModelInfo);
    }

    @Override
    protected void initView() {
        chatAdapter = new AiChatAdapter(getContext(), this, messages, this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        binding.rvList.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(chatAdapter);
        binding.rvList.setAdapter(delegateAdapter);
        // Pull-to-refresh and load-more are off; rows come only from questions and streamed
        // pieces.
        binding.swipeLayout.setEnableRefresh(false);
        binding.swipeLayout.setEnableLoadMore(false);

        AiInputBottomView input = binding.bottomView.getInputView();
        input.setListener(new AiInputBottomView.Listener() {
            @Override
            public void onSend(String text) {
                sendQuestion(text);
            }

            @Override
            public void onStop() {
                stopAnswer();
            }
        });
        binding.bottomView.binding.tvToLogin.setOnClickListener(v -> LoginRouter.startLogin(getHostActivity(), 0));
        // Picking a scene only shows it in the selected-scene view; getConversationType reads it
        // back from there when a question is sent.
        binding.bottomScenesView.binding.sceneListView.setScenes(scenes(),
                scene -> binding.bottomView.binding.selectedSceneView.setScene(scene));
        sseClient.setListener(new SseClient.StreamListener() {
            @Override
            public void onMessage(AiChatMessageInfoBean data) {
                mainHandler.post(() -> onAnswerPiece(data));
            }

            @Override
            public void onError() {
                // A stream error shows a toast, and onAnswerEnded fills an answer that is still
                // empty with the failure text.
                mainHandler.post(() -> {
                    showError(getString(R.string.ai_answer_failed));
                    onAnswerEnded();
                });
            }
        });
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("defaultQuestion"))) {
            pendingInput = getArguments().getString("defaultQuestion");
        }
        input.setText(pendingInput);
        refreshData();
        refreshModelView();
        // A model known only by number gets its name from the server, and onModelInfo then
        // refreshes the greeting.
        if (modelType != NO_MODEL && TextUtils.isEmpty(modelName)) {
            loadModelInfo(modelType, 10);
        }
    }

    /** The scenes AiSceneResolver knows, by their names. */
    private List<AiSceneItemBean> scenes() {
        // Only the names are filled in; AiSceneResolver maps the chosen scene to its type when a
        // question is sent.
        int[] names = {R.string.ai_scene_bgjd, R.string.ai_scene_ywzh, R.string.ai_scene_shztj, R.string.ai_scene_ercwzh,
                R.string.ai_scene_ynwx, R.string.ai_scene_shtjc, R.string.ai_scene_paiyp};
        List<AiSceneItemBean> list = new ArrayList<>();
        for (int name : names) {
            AiSceneItemBean scene = new AiSceneItemBean();
            scene.sceneName = getString(name);
            list.add(scene);
        }
        return list;
    }

    @Override
    public void refreshData() {
        if (binding != null) {
            // The login tip shows only while no user is logged in; hosts call this again after
            // login changes.
            binding.bottomView.showLoginTip(!AppSessionStore.getInstance().isLoggedIn());
        }
    }

    /** An empty question, or one while an answer still comes, is not sent. */
    private void sendQuestion(String text) {
        if (TextUtils.isEmpty(text) || answering) {
            return;
        }
        // Without a model, the host's model list opens instead and the text stays in the box; if
        // no listener is set, the question goes out with NO_MODEL.
        if (modelType == NO_MODEL && onOpenModelListListener != null) {
            onOpenModelListListener.onOpenModelList();
            return;
        }
        AiChatMessageInfoBean question = new AiChatMessageInfoBean();
        question.contentType = "QUESTION";
        question.content = text;
        answer = new AiChatMessageInfoBean();
        answer.contentType = "ANSWER";
        answer.content = "";
        answer.model = modelType;
        // Both rows are added before the request, so the empty answer row shows at once and later
        // pieces fill it in place.
        messages.add(question);
        messages.add(answer);
        onMessagesChanged();
        binding.bottomView.getInputView().setText("");
        // Set before the request, so a second send, or showReply, is refused until this answer
        // ends.
        setAnswering(true);

        AiCommonQuestionPostBean post = new AiCommonQuestionPostBean();
        post.question = text;
        post.model = modelType;
        post.conversationCode = conversationCode;
        // -1 when there is no binding; otherwise the resolver's type for the selected scene.
        post.sceneType = getConversationType();
        viewModel.askQuestion(post);
    }

    private void onStreamId(String id) {
        // An id that arrives after the answer already ended, because it was stopped or refused, is
        // ignored, so no stream is opened for it.
        if (!answering) return;
        streamId = id;
        sseClient.connectToQuestion(id);
    }

    private void onAnswerPiece(AiChatMessageInfoBean piece) {
        if (!answering || answer == null || piece == null) return;
        // The code from the stream becomes this conversation's code, so the next question
        // continues it.
        if (!TextUtils.isEmpty(piece.conversationCode)) {
            conversationCode = piece.conversationCode;
        }
        if (piece.content != null) {
            // Pieces are appended: the pieces "Hel" and then "lo" leave "Hello" in the row.
            answer.content += piece.content;
        }
        onMessagesChanged();
        // The finished flag closes the client's stream and ends the answer, clearing the answering
        // flag.
        if (piece.finished) {
            sseClient.cancel();
            onAnswerEnded();
        }
    }

    private void stopAnswer() {
        if (!answering) return;
        // The local stream is cancelled first; the server is asked to stop only once a stream id
        // has arrived.
        sseClient.cancel();
        if (!TextUtils.isEmpty(streamId)) {
            viewModel.stop(streamId);
        }
        // An answer stopped before any text shows the stopped text; because the row is then not
        // empty, onAnswerEnded leaves it instead of writing the failure text.
        if (answer != null && TextUtils.isEmpty(answer.content)) {
            answer.content = getString(R.string.ai_answer_stopped);
            onMessagesChanged();
        }
        onAnswerEnded();
    }

    private void onAnswerEnded() {
        // Whatever ended the answer, a row that is still empty gets the failure text, and rows
        // with text keep it.
        if (answer != null && TextUtils.isEmpty(answer.content)) {
            answer.content = getString(R.string.ai_answer_failed);
            onMessagesChanged();
        }
        streamId = null;
        // With answer and streamId cleared, later pieces and stops do nothing until the next
        // question.
        answer = null;
        setAnswering(false);
    }

    private void setAnswering(boolean answering) {
        this.answering = answering;
        if (binding != null) {
            binding.bottomView.getInputView().setAnswering(answering);
        }
    }

    private void onMessagesChanged() {
        // binding is null once the view is gone, so list and view updates are skipped.
        if (binding == null) return;
        chatAdapter.notifyDataSetChanged();
        // The empty view and the scene strip show only while there are no rows; once rows exist,
        // the list scrolls to the last one, the answer being filled.
        binding.emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        binding.bottomScenesView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!messages.isEmpty()) {
            binding.rvList.scrollToPosition(messages.size() - 1);
        }
    }

    private void onModelInfo(AiModelItemBean model) {
        // A reply for another model, for example one asked for before switchModel, is ignored.
        if (model != null && model.model == modelType) {
            modelName = model.modelName;
            refreshModelView();
        }
    }

    // ================== called by the hosts ==================

    public String getConversationId() {
        return conversationCode;
    }

    public String getConversationCode() {
        return conversationCode;
    }

    /**
     * isAnswering, isGenerating, isReplying and isTyping all return the same answering flag.
     */
    public boolean isAnswering() {
        return answering;
    }

    public boolean isGenerating() {
        return answering;
    }

    public boolean isReplying() {
        return answering;
    }

    public boolean isTyping() {
        return answering;
    }

    public int getModelType() {
        return modelType;
    }

    /**
     * Same value as getModelType.
     */
    public int getModelCode() {
        return modelType;
    }

    public String getModelName() {
        return modelName;
    }

    /** The type of the chosen scene (AiSceneResolver), -1 without one. */
    public int getConversationType() {
        if (binding == null) return -1;
        return AiSceneResolver.INSTANCE.getSceneType(binding.bottomView.binding.selectedSceneView.getScene());
    }

    public int getSceneCode() {
        return getConversationType();
    }

    public void setOnModelSelectListener(OnModelSelectListener listener) {
        this.onModelSelectListener = listener;
    }

    public void setOnOpenModelListListener(OnOpenModelListListener listener) {
        this.onOpenModelListListener = listener;
    }

    /** Ends a running answer and empties the conversation; the next question starts a new one. */
    public void startNewConversation() {
        resetConversation();
    }

    public void resetConversation() {
        // A running answer is stopped first, so no late piece writes into the cleared list.
        if (answering) {
            stopAnswer();
        }
        messages.clear();
        // With an empty code, the next question is sent without one and the server starts a new
        // conversation.
        conversationCode = "";
        onMessagesChanged();
    }

    /** Takes model as this conversation's model and asks the server for its name. */
    public void loadModelInfo(int model, int from) {
        // modelType changes even when no request is made, that is, when there is no view model yet
        // or the model is NO_MODEL.
        modelType = model;
        if (viewModel != null && model != NO_MODEL) {
            viewModel.loadModelInfo(model);
        }
    }

    /** Shows the model's name where the empty conversation greets the user. */
    public void refreshModelView() {
        if (binding == null) return;
        // Without a model or its name, the tip to choose a model shows; otherwise a greeting with
        // the name.
        android.widget.TextView greeting = binding.emptyView.findViewById(R.id.tv_greeting);
        greeting.setText(TextUtils.isEmpty(modelName) || modelType == NO_MODEL
                ? getString(R.string.ai_choose_model_tip)
                : getString(R.string.ai_greeting, modelName));
    }

    public void setModelType(int model) {
        modelType = model;
    }

    /** Another model: the conversation so far belongs to the old one and is closed. */
    public void switchModel(int model) {
        // The same model changes nothing; a different model clears the name until it is loaded
        // again.
        if (model != modelType) {
            resetConversation();
            modelType = model;
            modelName = "";
        }
    }

    public void setInputText(String text) {
        // A null text becomes empty; the text is kept for initView if the view does not exist yet.
        pendingInput = text == null ? "" : text;
        if (binding != null) {
            binding.bottomView.getInputView().setText(pendingInput);
        }
    }

    @Override
    public void onDestroy() {
        // The client is cancelled and closed and queued callbacks are dropped, so no piece reaches
        // the fragment after it is destroyed.
        sseClient.cancel();
        sseClient.close();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ================== AiChatView2: what the rows ask of the page ==================

    @Override
    public void showUploadImages(@Nullable String text, @Nullable List<AiUploadImageItemBean> images) {
    }

    @Override
    public void showText(@Nullable String title, @Nullable String content) {
        // The row's content goes into the input box to be edited, not sent.
        setInputText(content);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showHealthCheckQuestion(@Nullable AiChatMessageDigitalHealthCheckQuestionInfoBean question) {
    }

    @Override
    public void showSubject(@Nullable AiModelSubjectsBean subject) {
    }

    @Override
    public void onComplete() {
        // A row's completion ends the answer the same way a finished stream piece does.
        onAnswerEnded();
    }

    @Override
    public void showTopics(@Nullable List<AiChatMessageInfoBean.Topic> topics, @Nullable String title) {
    }

    @Override
    public void showScene(@Nullable AiSceneItemBean scene) {
        binding.bottomView.binding.selectedSceneView.setScene(scene);
    }

    @Override
    public void showStatus(@Nullable String message, int status) {
        // Only the message is shown, as a toast; status is not used.
        showError(message);
    }

    @Override
    public void showModel(long id, @Nullable AiModelItemBean model) {
        if (onModelSelectListener != null) {
            // The chosen model goes to the host with an empty prompt.
            onModelSelectListener.onModelSelect(model, "");
        }
    }

    @Override
    public void showExamInfo(@Nullable DigitalPhysicalExaminationBasicInfoBean info, boolean enabled) {
    }

    @Override
    public void showEmpty() {
        onMessagesChanged();
    }

    @Override
    public void showSuggestion(@Nullable String first, @Nullable String second, @Nullable String third) {
    }

    @Override
    public void showSecondConsultation(@Nullable AiSecondConsultationBean consultation) {
    }

    @Override
    public void showTitle(@Nullable String title) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void refresh() {
        onMessagesChanged();
    }

    @Override
    public void updateMessage(@Nullable AiChatMessageInfoBean message) {
        onMessagesChanged();
    }

    @Override
    public void showReply(@Nullable String title, @Nullable String content) {
        // A reply chosen in a row is sent as a question under the same rules as typed text:
        // dropped when empty or while an answer is running.
        sendQuestion(content);
    }

    @Override
    public void showDetails(@Nullable String title, @NonNull String first, @NonNull String second, @NonNull String third) {
    }

    @Override
    public void showDoctorInquiry(@Nullable AIDifficultInquiryDoctorBean doctor) {
    }

    @Override
    public void showError(@Nullable String message) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void clearChat() {
        startNewConversation();
    }

    @Override
    public void appendMessage(@Nullable String title, @Nullable String content, int type) {
    }

    @Override
    public void updateHealthCheckQuestion(@Nullable AiChatMessageDigitalHealthCheckQuestionInfoBean question) {
    }

    @Override
    public void setStreaming(boolean streaming) {
        // Only the flag and the input view change; answer and streamId stay as they are.
        setAnswering(streaming);
    }
}
