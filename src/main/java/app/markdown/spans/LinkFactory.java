package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.g_2;
import io.noties.markwon.w_2;
import io.noties.markwon.z_2;

public class LinkFactory implements z_2 {

    @Nullable
    @Override
    public Object a(@NonNull g_2 visitor, @NonNull w_2 node) {
        return new LinkSpan(visitor.h(), io.noties.markwon.core.b_2.e.g(node), visitor.e());
    }
}
