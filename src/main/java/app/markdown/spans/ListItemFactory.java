package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.j_2;
import io.noties.markwon.g_2;
import io.noties.markwon.w_2;
import io.noties.markwon.z_2;

public class ListItemFactory implements z_2 {

    @Nullable
    @Override
    public Object a(@NonNull g_2 visitor, @NonNull w_2 node) {
        if (io.noties.markwon.core.b_2.a_2.BULLET == io.noties.markwon.core.b_2.a.g(node)) {
            return new io.noties.markwon.core.spans.b_2(visitor.h(), io.noties.markwon.core.b_2.b.g(node).intValue());
        } else {
            // 有序列表：编号后加 "." 和不换行空格
            String numbers = String.valueOf(io.noties.markwon.core.b_2.c.g(node)) + ".\u00A0";
            return new j_2(visitor.h(), numbers);
        }
    }
}
