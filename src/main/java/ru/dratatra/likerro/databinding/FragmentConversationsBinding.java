/*
 * Binds a FrameLayout-rooted layout that holds three empty-state containers and a ViewPager. The
 * class exposes each of them as a non-null field. The inflate methods create the tree and hand the
 * root to bind. bind resolves each child by its ID, so callers never use findViewById for these
 * views.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.dratatra.likerro.R;

public final class FragmentConversationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout messagesEmpty;

  @NonNull
  public final FrameLayout messagesEmptyNoPhoto;

  @NonNull
  public final ScrollView messagesEmptySearch;

  @NonNull
  public final ViewPager messagesLists;

  /**
   * Only bind calls this constructor, after all four children have been found, which is why every
   * field can be marked non-null.
   */
  private FragmentConversationsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout messagesEmpty, @NonNull FrameLayout messagesEmptyNoPhoto,
      @NonNull ScrollView messagesEmptySearch, @NonNull ViewPager messagesLists) {
    this.rootView = rootView;
    this.messagesEmpty = messagesEmpty;
    this.messagesEmptyNoPhoto = messagesEmptyNoPhoto;
    this.messagesEmptySearch = messagesEmptySearch;
    this.messagesLists = messagesLists;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attaching is requested, the code adds the
    // root to the parent afterwards, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and goes to the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.messages_empty;
      FrameLayout messagesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmpty == null) {
        break missingId;
      }

      id = R.id.messages_empty_no_photo;
      FrameLayout messagesEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptyNoPhoto == null) {
        break missingId;
      }

      id = R.id.messages_empty_search;
      ScrollView messagesEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptySearch == null) {
        break missingId;
      }

      id = R.id.messages_lists;
      ViewPager messagesLists = ViewBindings.findChildViewById(rootView, id);
      if (messagesLists == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after every
      // child has been found.
      return new FragmentConversationsBinding((FrameLayout) rootView, messagesEmpty,
          messagesEmptyNoPhoto, messagesEmptySearch, messagesLists);
    }
    // getResourceName turns the numeric ID into its full resource name, so the
    // NullPointerException message identifies the missing view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
