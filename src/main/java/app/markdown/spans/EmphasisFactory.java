package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.c_2;
import io.noties.markwon.g_2;
import io.noties.markwon.w_2;
import io.noties.markwon.z_2;

public class EmphasisFactory implements z_2 {

    @Nullable
    @Override
    public Object a(@NonNull g_2 visitor, @NonNull w_2 node) {
        return new c_2(visitor.h());
    }
}
