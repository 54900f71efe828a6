/*
 * Returns a new Android StrikethroughSpan on every call, reading neither the configuration nor the
 * render props, so all struck text looks the same.
 */
package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.style.StrikethroughSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class StrikethroughFactory implements SpanFactory {
    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration visitor, @NonNull RenderProps node) {
        return new StrikethroughSpan();
    }
}
