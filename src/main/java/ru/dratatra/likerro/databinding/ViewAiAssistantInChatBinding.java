/*
 * Wraps the view_ai_assistant_in_chat layout, a ConstraintLayout root with nineteen bound
 * children: five plain Views, four ImageViews, one ProgressBar and nine TextViews. The five btn
 * fields are typed View, so callers get only View methods on them without a cast. Either inflate
 * overload inflates the layout, optionally attaches it and passes the root to bind. bind then
 * either resolves every child or throws, so a returned binding never holds a null field.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewAiAssistantInChatBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout only after all nineteen child
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnGenerate;

  @NonNull
  public final View btnGenerateCover;

  @NonNull
  public final View btnTryAgain;

  @NonNull
  public final View btnTryAgainAds;

  @NonNull
  public final View btnUseReply;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGenerate;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivTryAgainAds;

  /**
   * This is the only ProgressBar child, and bind requires it like every other field, so the layout
   * must always contain it.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvSuggestedText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvTryAgainAds;

  @NonNull
  public final TextView tvTryAgainDescription;

  @NonNull
  public final TextView tvUseReply;

  /**
   * The parameters follow the field order exactly, and many share a type, so swapping two View or
   * two TextView arguments would still compile but bind the wrong views.
   */
  private ViewAiAssistantInChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnGenerate, @NonNull View btnGenerateCover, @NonNull View btnTryAgain,
      @NonNull View btnTryAgainAds, @NonNull View btnUseReply, @NonNull ImageView ivClose,
      @NonNull ImageView ivGenerate, @NonNull ImageView ivStar, @NonNull ImageView ivTryAgainAds,
      @NonNull ProgressBar progressbar, @NonNull TextView tvDescription,
      @NonNull TextView tvGenerate, @NonNull TextView tvGenerating,
      @NonNull TextView tvSuggestedText, @NonNull TextView tvTitle, @NonNull TextView tvTryAgain,
      @NonNull TextView tvTryAgainAds, @NonNull TextView tvTryAgainDescription,
      @NonNull TextView tvUseReply) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnGenerateCover = btnGenerateCover;
    this.btnTryAgain = btnTryAgain;
    this.btnTryAgainAds = btnTryAgainAds;
    this.btnUseReply = btnUseReply;
    this.ivClose = ivClose;
    this.ivGenerate = ivGenerate;
    this.ivStar = ivStar;
    this.ivTryAgainAds = ivTryAgainAds;
    this.progressbar = progressbar;
    this.tvDescription = tvDescription;
    this.tvGenerate = tvGenerate;
    this.tvGenerating = tvGenerating;
    this.tvSuggestedText = tvSuggestedText;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
    this.tvTryAgainAds = tvTryAgainAds;
    this.tvTryAgainDescription = tvTryAgainDescription;
    this.tvUseReply = tvUseReply;
  }

  /**
   * Returns the reference stored at construction, the very view that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAssistantInChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAssistantInChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by the addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ai_assistant_in_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAssistantInChatBinding bind(@NonNull View rootView) {
    int id;
    // There are nineteen lookups in field order, and each writes its ID to id before searching. On
    // the first null the labeled break leaves id on that view. For example, a missing progressbar
    // after nine found views reports progressbar's resource name.
    missingId: {
      id = R.id.btnGenerate;
      View btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnGenerateCover;
      View btnGenerateCover = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateCover == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      View btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btnTryAgainAds;
      View btnTryAgainAds = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgainAds == null) {
        break missingId;
      }

      id = R.id.btnUseReply;
      View btnUseReply = ViewBindings.findChildViewById(rootView, id);
      if (btnUseReply == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGenerate;
      ImageView ivGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerate == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivTryAgainAds;
      ImageView ivTryAgainAds = ViewBindings.findChildViewById(rootView, id);
      if (ivTryAgainAds == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The found view is cast to ProgressBar at this assignment, so a view with this ID of
      // another type throws ClassCastException instead of reaching the null check.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvSuggestedText;
      TextView tvSuggestedText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tvTryAgainAds;
      TextView tvTryAgainAds = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgainAds == null) {
        break missingId;
      }

      id = R.id.tvTryAgainDescription;
      TextView tvTryAgainDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgainDescription == null) {
        break missingId;
      }

      id = R.id.tvUseReply;
      TextView tvUseReply = ViewBindings.findChildViewById(rootView, id);
      if (tvUseReply == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so the constructor never receives null.
      return new ViewAiAssistantInChatBinding((ConstraintLayout) rootView, btnGenerate,
          btnGenerateCover, btnTryAgain, btnTryAgainAds, btnUseReply, ivClose, ivGenerate, ivStar,
          ivTryAgainAds, progressbar, tvDescription, tvGenerate, tvGenerating, tvSuggestedText,
          tvTitle, tvTryAgain, tvTryAgainAds, tvTryAgainDescription, tvUseReply);
    }
    // getResourceName turns the numeric ID into a "package:id/name" string for the exception, and
    // a failed bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
