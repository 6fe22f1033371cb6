/*
 * Inflates the placeholder layout shown in an inline ad slot; the view is not attached to parent,
 * which only supplies layout params.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.dratatra.likerro.R;

public class AdsInlinePlaceholderViewholder extends AdsInlineBaseViewholder{

    public static View createPseudoView(Context context, ViewGroup parent) {
        View pseudoView = LayoutInflater.from(context).inflate(R.layout.fragment_inline_ad_placeholder, parent, false);

        return pseudoView;
    }

}
