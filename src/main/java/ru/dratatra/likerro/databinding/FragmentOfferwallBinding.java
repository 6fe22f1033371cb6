/*
 * Binds R.layout.fragment_offerwall, which has a LinearLayout root with a ListView, a ProgressBar
 * and a TextView, to typed fields. inflate creates the layout and passes its root to bind. bind
 * finds the three views by id and throws if any is absent, so a returned instance never holds a
 * null view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentOfferwallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView offerwallListView;

  @NonNull
  public final ProgressBar offerwallProgressView;

  @NonNull
  public final TextView offerwallSupportActionTextView;

  private FragmentOfferwallBinding(@NonNull LinearLayout rootView,
      @NonNull ListView offerwallListView, @NonNull ProgressBar offerwallProgressView,
      @NonNull TextView offerwallSupportActionTextView) {
    this.rootView = rootView;
    this.offerwallListView = offerwallListView;
    this.offerwallProgressView = offerwallProgressView;
    this.offerwallSupportActionTextView = offerwallSupportActionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; attaching, when asked for, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferwallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first that returns null breaks out with id still set to it,
    // and the code after the block reports that id.
    missingId: {
      id = R.id.offerwall_list_view;
      ListView offerwallListView = ViewBindings.findChildViewById(rootView, id);
      if (offerwallListView == null) {
        break missingId;
      }

      id = R.id.offerwall_progress_view;
      ProgressBar offerwallProgressView = ViewBindings.findChildViewById(rootView, id);
      if (offerwallProgressView == null) {
        break missingId;
      }

      id = R.id.offerwall_support_action_text_view;
      TextView offerwallSupportActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerwallSupportActionTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // three child views were found.
      return new FragmentOfferwallBinding((LinearLayout) rootView, offerwallListView,
          offerwallProgressView, offerwallSupportActionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
