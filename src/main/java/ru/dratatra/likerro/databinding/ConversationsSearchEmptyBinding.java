/*
 * Binds the conversations_search_empty layout, whose root must be a LinearLayout, to its single
 * required text view. inflate creates the tree detached, adds it to parent only when asked, and
 * hands it to bind. bind either returns the binding or throws, naming the missing id.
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

public final class ConversationsSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messagesSearchText;

  private ConversationsSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messagesSearchText) {
    this.rootView = rootView;
    this.messagesSearchText = messagesSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so with attachToParent true the parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.conversations_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsSearchEmptyBinding bind(@NonNull View rootView) {
    // With only one lookup, id can hold nothing but R.id.messages_search_text when the throw below
    // is reached.
    int id;
    missingId: {
      id = R.id.messages_search_text;
      TextView messagesSearchText = ViewBindings.findChildViewById(rootView, id);
      if (messagesSearchText == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing text view is reported first; a root
      // that is not a LinearLayout then fails here with ClassCastException.
      return new ConversationsSearchEmptyBinding((LinearLayout) rootView, messagesSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
