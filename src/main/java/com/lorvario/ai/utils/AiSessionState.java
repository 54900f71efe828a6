/*
 * Keeps chat session values in static fields, so every instance, including INSTANCE, reads and
 * writes one shared set.
 */
package com.lorvario.ai.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Static holder for the current AI chat session values. */
public final class AiSessionState {
    private AiSessionState() {
    }

    @NonNull
    public static final AiSessionState INSTANCE = new AiSessionState();

    /**
     * Each starts as an empty string, but setters accept null, so getters may return null after a
     * set.
     */
    @Nullable private static String sessionId    = "";
    @Nullable private static String subjectId   = "";
    @Nullable private static String patientName = "";
    @Nullable private static String modelName   = "";
    @Nullable private static String conversationId = "";

    // --- getters ---------------------------------------------------------
    @Nullable public String getSessionId()    { return sessionId; }
    @Nullable public String getSubjectId()   { return subjectId; }
    @Nullable public String getPatientName() { return patientName; }
    @Nullable public String getModelName()   { return modelName; }
    @Nullable public String getConversationId() { return conversationId; }

    // --- setters ---------------------------------------------------------
    public void setSessionId(@Nullable String v)    { sessionId = v; }
    /**
     * Setters store the reference as given, with no trimming or checks.
     */
    public void setSubjectId(@Nullable String v)    { subjectId = v; }
    public void setPatientName(@Nullable String v)  { patientName = v; }
    public void setModelName(@Nullable String v)    { modelName = v; }
    public void setConversationId(@Nullable String v) { conversationId = v; }

    /**
     * Resets four values to empty strings; patientName is left as is and keeps its value across a
     * clear.
     */
    public void clearSession() {
        sessionId    = "";
        subjectId    = "";
        modelName    = "";
        conversationId = "";
    }
}
