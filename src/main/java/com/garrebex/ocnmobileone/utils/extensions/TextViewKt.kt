package com.garrebex.ocnmobileone.utils.extensions

import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Make each given text in the textview a clickable link
 *
 * @param links pairs of link text and its click listener
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>, underline: Boolean = true) {
    // Spans are laid over a copy of the current text, so call this after the final text is set.
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // use this to change the link color
                textPaint.color = textPaint.linkColor
                // toggle below value to enable/disable
                // the underline shown below the clickable text
                textPaint.isUnderlineText = underline
            }

            override fun onClick(view: View) {
                // Collapses the selection LinkMovementMethod leaves over the tapped span before
                // the listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Each search starts one past the previous match, so links must be passed in text order;
        // repeated text maps to successive occurrences.
        val foundIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        // A link text that is not found past the previous match is left without a span.
        if (foundIndexOfLink == -1) continue
        startIndexOfLink = foundIndexOfLink

        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod, ClickableSpan never receives taps.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Makes each given text in the text view a clickable link, as makeLinks does.
 */
fun setTextLinks(textView: TextView, links: Array<Pair<String, View.OnClickListener>>) {
    textView.makeLinks(*links)
}

/**
 * Add an image to the textview and at a location defined as text as a parameter
 *
 * @param atText text to add image
 * @param imgSrc image source
 * @param imgWidth image width
 * @param imgHeight image height
 */
fun TextView.addImage(
    atText: String,
    @DrawableRes imgSrc: Int,
    imgWidth: Int,
    imgHeight: Int
) {
    val spannableSB = SpannableStringBuilder(this.text)
    // If the drawable cannot be loaded, the text is left unchanged.
    val drawable: Drawable = ContextCompat.getDrawable(this.context, imgSrc) ?: return
    // Detaches this drawable's state from other instances loaded from the same resource.
    drawable.mutate()
    drawable.setBounds(0, 0, imgWidth, imgHeight)
    val imgStartPosition = this.text.indexOf(atText)
    spannableSB.setSpan(
        VerticalImageSpan(drawable), imgStartPosition,
        imgStartPosition + atText.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    this.setText(spannableSB, TextView.BufferType.SPANNABLE);
}
