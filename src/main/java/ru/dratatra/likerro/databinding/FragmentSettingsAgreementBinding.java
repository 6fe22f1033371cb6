/*
 * Binds the fragment_settings_agreement layout, a RelativeLayout root with a WebView and a
 * ProgressBar, into a holder with typed fields. inflate creates the tree and calls bind, which
 * finds both children by id and throws, naming the first absent one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSettingsAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webViewAgreement;

  @NonNull
  public final ProgressBar webViewProgress;

  private FragmentSettingsAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webViewAgreement, @NonNull ProgressBar webViewProgress) {
    this.rootView = rootView;
    this.webViewAgreement = webViewAgreement;
    this.webViewProgress = webViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; it receives the view in
    // the next step if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.webViewAgreement;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // routes control to the break.
      WebView webViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (webViewAgreement == null) {
        break missingId;
      }

      id = R.id.webViewProgress;
      ProgressBar webViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgress == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so the holder's fields are never null.
      return new FragmentSettingsAgreementBinding((RelativeLayout) rootView, webViewAgreement,
          webViewProgress);
    }
    // id holds the lookup that failed, since each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
