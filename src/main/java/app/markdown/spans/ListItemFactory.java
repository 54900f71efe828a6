/*
 * Chooses the list-item span from the render props: bullet items get a BulletListItemSpan at their
 * stored level, and every other item gets an OrderedListItemSpan.
 */
package app.markdown.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class ListItemFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration visitor, @NonNull RenderProps node) {
        // Any type other than BULLET, including an unset one, falls to the ordered branch.
        if (io.noties.markwon.core.CoreProps.ListItemType.BULLET == io.noties.markwon.core.CoreProps.LIST_ITEM_TYPE.get(node)) {
            return new io.noties.markwon.core.spans.BulletListItemSpan(visitor.theme(), io.noties.markwon.core.CoreProps.BULLET_LIST_ITEM_LEVEL.get(node).intValue());
        } else {
            // 有序列表：编号后加 "." 和不换行空格
            String numbers = String.valueOf(io.noties.markwon.core.CoreProps.ORDERED_LIST_ITEM_NUMBER.get(node)) + ".\u00A0";
            // For item number 3 the marker text is "3." followed by a non-breaking space.
            return new OrderedListItemSpan(visitor.theme(), numbers);
        }
    }
}
