/*
 * Renders a list of message blocks into one styled text and can cut it after a set number of line
 * breaks. Each call to setBlocks or setMaxNewLines rebuilds the whole text, so the two values can
 * be set in either order. render walks the blocks and appends one line per text or code block, and
 * one line per bullet item. appendLine puts a break only between lines. limitNewLines then trims
 * the built text in place before it is handed to setTextSpec.
 */
package com.dordavel.channel.plugin.android.view.layout.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import java.util.List;

import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.util.MessageParserUtils;

// shows message blocks: texts (with their inline markup), code and bullet lists, one block a line
public class TextMessageView extends ChTextView {

    /**
     * Block types are matched exactly against these names; any other type, including null, is
     * rendered as parsed text.
     */
    private static final String TYPE_CODE = "code";
    private static final String TYPE_BULLETS = "bullets";
    private static final String BULLET = "• ";
    private static final String ELLIPSIS = "…";

    @Nullable
    private List<Block> blocks;

    /**
     * The default of -1 means no cut.
     */
    private int maxNewLines = -1;

    public TextMessageView(Context context) {
        super(context);
    }

    public TextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlocks(@Nullable List<Block> blocks) {
        this.blocks = blocks;
        render();
    }

    // the text is cut at its (maxNewLines + 1)th line break; a negative value shows every line
    public void setMaxNewLines(int maxNewLines) {
        this.maxNewLines = maxNewLines;
        render();
    }

    /**
     * A null list clears the view to empty text. An empty list gives the same result through the
     * loop.
     */
    private void render() {
        if (blocks == null) {
            setTextSpec(new TextSpec.Plain(""));
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Block block : blocks) {
            if (TYPE_BULLETS.equals(block.getType())) {
                // A bullets block with a null child list adds no lines at all.
                if (block.getBlocks() != null) {
                    for (Block item : block.getBlocks()) {
                        appendLine(builder, BULLET);
                        builder.append(parse(item));
                    }
                }
            } else if (TYPE_CODE.equals(block.getType())) {
                // A code value is appended raw rather than parsed, and the monospace span covers
                // only that value, not the leading line break.
                appendLine(builder, "");
                int start = builder.length();
                builder.append(block.getValue() != null ? block.getValue() : "");
                builder.setSpan(new TypefaceSpan("monospace"), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                appendLine(builder, "");
                builder.append(parse(block));
            }
        }
        setTextSpec(new TextSpec.Plain(limitNewLines(builder)));
    }

    /**
     * The break goes before a line only when something is already written, so the text never
     * starts with a newline.
     */
    private void appendLine(SpannableStringBuilder builder, String prefix) {
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(prefix);
    }

    private CharSequence parse(Block block) {
        return block.getValue() != null ? MessageParserUtils.parseText(block.getValue()) : "";
    }

    /**
     * Say maxNewLines is 1 and the text is "a\nb\nc". The second '\n', at index 3, makes the count
     * 2, which is more than 1, so the text becomes "a\nb…". A value of 0 keeps only the first
     * line.
     */
    private CharSequence limitNewLines(SpannableStringBuilder builder) {
        if (maxNewLines < 0) {
            return builder;
        }
        int newLines = 0;
        for (int i = 0; i < builder.length(); i++) {
            // Because of the short-circuit, the count only rises on line breaks.
            if (builder.charAt(i) == '\n' && ++newLines > maxNewLines) {
                return builder.delete(i, builder.length()).append(ELLIPSIS);
            }
        }
        return builder;
    }
}
