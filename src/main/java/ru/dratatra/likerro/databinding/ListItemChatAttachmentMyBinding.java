/*
 * Maps the list_item_chat_attachment_my layout to a holder with three required children. Bind
 * looks them up in order and reports the first missing one. ListItemChatMyBinding calls this bind
 * on its attachment_0 child, so errors raised here can surface while that outer binding is built.
 * The root must be a FrameLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;

public final class ListItemChatAttachmentMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachPhotoTime;

  @NonNull
  public final ProgressBar chatAttachmentDownloadProgressView;

  @NonNull
  public final RoundedImageView chatAttachmentImageView;

  private ListItemChatAttachmentMyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachPhotoTime,
      @NonNull ProgressBar chatAttachmentDownloadProgressView,
      @NonNull RoundedImageView chatAttachmentImageView) {
    this.rootView = rootView;
    this.attachPhotoTime = attachPhotoTime;
    this.chatAttachmentDownloadProgressView = chatAttachmentDownloadProgressView;
    this.chatAttachmentImageView = chatAttachmentImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatAttachmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatAttachmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the new root and not parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.list_item_chat_attachment_my, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatAttachmentMyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // When this class is used as a nested binding, rootView is the outer layout's attachment_0
      // child, so these lookups search inside that child only.
      id = R.id.attach_photo_time;
      TextView attachPhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoTime == null) {
        break missingId;
      }

      id = R.id.chat_attachment_download_progress_view;
      ProgressBar chatAttachmentDownloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.chat_attachment_image_view;
      RoundedImageView chatAttachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentImageView == null) {
        break missingId;
      }

      // The FrameLayout cast needs the root to be a FrameLayout; when this class is nested, that
      // is the attachment_0 view of ListItemChatMyBinding.
      return new ListItemChatAttachmentMyBinding((FrameLayout) rootView, attachPhotoTime,
          chatAttachmentDownloadProgressView, chatAttachmentImageView);
    }
    // The id left by the break is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
