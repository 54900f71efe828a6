/*
 * One sentence's recognised text, mapped by Jackson under the JSON key "text". Equality and
 * hashing depend only on that text.
 */
package com.taldenex.sdk.sis.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;

/**
 * The recognition result of one sentence (Sentences.result).
 */
public class SentenceResult {

    /**
     * NON_NULL leaves "text" out of the written JSON when the value is null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("text")
    private String text;

    /**
     * 识别出的文本
     * @return text
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass() is compared instead of using instanceof, so an instance of a subclass never
        // equals a SentenceResult.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two results with null text are equal.
        return Objects.equals(this.text, ((SentenceResult) obj).text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text);
    }

    @Override
    public String toString() {
        return "class SentenceResult {\n    text: " + text + "\n}";
    }
}
