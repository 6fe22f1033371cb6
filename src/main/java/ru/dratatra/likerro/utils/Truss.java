/*
 * Builds a SpannableStringBuilder while tracking open spans on a stack. Each open span remembers
 * the text length when it was pushed. Popping it applies the span from that offset to the current
 * end, so nested pushes close innermost first.
 */
package ru.dratatra.likerro.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: a span pushed before some appends covers exactly the text appended until
 * it is popped.
 */
public class Truss {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private final Deque<Object[]> mStack = new ArrayDeque<>();

    public Truss append(CharSequence text) {
        mBuilder.append(text);
        return this;
    }

    public Truss pushSpan(Object span) {
        // Records the start offset; for example, after appending "Hi " the span starts at 3.
        mStack.push(new Object[]{span, mBuilder.length()});
        return this;
    }

    public Truss popSpan() {
        Object[] entry = mStack.pop();
        // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the start joins the span, and text
        // at the end does not. Popping with nothing pushed throws NoSuchElementException from
        // ArrayDeque.pop.
        mBuilder.setSpan(entry[0], (int) entry[1], mBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Closes any spans still open at the current end, so a missing popSpan does not drop a
        // span.
        while (!mStack.isEmpty()) {
            popSpan();
        }
        return mBuilder;
    }
}
