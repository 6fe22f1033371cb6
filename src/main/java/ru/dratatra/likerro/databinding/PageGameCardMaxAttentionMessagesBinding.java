/*
 * Wraps the inflated page_game_card_max_attention_messages layout so callers reach its one
 * required TextView through a field instead of repeated lookups. The root is a LinearLayout. Both
 * inflate overloads end in bind. bind looks up the child, throws if it is absent, and otherwise
 * builds the immutable binding. The one-argument inflate yields a detached root.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class PageGameCardMaxAttentionMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gameCardMaxAttentionPageMessagesDescriptionTextView;

    private PageGameCardMaxAttentionMessagesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gameCardMaxAttentionPageMessagesDescriptionTextView) {
        this.rootView = rootView;
        this.gameCardMaxAttentionPageMessagesDescriptionTextView = gameCardMaxAttentionPageMessagesDescriptionTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageGameCardMaxAttentionMessagesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageGameCardMaxAttentionMessagesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params suited to it;
        // attachment is done explicitly below, so the same root is returned either way.
        View root = inflater.inflate(R.layout.page_game_card_max_attention_messages, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageGameCardMaxAttentionMessagesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.game_card_max_attention_page_messages_description_text_view;
            TextView gameCardMaxAttentionPageMessagesDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionPageMessagesDescriptionTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new PageGameCardMaxAttentionMessagesBinding((LinearLayout) rootView,
                    gameCardMaxAttentionPageMessagesDescriptionTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
