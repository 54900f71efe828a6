/*
 * Exposes one static method, prepare, whose body does nothing when called.
 */
package com.lorvario.ai.markdown;

public final class MarkdownPlaceholder {
    public static void prepare() {
        // no-op
    }
}
