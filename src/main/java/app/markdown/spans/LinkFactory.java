/*
 * Builds a LinkSpan from the theme, the link destination stored in the render props and the
 * configuration's link resolver, so each link span carries its own destination.
 */
package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class LinkFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration visitor, @NonNull RenderProps node) {
        return new LinkSpan(visitor.theme(), io.noties.markwon.core.CoreProps.LINK_DESTINATION.get(node), visitor.linkResolver());
    }
}
