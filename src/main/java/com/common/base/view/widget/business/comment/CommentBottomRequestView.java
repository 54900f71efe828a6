/*
 * Extends the comment bar with network calls: it loads and toggles the like and collect state of
 * one piece of content and repaints the inherited icons, labels and like count. contentType
 * selects the endpoint for each action among "LIVE_VIDEO", "VIDEO" and "CONTENT_VIDEO"; until
 * bindContent or bindContentWithSource sets it, no type matches and the request builders return
 * null. The liked and collected fields hold the last server answer or completed toggle and decide
 * whether the next tap adds or cancels. Taps made while logged out go to
 * CollectActionListener.onLoginRequired instead of the network.
 */
package com.common.base.view.widget.business.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.BaseResponse;
import com.common.base.model.medicalScience.CollectResponseModel;
import com.common.base.model.medicalScience.ContentVideoCollectionBody;
import com.common.base.model.medicalScience.ContentVideoFavorBody;
import com.common.base.model.medicalScience.FavorPostBody;
import com.common.base.model.medicalScience.FavorResponseModel;
import com.common.base.model.medicalScience.LiveVideoCollectionBody;
import com.common.base.model.medicalScience.VideoCollectionBody;
import com.common.base.rest.ApiManager;
import com.common.base.util.RequestHelper;
import com.common.base.util.analyse.AnalyseTracker;
import com.galbetra.android.lib.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import callback.Callback;

public class CommentBottomRequestView extends CommentBottomView {
    private String contentId;
    private String contentType;
    /**
     * Local counter, not loaded from the server; it changes by one on each completed like toggle
     * and is the value FavorCountListener receives.
     */
    private int likeCount;
    private int favorCount;
    private String sourceType;
    private String sourceId;
    private boolean liked;
    private boolean collected;
    /**
     * Hint strings are read once when the view is constructed; only the praise hint can be
     * replaced later, via setPraiseSuccessHint.
     */
    private String praiseSuccessHint = AppSessionStore.getInstance().getStringById(R.string.common_praise_success);
    private String cancelPraiseHint = AppSessionStore.getInstance().getStringById(R.string.common_cancel_praise_success);
    private String collectSuccessHint = AppSessionStore.getInstance().getStringById(R.string.common_collect_success);

    /**
     * Receives the comment-button tap through onClick and logged-out like or collect taps through
     * onLoginRequired.
     */
    private CollectActionListener loginListener;
    private FavorCountListener eventListener;

    public CommentBottomRequestView(@NonNull Context context) {
        this(context, null);
    }

