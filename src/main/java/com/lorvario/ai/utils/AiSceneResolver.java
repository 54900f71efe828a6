/*
 * Classifies a chat scene by comparing its name with localized scene strings fetched from the app
 * session store, then maps that class to a priority, a type code or a system tip. All three
 * lookups run the same checks in the same order, guidance, medical record, self test, second
 * consultation, vision, checkup, prescription, and return on the first match. Null or unmatched
 * scenes fall through to defaults.
 */
package com.lorvario.ai.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.TextUtils;

import com.common.base.init.AppSessionStore;
import com.common.base.model.ai.AiSceneItemBean;
import com.lorvario.ai.R;

/**
 * Stateless; INSTANCE is a convenience handle, and every method reads the strings afresh on each
 * call.
 */
public final class AiSceneResolver {
    private AiSceneResolver() {
    }

    @NonNull
    public static final AiSceneResolver INSTANCE = new AiSceneResolver();

    /**
     * Priorities do not follow check order: a checkup scene scores 70 and prescription 80, above
     * guidance at 50; null or unknown gives 10.
     */
    public int getScenePriority(@Nullable AiSceneItemBean scene) {
        if (isGuidanceScene(scene)) return 50;
        if (isMedicalRecordScene(scene)) return 60;
        if (isSelfTestScene(scene)) return 40;
        if (isSecondConsultScene(scene)) return 30;
        if (isVisionScene(scene)) return 20;
        if (isCheckupScene(scene)) return 70;
        if (isPrescriptionScene(scene)) return 80;
        return 10;
    }

    /**
     * Type codes differ from priorities; e.g. a vision scene returns type 24 but priority 20, and
     * no match returns -1.
     */
    public int getSceneType(@Nullable AiSceneItemBean scene) {
        if (isGuidanceScene(scene)) return 20;
        if (isMedicalRecordScene(scene)) return 22;
        if (isSelfTestScene(scene)) return 21;
        if (isSecondConsultScene(scene)) return 23;
        if (isVisionScene(scene)) return 24;
        if (isCheckupScene(scene)) return 63;
        if (isPrescriptionScene(scene)) return 64;
        return -1;
    }

    /** System tip text for the scene, or an empty string when the scene has none. */
    @Nullable
    public String getSceneTip(@Nullable AiSceneItemBean scene) {
        // Only the first five scene kinds have tips; checkup and prescription scenes reach the
        // final empty string just like unknown ones.
        if (isGuidanceScene(scene)) return AppSessionStore.getInstance() .getStringById(R.string.ai_system_tips_bgjd);
        if (isMedicalRecordScene(scene)) return AppSessionStore.getInstance() .getStringById(R.string.ai_system_tips_ywzh);
        if (isSelfTestScene(scene)) return AppSessionStore.getInstance() .getStringById(R.string.ai_system_tips_shztj);
        if (isSecondConsultScene(scene)) return AppSessionStore.getInstance() .getStringById(R.string.ai_system_tips_ercwzh);
        if (isVisionScene(scene)) return AppSessionStore.getInstance() .getStringById(R.string.ai_system_tips_ynwx);
        return "";
    }

    // ------------------------------------------------------------------
    // Scene checks: each compares the scene name with the matching
    // string resource.
    // ------------------------------------------------------------------

    public boolean isGuidanceScene(@Nullable AiSceneItemBean bean) {
        // Each check returns false for null, and TextUtils.equals treats two nulls as equal and
        // null against text as unequal, so a match needs an exact, case-sensitive name as in the
        // current resources.
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_bgjd));
    }

    public boolean isSecondConsultScene(@Nullable AiSceneItemBean bean) {
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_ercwzh));
    }

    public boolean isPrescriptionScene(@Nullable AiSceneItemBean bean) {
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_paiyp));
    }

    public boolean isCheckupScene(@Nullable AiSceneItemBean bean) {
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_shtjc));
    }

    public boolean isSelfTestScene(@Nullable AiSceneItemBean bean) {
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_shztj));
    }

    public boolean isVisionScene(@Nullable AiSceneItemBean bean) {
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_ynwx));
    }

    public boolean isMedicalRecordScene(@Nullable AiSceneItemBean bean) {
        return bean != null
                && TextUtils.equals(bean.getSceneName(), AppSessionStore.getInstance().getStringById(R.string.ai_scene_ywzh));
    }
}
