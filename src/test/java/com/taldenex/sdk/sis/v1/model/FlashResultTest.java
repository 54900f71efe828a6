/*
 * Checks that FlashResult values built the same way are equal and share a hash code, and how the
 * lambda form of withResult treats a result that is already set.
 */
package com.taldenex.sdk.sis.v1.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class FlashResultTest {
    private static FlashResult result(String text) {
        return new FlashResult().withChannelId(0)
                .addSentencesItem(new Sentences().withStartTime(0).withEndTime(900).withResult(r -> r.setText(text)));
    }

    @Test public void builtResultsCompareByContent() {
        assertEquals(result("ni hao"), result("ni hao"));
        assertEquals(result("ni hao").hashCode(), result("ni hao").hashCode());
        assertNotEquals(result("ni hao"), result("zai jian"));
        Sentences s = new Sentences().withResult(new SentenceResult());
        // Once a result has been given, the lambda form does not set the text that getResult
        // returns, so it stays null.
        s.withResult(r -> r.setText("ignored"));
        assertNull(s.getResult().getText());
    }
}
