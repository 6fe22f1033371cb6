/*
 * Binds the fragment_blacklist layout: two LinearLayouts and a ListView under a RelativeLayout
 * root. inflate builds the tree and delegates to bind, which requires all three children. bind
 * calls the private constructor only once every child is found, so each field of a returned
 * binding refers to a view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentBlacklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blacklistEmpty;

  @NonNull
  public final ListView blacklistList;

  @NonNull
  public final LinearLayout preloader;

  private FragmentBlacklistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blacklistEmpty, @NonNull ListView blacklistList,
      @NonNull LinearLayout preloader) {
    this.rootView = rootView;
    this.blacklistEmpty = blacklistEmpty;
    this.blacklistList = blacklistList;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; the addView below attaches the
    // root, and it fails with NullPointerException when parent is null but attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlacklistBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Checked first, so a layout missing both blacklist_empty and preloader reports only
      // blacklist_empty.
      id = R.id.blacklist_empty;
      LinearLayout blacklistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (blacklistEmpty == null) {
        break missingId;
      }

      id = R.id.blacklist_list;
      ListView blacklistList = ViewBindings.findChildViewById(rootView, id);
      if (blacklistList == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new FragmentBlacklistBinding((RelativeLayout) rootView, blacklistEmpty, blacklistList,
          preloader);
    }
    // Turns the int id into a resource name so the exception states which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
