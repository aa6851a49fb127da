package io.channel.plugin.android.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.Marketing

// Message texts carry inline markup: <b>, <i>, <s>, <code>, <link type="url|email|phone" value="...">, and escaped entities
internal object MessageParserUtils {

    class ParsedBlocks(val plainText: String)

    private const val TYPE_CODE = "code"
    /**
     * Block types other than these two are parsed as inline text.
     */
    private const val TYPE_BULLETS = "bullets"

    /**
     * Group 1 is the closing slash, group 2 the tag name, group 3 the name="value" attributes, and
     * group 4 a self-closing slash. For example, <link type="url" value="x"> gives "", "link", the
     * attributes, and "".
     */
    private val tagRegex = Regex("""<(/?)([a-zA-Z]+)((?:\s+[a-zA-Z]+="[^"]*")*)\s*(/?)>""")
    private val attributeRegex = Regex("""([a-zA-Z]+)="([^"]*)"""")

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun parseBlocks(blocks: List<Block>, marketing: Marketing?, chatId: String): ParsedBlocks? {
        // A bullets block with the children "a" and "<b>b</b>" gives the lines "• a" and "• b".
        val lines = blocks.flatMap { block ->
            when (block.type) {
                // Concatenating onto a String drops the spans, so bullet items keep only their
                // text.
                TYPE_BULLETS -> block.blocks.orEmpty().map { "• " + parseText(it.value.orEmpty()) }
                // Code values are kept raw, with no tag parsing and no entity decoding.
                TYPE_CODE -> listOf(block.value.orEmpty())
                else -> listOf(parseText(block.value.orEmpty()).toString())
            }
        }
        val plainText = lines.joinToString("\n")
        // Text that is empty or only whitespace gives null instead of a ParsedBlocks.
        return if (plainText.isBlank()) null else ParsedBlocks(plainText)
    }

    @JvmStatic
    fun parseText(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        // Each entry holds an open tag and the builder length when it opened. That length is where
        // its span will start.
        val openTags = ArrayDeque<Pair<MatchResult, Int>>()
        var position = 0

        tagRegex.findAll(text).forEach { tag ->
            builder.append(decodeEntities(text.substring(position, tag.range.first)))
            // The tag itself is never copied to the output, and scanning resumes after it.
            position = tag.range.last + 1

            val (closing, name, _, selfClosing) = tag.destructured
            when {
                // Self-closing tags add no text and no span.
                selfClosing.isNotEmpty() -> Unit
                closing.isEmpty() -> openTags.addLast(tag to builder.length)
                else -> {
                    // The search runs from the newest entry and ignores case, so <B>x</b> pairs. A
                    // closing tag with no match is dropped, and tags left open at the end get no
                    // span.
                    val index = openTags.indexOfLast { (open, _) -> open.groupValues[2].equals(name, ignoreCase = true) }
                    if (index >= 0) {
                        val (open, start) = openTags.removeAt(index)
                        // Tag names without a span type give null, which leaves the text unstyled.
                        spanOf(name.lowercase(), attributesOf(open.groupValues[3]))?.let {
                            // For "a<b>bc</b>d", the tag opens at 1 and closes at length 3, so
                            // bold covers "bc". EXCLUSIVE_EXCLUSIVE keeps text later inserted at
                            // either edge outside the span.
                            builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
        // Appends the text after the last tag, or the whole text when it has no tags.
        builder.append(decodeEntities(text.substring(position)))
        return builder
    }

    private fun spanOf(tagName: String, attributes: Map<String, String>): Any? {
        return when (tagName) {
            "b" -> StyleSpan(Typeface.BOLD)
            "i" -> StyleSpan(Typeface.ITALIC)
            "s" -> StrikethroughSpan()
            "code" -> TypefaceSpan("monospace")
            "link" -> {
                // A link without a value gets no span, so its text stays plain.
                val value = attributes["value"] ?: return null
                // Any other type, including a missing one, uses the value directly as the URL.
                when (attributes["type"]) {
                    "email" -> URLSpan("mailto:$value")
                    "phone" -> URLSpan("tel:$value")
                    else -> URLSpan(value)
                }
            }
            else -> null
        }
    }

    private fun attributesOf(text: String): Map<String, String> {
        // Attribute values are entity-decoded. When a name repeats, associate keeps the later
        // value.
        return attributeRegex.findAll(text).associate { it.groupValues[1] to decodeEntities(it.groupValues[2]) }
    }

    private fun decodeEntities(text: String): String {
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return text
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&amp;", "&")
    }
}
