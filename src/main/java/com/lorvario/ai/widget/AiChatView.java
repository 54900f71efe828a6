/*
 * Renders one chat message. setData uses contentType to pick the alignment, bubble and text
 * colour. It then shows a question as plain text, an empty answer as a placeholder, or an answer
 * as markdown. The markdown path builds a fresh Markwon on each call through markwon(). That
 * Markwon sets span factories for nine node types, routes link taps to MarkdownLinkHandler and
 * highlights the fragment's model name through SimpleKeywordPlugin. The fragment is read only for
 * that name, so question rows and null beans never touch it.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.model.ai.AiChatMessageInfoBean;
import com.lorvario.ai.R;
import com.lorvario.ai.fragment.AiConversationFragment;
import com.lorvario.ai.interfaces.AiChatView2;
import com.lorvario.ai.markdown.KeywordStyle;
import com.lorvario.ai.markdown.MarkdownLinkHandler;
import com.lorvario.ai.markdown.SimpleKeywordPlugin;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.ThematicBreak;

import java.util.Collections;

import app.markdown.spans.BlockQuoteFactory;
import app.markdown.spans.CodeFactory;
import app.markdown.spans.EmphasisFactory;
import app.markdown.spans.HeadingFactory;
import app.markdown.spans.LinkFactory;
import app.markdown.spans.ListItemFactory;
import app.markdown.spans.StrikethroughFactory;
import app.markdown.spans.StrongEmphasisFactory;
import app.markdown.spans.ThematicBreakFactory;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

/**
 * One message of a conversation (AiChatAdapter's row): the user's question as plain text on the
 * right, the model's answer rendered from markdown on the left with the model's name
 * highlighted; an answer still empty shows that it is being worked on.
 */
public class AiChatView extends LinearLayout {
    /**
     * The single text view holds the whole message. Its background and colour are set again on
     * every non-null setData, so a recycled row takes the current role's style.
     */
    private final TextView tvContent;

    public AiChatView(@NonNull Context context) {
        this(context, null);
    }

    public AiChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_view_chat, this, true);
        tvContent = findViewById(R.id.tv_content);
    }

    /**
     * A null bean only clears the text. Gravity, background and colour stay as the row's previous
     * bind left them. fragment is dereferenced only on the markdown path.
     */
    public void setData(AiConversationFragment fragment, @Nullable AiChatMessageInfoBean bean, AiChatView2 listener) {
        if (bean == null) {
            tvContent.setText("");
            return;
        }
        // Any contentType other than QUESTION, including null, is treated as an answer.
        boolean question = "QUESTION".equals(bean.contentType);
        setGravity(question ? Gravity.END : Gravity.START);
        tvContent.setBackgroundResource(question ? R.drawable.ai_bg_question : R.drawable.ai_bg_answer);
        // Opaque white text on the question bubble, near-black text on the answer bubble.
        tvContent.setTextColor(question ? 0xFFFFFFFF : 0xFF222222);
        if (question) {
            tvContent.setText(bean.content);
        } else if (TextUtils.isEmpty(bean.content)) {
            tvContent.setText(R.string.ai_answer_thinking);
        } else {
            markwon(fragment.getModelName()).setMarkdown(tvContent, bean.content);
        }
    }

    /**
     * A new Markwon is built for each rendered answer because the keyword list depends on the
     * current model name. An empty or null name gives an empty keyword list, so nothing is
     * highlighted.
     */
    private Markwon markwon(String modelName) {
        return Markwon.builder(getContext())
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // Each factory replaces the span that Markwon builds for its node type.
                        builder.setFactory(StrongEmphasis.class, new StrongEmphasisFactory())
                                .setFactory(Emphasis.class, new EmphasisFactory())
                                .setFactory(Heading.class, new HeadingFactory())
                                .setFactory(Link.class, new LinkFactory())
                                .setFactory(ListItem.class, new ListItemFactory())
                                .setFactory(BlockQuote.class, new BlockQuoteFactory())
                                .setFactory(Code.class, new CodeFactory())
                                .setFactory(ThematicBreak.class, new ThematicBreakFactory())
                                .setFactory(Strikethrough.class, new StrikethroughFactory());
                    }

                    @Override
                    public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                        builder.linkResolver(new MarkdownLinkHandler());
                    }
                })
                .usePlugin(new SimpleKeywordPlugin(TextUtils.isEmpty(modelName)
                        ? Collections.emptyList()
                        : Collections.singletonList(new KeywordStyle(modelName, 0xFFFFFF00, 0xFF2F6BFF, 0xFF2F6BFF, 2f, 4f, null))))
                .build();
    }
}
