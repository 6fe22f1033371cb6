/*
 * Holds typed references to the four required views of R.layout.activity_image_viewer_chat, a
 * FrameLayout tree whose image child is a PhotoView from the chrisbanes photoview library. inflate
 * builds the tree and passes it to bind. bind resolves close_btn, imageView,
 * image_viewer_chat_main_content and image_viewer_preloader in that order and throws on the first
 * absent one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import ru.dratatra.likerro.R;

public final class ActivityImageViewerChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * Typed as PhotoView, so bind fails with ClassCastException if the view with R.id.imageView is a
   * plain ImageView or any other class.
   */
  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final FrameLayout imageViewerChatMainContent;

  @NonNull
  public final ProgressBar imageViewerPreloader;

  private ActivityImageViewerChatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull PhotoView imageView,
      @NonNull FrameLayout imageViewerChatMainContent, @NonNull ProgressBar imageViewerPreloader) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imageView = imageView;
    this.imageViewerChatMainContent = imageViewerChatMainContent;
    this.imageViewerPreloader = imageViewerPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_viewer_chat, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_viewer_chat_main_content;
      FrameLayout imageViewerChatMainContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerChatMainContent == null) {
        break missingId;
      }

      id = R.id.image_viewer_preloader;
      ProgressBar imageViewerPreloader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerPreloader == null) {
        break missingId;
      }

      // Succeeds only if rootView itself is a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityImageViewerChatBinding((FrameLayout) rootView, closeBtn, imageView,
          imageViewerChatMainContent, imageViewerPreloader);
    }
    // id names the first lookup that returned null, such as image_viewer_preloader when only that
    // view is missing, and getResourceName turns it into the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
