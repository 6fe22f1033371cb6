/*
 * Exposes the two required children of R.layout.activity_instagram_login, a WebView and a
 * ProgressBar under a FrameLayout root. inflate creates the tree and hands it to bind. bind checks
 * both ids in order, throws NullPointerException naming the first missing one, and otherwise
 * builds the binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityInstagramLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewInstagramLogin;

  @NonNull
  public final ProgressBar webViewInstagramPreloader;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private ActivityInstagramLoginBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webViewInstagramLogin, @NonNull ProgressBar webViewInstagramPreloader) {
    this.rootView = rootView;
    this.webViewInstagramLogin = webViewInstagramLogin;
    this.webViewInstagramPreloader = webViewInstagramPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params here; whether the root joins it is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.activity_instagram_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstagramLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.web_view_instagram_login;
      WebView webViewInstagramLogin = ViewBindings.findChildViewById(rootView, id);
      if (webViewInstagramLogin == null) {
        break missingId;
      }

      id = R.id.web_view_instagram_preloader;
      ProgressBar webViewInstagramPreloader = ViewBindings.findChildViewById(rootView, id);
      if (webViewInstagramPreloader == null) {
        break missingId;
      }

      return new ActivityInstagramLoginBinding((FrameLayout) rootView, webViewInstagramLogin,
          webViewInstagramPreloader);
    }
    // If the WebView is found but the ProgressBar is not, id holds web_view_instagram_preloader
    // and the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
