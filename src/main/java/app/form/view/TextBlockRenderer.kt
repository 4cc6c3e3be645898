/*
 * Renders text-block form items in one of three styles. Caption and body inflate a text-block
 * layout, apply a theme text appearance, and turn [text](url) links in the title into clickable
 * spans. Each span sends an OpenUrl navigation action carrying its URL through the click listener.
 * Separator inflates another layout and shows the title as plain text. getMargin and createView
 * both switch exhaustively on the style, so a new TextStyle value must be handled in both.
 */
package app.form.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.form.switchgroup.SimpleFormItemFactory
import app.ui.ActionClickableSpan
import form.style.TextStyle
import fr.m6.tornado.atoms.resolveAttribute
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.item.field.TextBlockField
import kotlin.jvm.internal.Lambda
import hu.welnovik.android.rtlmost.R

class TextBlockRenderer : SimpleFormItemFactory<TextBlockField> {

    /**
     * Caption and body share one margin dimension, while separators use their own.
     */
    override fun getMargin(formItem: TextBlockField, context: Context): Int {
        return when (formItem.style) {
            TextStyle.CAPTION -> context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_textBlock)
            TextStyle.BODY -> context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_textBlock)
            TextStyle.SEPARATOR -> context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_textSeparator)
        }
    }

    override fun createView(
        parent: ViewGroup,
        formItem: TextBlockField,
        gravity: Int,
        onFormItemValueChangedListener: (value: FormItem) -> Unit,
        onFormItemClickListener: (action: FormAction) -> Unit
    ): View = when (formItem.style) {
        TextStyle.CAPTION -> {

            // If the theme does not resolve this attribute, the !! throws NullPointerException.
            val themeTextAppearance = parent.context.theme.resolveAttribute(R.attr.tornadoTextAppearanceMexico1)!!
            createTextBlockView(parent, formItem, themeTextAppearance.resourceId, gravity, onFormItemClickListener)
        }
        TextStyle.BODY -> {
            val themeTextAppearance = parent.context.theme.resolveAttribute(R.attr.tornadoTextAppearanceBerlin1)!!
            createTextBlockView(parent, formItem, themeTextAppearance.resourceId, gravity, onFormItemClickListener)
        }
        // Separator titles skip link parsing, so any [text](url) in them is shown literally.
        TextStyle.SEPARATOR -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_profile_textseparator, parent, false)
            val textView = view.findViewById<TextView>(R.id.textView_profile_textfield)
            textView.text = formItem.title
            textView.gravity = gravity
            view
        }
    }

    /**
     * Walks the link matches in order. Text between matches is copied unchanged, and each match is
     * replaced by its bracketed text carrying a click span. Brackets and URLs are dropped from
     * what is displayed.
     */
    fun createTextBlockView(parent: ViewGroup, formItem: TextBlockField, textAppearance: Int, gravity: Int, onFormItemClickListener: (action: FormAction) -> Unit): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_profile_textblock, parent, false)
        val textView = view.findViewById<TextView>(R.id.textView_profile_textfield)

        textView.gravity = gravity
        TextViewCompat.setTextAppearance(textView, textAppearance)

        // link parsing: [text](url)
        val bbcodeValue = formItem.title
        // Group 1 takes everything inside the brackets up to the first ], and group 2 everything
        // inside the parentheses up to the first ). Either group may be empty, and a ) inside a
        // URL ends it early.
        val linkRegex = Regex("\\[([^]]*)]\\(([^)]*)\\)")
        val linkMatches = linkRegex.findAll(bbcodeValue)
        val stringBuilder = SpannableStringBuilder()
        // Indexes the source title, not the builder. Example: "Read [terms](t) now" matches 5..14,
        // so "Read " is copied, "terms" gets the span at builder offsets 5..10, and " now" is
        // appended after the loop.
        var currentEndIndex = 0
        linkMatches.forEach {
            val start = it.range.first
            val end = it.range.last + 1
            // text only
            if (currentEndIndex != start) {
                stringBuilder.append(bbcodeValue.substring(currentEndIndex, start))
            }

            currentEndIndex = end

            val (text, url) = it.destructured

            val linkUrlClickListener = LinkClickLambda(url, onFormItemClickListener)

            // The start offset is read from the builder because removed brackets and URLs make its
            // offsets differ from the source's.
            val startText = stringBuilder.length
            stringBuilder.append(text)
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would join it and text
            // at its end would not; the builder is frozen into a SpannedString afterwards.
            stringBuilder.setSpan(ActionClickableSpan(linkUrlClickListener), startText, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // remaining string
        if (currentEndIndex < bbcodeValue.length) {
            // Appends the text after the last link, or the whole title when nothing matched.
            stringBuilder.append(bbcodeValue.substring(currentEndIndex, bbcodeValue.length))
        }

        textView.text = SpannedString(stringBuilder)
        // Needed for taps on ClickableSpans to be dispatched; without it the links render but do
        // not respond.
        textView.movementMethod = LinkMovementMethod.getInstance() // for link

        return view
    }

    /**
     * A zero-argument function object capturing one link's URL; the span invokes it, and it sends
     * NavigationAction.OpenUrl with that URL to the click listener. Each link gets its own
     * instance.
     */
    class LinkClickLambda(private val url : String, private val onFormItemClickListener: (action: FormAction) -> Unit) :
        Lambda<Unit>(0), Function0<Unit> {

        override fun invoke() {
            onFormItemClickListener(NavigationAction.OpenUrl(url))
        }
    }
}
