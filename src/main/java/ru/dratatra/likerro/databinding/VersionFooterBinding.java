/*
 * Wraps the version_footer layout, a LinearLayout root with four TextView children kept in final
 * fields. Both inflate overloads end in bind, and bind can also take an already inflated view
 * directly. bind finds each child by resource ID in a fixed order and stops at the first one it
 * cannot find, so a returned binding always holds all four views.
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

public final class VersionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugBuild;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final TextView versionName;

  private VersionFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView debugBuild,
      @NonNull TextView userId, @NonNull TextView versionCode, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.debugBuild = debugBuild;
    this.userId = userId;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // left to the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.version_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionFooterBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps through the labeled block to one shared error path, and id keeps
    // the last ID tried, so if debugBuild is found but userId is not, the message names userId.
    missingId: {
      id = R.id.debugBuild;
      TextView debugBuild = ViewBindings.findChildViewById(rootView, id);
      if (debugBuild == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      return new VersionFooterBinding((LinearLayout) rootView, debugBuild, userId, versionCode,
          versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
