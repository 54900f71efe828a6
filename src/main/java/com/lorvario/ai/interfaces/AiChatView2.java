/*
 * Declares the display callbacks a chat screen implements so a caller can push each kind of AI
 * reply content, such as text, images, topics, scenes, models, suggestions and errors, plus
 * loading, progress, streaming and completion state. Every method returns void, so nothing flows
 * back to the caller through this interface.
 */
package com.lorvario.ai.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.model.ai.AIDifficultInquiryDoctorBean;
import com.common.base.model.ai.AiChatMessageDigitalHealthCheckQuestionInfoBean;
import com.common.base.model.ai.AiChatMessageInfoBean;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.model.ai.AiModelSubjectsBean;
import com.common.base.model.ai.AiSceneItemBean;
import com.common.base.model.ai.AiSecondConsultationBean;
import com.common.base.model.ai.AiUploadImageItemBean;
import com.common.base.model.healthRecord.DigitalPhysicalExaminationBasicInfoBean;

import java.util.List;

public interface AiChatView2 {

    void showUploadImages(@Nullable String text, @Nullable List<AiUploadImageItemBean> images);

    void showText(@Nullable String title, @Nullable String content);

    void showLoading();

    void showHealthCheckQuestion(@Nullable AiChatMessageDigitalHealthCheckQuestionInfoBean question);

    void showSubject(@Nullable AiModelSubjectsBean subject);

    void onComplete();

    /**
     * Takes the list before the title, the reverse of the title-first order in showText and
     * showReply.
     */
    void showTopics(@Nullable List<AiChatMessageInfoBean.Topic> topics, @Nullable String title);

    void showScene(@Nullable AiSceneItemBean scene);

    void showStatus(@Nullable String message, int status);

    /**
     * The id is a primitive long, so it is present even when model is null.
     */
    void showModel(long id, @Nullable AiModelItemBean model);

    void showExamInfo(@Nullable DigitalPhysicalExaminationBasicInfoBean info, boolean enabled);

    void showEmpty();

    void showSuggestion(@Nullable String first, @Nullable String second, @Nullable String third);

    void showSecondConsultation(@Nullable AiSecondConsultationBean consultation);

    void showTitle(@Nullable String title);

    void setProgress(int progress);

    void refresh();

    void updateMessage(@Nullable AiChatMessageInfoBean message);

    void showReply(@Nullable String title, @Nullable String content);

    /**
     * The only method with non-null parameters: callers must pass strings, for example empty ones,
     * for first, second and third, while title may be null.
     */
    void showDetails(@Nullable String title, @NonNull String first, @NonNull String second,
                     @NonNull String third);

    void showDoctorInquiry(@Nullable AIDifficultInquiryDoctorBean doctor);

    void showError(@Nullable String message);

    void clearChat();

    void appendMessage(@Nullable String title, @Nullable String content, int type);

    void updateHealthCheckQuestion(@Nullable AiChatMessageDigitalHealthCheckQuestionInfoBean question);

    void setStreaming(boolean streaming);
}