    public CommentBottomRequestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomRequestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the base constructor has inflated the layout and installed its ClickHandler,
        // so the listener set here is what that handler calls. The base initViews is private, so
        // the two methods do not override each other.
        initViews();
    }

    private void initViews() {
        setCommentClickListener(new CommentActionListener() {
            @Override
            public void onCommentClick() {
                if (loginListener != null) {
                    loginListener.onClick();
                }
            }

            @Override
            public void onLikeClick() {
                CommentBottomRequestView.this.onLikeClick();

            }

            @Override
            public void onCollectClick() {
                CommentBottomRequestView.this.onCollectClick();
            }
        });
    }

    public void refresh() {
        loadLikeState();
        loadCollectStatus();
    }

    /**
     * Binding reloads both states immediately; calling it again with a new id refreshes liked and
     * collected for that content.
     */
    public void bindContent(String contentId, String contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
        getData();
    }

    public void bindContentWithSource(String contentId, String contentType, String sourceId, String sourceType) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        getData();
    }

    public void setClickListener(CollectActionListener listener) {
        this.loginListener = listener;
    }

    public void setEventListener(FavorCountListener listener) {
        this.eventListener = listener;
    }

    public void setPraiseSuccessHint(String praiseSuccessHint) {
        this.praiseSuccessHint = praiseSuccessHint;
    }

    public interface CollectActionListener {
        void onLoginRequired();

        void onClick();

        void onLikeAction();
    }

    public interface FavorCountListener {
        void onFavorCountChanged(boolean liked, long favorCount);
    }

    /**
     * Same work as refresh: load the like state and count, then the collect state.
     */
    private void getData() {
        loadLikeState();
        loadCollectStatus();
    }

    /*******************************************************
     * 点赞
     *******************************************************/
    private void onLikeClick() {
        // Logged-out taps go to onLoginRequired and send nothing.
        if (!AppSessionStore.getInstance().isLoggedIn()) {
            if (loginListener != null) {
                loginListener.onLoginRequired();
            }
            return;
        }
        // The current liked value picks the direction: when already liked, the body gets the extra
        // true argument, mirroring the isCancel pattern of createFavorRequest. For CONTENT_VIDEO
        // the reply is a count string handled by onVideoLikeSuccess; other types go through
        // createFavorRequest and onLikeSuccess.
        if ("CONTENT_VIDEO".equals(contentType)) {
            RequestHelper.subscribeResult(ApiManager.getInstance().getApiService().likeContent(
                    liked ? new ContentVideoFavorBody(contentId, true) : new ContentVideoFavorBody(contentId)), this::onVideoLikeSuccess);
        } else {
            RequestHelper.subscribeResult(createFavorRequest(liked), this::onLikeSuccess);
        }
    }

    private void onLikeSuccess(FavorResponseModel favorResponseModel) {
        // Flips liked inside the result callback, then repaints the icon and label from the new
        // value.
        liked = !liked;
        setLikeStatus(liked);
        if (null != favorResponseModel) {
            // The server-supplied count replaces the displayed text; a null model leaves the old
            // count on screen.
            setLikeCount(favorResponseModel.fuzzyFavorNum);
        }
        ToastUtils.showSuccessToast(getContext(), liked ? praiseSuccessHint : cancelPraiseHint);

        // Example: starting from 0, a like makes likeCount 1 and notifies (true, 1); a later
        // unlike returns it to 0 and notifies (false, 0).
        likeCount += liked ? 1 : -1;
        if (null != eventListener) {
            eventListener.onFavorCountChanged(liked, likeCount);
        }
        // Records an analytics event with the content type, id and source id; sourceId stays null
        // unless bindContentWithSource set it.
        AnalyseTracker.getInstance().trackResourceLoad("105003", contentType, contentId, sourceId);
    }

    /**
     * Same flow as onLikeSuccess for CONTENT_VIDEO, where the response body is the count string
     * itself; an empty string keeps the old count.
     */
    private void onVideoLikeSuccess(String value) {
        liked = !liked;
        setLikeStatus(liked);
        if (!TextUtils.isEmpty(value)) {
            setLikeCount(value);
        }
        ToastUtils.showSuccessToast(getContext(), liked ? praiseSuccessHint : cancelPraiseHint);

        likeCount += liked ? 1 : -1;
        if (null != eventListener) {
            eventListener.onFavorCountChanged(liked, likeCount);
        }
        AnalyseTracker.getInstance().trackResourceLoad("105003", contentType, contentId, sourceId);

    }

    /**
     * isCancel selects the body built with the extra true argument; any type other than LIVE_VIDEO
     * and VIDEO, including CONTENT_VIDEO, gets null here.
     */
    private Observable<BaseResponse<FavorResponseModel>> createFavorRequest(boolean isCancel) {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().favorLive(
                    isCancel ? new FavorPostBody(contentId, "LIVE", true) : new FavorPostBody(contentId, "LIVE"));
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().favorVideo(
                    isCancel ? new FavorPostBody(contentId, "VIDEO", true) : new FavorPostBody(contentId, "VIDEO"));
        } else {
            return null;
        }
    }

    /**
     * The liked flag is queried only when logged in, while the count is requested regardless of
     * login.
     */
    private void loadLikeState() {
        if (AppSessionStore.getInstance().isLoggedIn()) {
            Observable<BaseResponse<Boolean>> queryLikedRequest = createLikedQuery();
            if (null != queryLikedRequest) {
                RequestHelper.subscribeResultWithError(queryLikedRequest, this::onLikeStatusLoaded, this::onLikeStatusError);
            }
        }

        if ("CONTENT_VIDEO".equals(contentType)) {
            RequestHelper.subscribeResult(ApiManager.getInstance().getApiService().getContentLikeNumber(contentId), new Callback<String>() {
                @Override
                public void call(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        setLikeCount(value);
                    }
                }
            });
        } else {
            RequestHelper.subscribeResult(createLikeCountRequest(), this::onLikeCountLoaded);
        }
    }

    private void onLikeStatusLoaded(Boolean data) {
        // A null response counts as not liked.
        liked = null != data && data;
        setLikeStatus(liked);
    }

    /**
     * A failed status query resets the icon to not liked rather than keeping the previous value.
     */
    private void onLikeStatusError(Throwable throwable) {
        liked = false;
        setLikeStatus(liked);
    }

    private void onLikeCountLoaded(FavorResponseModel response) {
        if (null != response) {
            setLikeCount(response.fuzzyFavorNum);
        }
    }

    private Observable<BaseResponse<Boolean>> createLikedQuery() {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().isLiveFavored(contentId);
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().isVideoFavored(contentId);
        } else if ("CONTENT_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().isContentLiked(contentId);
        } else {
            return null;
        }
    }

    /**
     * CONTENT_VIDEO is absent here because its count comes from getContentLikeNumber in
     * loadLikeState.
     */
    private Observable<BaseResponse<FavorResponseModel>> createLikeCountRequest() {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().getLiveFavorNum(contentId);
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().getVideoFavorNum(contentId);
        } else {
            return null;
        }
    }

    /*******************************************************
     * 收藏
     *******************************************************/
    private void onCollectClick() {
        if (!AppSessionStore.getInstance().isLoggedIn()) {
            if (loginListener != null) {
                loginListener.onLoginRequired();
            }
            return;
        }

        // collected decides the direction: a tap on collected content cancels, otherwise it
        // collects.
        if (collected) {
            RequestHelper.subscribeResult(createCancelCollectRequest(), this::onCancelCollectSuccess);
        } else {
            RequestHelper.subscribeResult(createCollectRequest(), this::onCollectSuccess);
        }
    }

    private void onCollectSuccess(Object data) {
        // State and icon change only in this callback; the cancel path shows its own toast from a
        // resource string looked up at that moment.
        collected = true;
        refreshCollectUi();
        ToastUtils.showSuccessToast(getContext(), collectSuccessHint);

        AnalyseTracker.getInstance().trackResourceLoad("105005", contentType, contentId, sourceId);
    }

    private void onCancelCollectSuccess(Object data) {
        collected = false;
        refreshCollectUi();
        ToastUtils.showSuccessToast(getContext(), AppSessionStore.getInstance().getStringById(R.string.common_cancel_collect));
    }

    private Observable<BaseResponse<Object>> createCollectRequest() {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().collectLive(new LiveVideoCollectionBody(contentId));
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().collectVideo(new VideoCollectionBody(contentId));
        } else if ("CONTENT_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().collectContentUser(new ContentVideoCollectionBody(contentId));
        } else {
            return null;
        }
    }

    /**
     * For CONTENT_VIDEO the cancel goes through collectContent with the same body type used for
     * collecting, while the add path uses collectContentUser.
     */
    private Observable<BaseResponse<Object>> createCancelCollectRequest() {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().cancelLiveCollection(new LiveVideoCollectionBody(contentId));
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().cancelVideoCollection(new VideoCollectionBody(contentId));
        } else if ("CONTENT_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().collectContent(new ContentVideoCollectionBody(contentId));
        } else {
            return null;
        }
    }

    /**
     * Logged-out users get no query, so collected keeps its previous value and the icon is
     * untouched. createCollectedQuery is called twice; the first result only tests that the
     * content type is supported.
     */
    private void loadCollectStatus() {
        if (AppSessionStore.getInstance().isLoggedIn()) {
            if (null != createCollectedQuery()) {
                RequestHelper.subscribeResultWithError(createCollectedQuery(),
                        this::onCollectStatusLoaded, this::onCollectError);
            }
        }
    }

    private void onCollectStatusLoaded(Boolean data) {
        // A null response counts as not collected; errors reset it the same way in onCollectError.
        collected = null != data && data;
        refreshCollectUi();
    }

    private void onCollectError(Throwable throwable) {
        collected = false;
        refreshCollectUi();
    }

    private Observable<BaseResponse<Boolean>> createCollectedQuery() {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().isLiveCollected(contentId);
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().isVideoCollected(contentId);
        } else if ("CONTENT_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().isContentCollected(contentId);
        } else {
            return null;
        }
    }

    private Observable<BaseResponse<CollectResponseModel>> createCollectInfoRequest() {
        if ("LIVE_VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().getLiveCollectNum(contentId);
        } else if ("VIDEO".equals(contentType)) {
            return ApiManager.getInstance().getApiService().getVideoCollectNum(contentId);
        } else {
            return null;
        }
    }

    /**
     * Both steps end in the base setCollectStatus, which swaps the collect icon and label.
     */
    private void refreshCollectUi() {
        updateCollectStatus();
    }

    private void updateCollectStatus() {
        setCollectStatus(collected);
    }


}
