/*
 * Maps the list_item_chat_attachment layout, with its ten required children, to typed references.
 * Bind looks up each child in a fixed order and builds the holder only when all ten are present;
 * otherwise it reports the first missing id. ListItemChatOtherBinding also uses this bind on its
 * attachment_0 child, so that child must contain all ten views and be a FrameLayout. The root is
 * cast to FrameLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.TimerTextViewNew;

public final class ListItemChatAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachPhotoTime;

  @NonNull
  public final View bgPlayAds;

  @NonNull
  public final ProgressBar chatAttachmentDownloadProgressView;

  @NonNull
  public final RoundedImageView chatAttachmentImageView;

  @NonNull
  public final ConstraintLayout clNudesClosed;

  @NonNull
  public final ConstraintLayout clNudesOpened;

  @NonNull
  public final View ivPlayAds;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TimerTextViewNew tvNudesTimer;

  @NonNull
  public final TextView tvPlayAds;

  private ListItemChatAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachPhotoTime, @NonNull View bgPlayAds,
      @NonNull ProgressBar chatAttachmentDownloadProgressView,
      @NonNull RoundedImageView chatAttachmentImageView,
      @NonNull ConstraintLayout clNudesClosed, @NonNull ConstraintLayout clNudesOpened,
      @NonNull View ivPlayAds, @NonNull ImageView ivTimer,
      @NonNull TimerTextViewNew tvNudesTimer, @NonNull TextView tvPlayAds) {
    this.rootView = rootView;
    this.attachPhotoTime = attachPhotoTime;
    this.bgPlayAds = bgPlayAds;
    this.chatAttachmentDownloadProgressView = chatAttachmentDownloadProgressView;
    this.chatAttachmentImageView = chatAttachmentImageView;
    this.clNudesClosed = clNudesClosed;
    this.clNudesOpened = clNudesOpened;
    this.ivPlayAds = ivPlayAds;
    this.ivTimer = ivTimer;
    this.tvNudesTimer = tvNudesTimer;
    this.tvPlayAds = tvPlayAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the new root and parent only supplies layout
    // params; attaching happens below.
    View root = inflater.inflate(R.layout.list_item_chat_attachment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatAttachmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookup order sets which id the error names. For example, if both tvNudesTimer and
      // tvPlayAds are missing, the break at tvNudesTimer comes first, so only tvNudesTimer is
      // reported.
      id = R.id.attach_photo_time;
      TextView attachPhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoTime == null) {
        break missingId;
      }

      id = R.id.bgPlayAds;
      View bgPlayAds = ViewBindings.findChildViewById(rootView, id);
      if (bgPlayAds == null) {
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

      id = R.id.clNudesClosed;
      ConstraintLayout clNudesClosed = ViewBindings.findChildViewById(rootView, id);
      if (clNudesClosed == null) {
        break missingId;
      }

      id = R.id.clNudesOpened;
      ConstraintLayout clNudesOpened = ViewBindings.findChildViewById(rootView, id);
      if (clNudesOpened == null) {
        break missingId;
      }

      id = R.id.ivPlayAds;
      View ivPlayAds = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAds == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvNudesTimer;
      TimerTextViewNew tvNudesTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvNudesTimer == null) {
        break missingId;
      }

      id = R.id.tvPlayAds;
      TextView tvPlayAds = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAds == null) {
        break missingId;
      }

      // All ten children were found by this point; the cast still needs the root itself to be a
      // FrameLayout.
      return new ListItemChatAttachmentBinding((FrameLayout) rootView, attachPhotoTime, bgPlayAds,
          chatAttachmentDownloadProgressView, chatAttachmentImageView, clNudesClosed,
          clNudesOpened, ivPlayAds, ivTimer, tvNudesTimer, tvPlayAds);
    }
    // The label's break leaves id at the failed lookup, and the full resource name is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
