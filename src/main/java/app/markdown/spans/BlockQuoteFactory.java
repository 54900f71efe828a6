/*
 * Supplies Markwon with a new BlockQuoteSpan on every call, styled by the configuration's theme;
 * the render props are ignored, so every block quote looks alike.
 */
package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class BlockQuoteFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration visitor, @NonNull RenderProps node) {
        return new BlockQuoteSpan(visitor.theme());
    }
}
