/*
 * Stand-in for the Spanny library (com.binaryfork:spanny, which no registry here serves): a
 * SpannableStringBuilder whose constructors and append forms take a text and the spans laid over
 * it, and return the same Spanny so calls chain. Only the members the app calls.
 */
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class Spanny extends SpannableStringBuilder {

    /** An image span needs a character to stand on: it is drawn in place of this one. */
    private static final String IMAGE_PLACEHOLDER = ".";

    private static final int FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super();
    }

    /** The text with each of the spans laid over all of it. */
    public Spanny(CharSequence text, Object... spans) {
        super(text);
        setSpans(0, length(), spans);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /** Appends the text with each of the spans laid over the appended part. */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        setSpans(start, length(), spans);
        return this;
    }

    /**
     * Appends the image on a placeholder character, then the text: an image span over empty text
     * would cover nothing and never show.
     */
    public Spanny append(CharSequence text, ImageSpan imageSpan) {
        int start = length();
        super.append(IMAGE_PLACEHOLDER);
        setSpan(imageSpan, start, start + IMAGE_PLACEHOLDER.length(), FLAGS);
        super.append(text);
        return this;
    }

    private void setSpans(int start, int end, Object[] spans) {
        for (Object span : spans) {
            setSpan(span, start, end, FLAGS);
        }
    }
}
