/*
 * Supplies a new ThematicBreakSpan on every call, styled by the configuration's theme alone; the
 * render props are not consulted, so every break looks the same.
 */
package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.ThematicBreakSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class ThematicBreakFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration visitor, @NonNull RenderProps node) {
        return new ThematicBreakSpan(visitor.theme());
    }
}
