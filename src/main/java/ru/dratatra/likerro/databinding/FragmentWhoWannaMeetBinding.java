/*
 * Gives typed access to the fragment_who_wanna_meet layout: a list with two empty-state
 * containers, a preloader with a progress bar, a header, and the views shown to non-VIP users.
 * inflate builds the tree from the layout and delegates to bind. bind checks nine required ids in
 * sequence and constructs the binding only when all are present; the first missing one aborts with
 * an exception naming it. After construction the references are fixed, and getRoot exposes the
 * FrameLayout that holds them all.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentWhoWannaMeetBinding implements ViewBinding {
  /**
   * The FrameLayout root; bind casts the view it is given to this type before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout motivationForNonVip;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView revealAll;

  @NonNull
  public final Button vipActivationBtn;

  @NonNull
  public final LinearLayout wwmHeader;

  @NonNull
  public final ListView wwmList;

  /**
   * Separate from wwmListEmptyNoPhoto; both are required, so the layout must contain both
   * empty-state containers.
   */
  @NonNull
  public final FrameLayout wwmListEmpty;

  @NonNull
  public final FrameLayout wwmListEmptyNoPhoto;

  private FragmentWhoWannaMeetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout motivationForNonVip, @NonNull LinearLayout preloader,
      @NonNull ProgressBar progressBar, @NonNull TextView revealAll,
      @NonNull Button vipActivationBtn, @NonNull LinearLayout wwmHeader,
      @NonNull ListView wwmList, @NonNull FrameLayout wwmListEmpty,
      @NonNull FrameLayout wwmListEmptyNoPhoto) {
    this.rootView = rootView;
    this.motivationForNonVip = motivationForNonVip;
    this.preloader = preloader;
    this.progressBar = progressBar;
    this.revealAll = revealAll;
    this.vipActivationBtn = vipActivationBtn;
    this.wwmHeader = wwmHeader;
    this.wwmList = wwmList;
    this.wwmListEmpty = wwmListEmpty;
    this.wwmListEmptyNoPhoto = wwmListEmptyNoPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root itself. The
    // optional addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_who_wanna_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoWannaMeetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    // Each lookup overwrites id before searching, so at a break id names the view that failed. If
    // both preloader and wwm_list are absent, the message names preloader, because it is checked
    // first.
    missingId: {
      id = R.id.motivation_for_non_vip;
      LinearLayout motivationForNonVip = ViewBindings.findChildViewById(rootView, id);
      if (motivationForNonVip == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reveal_all;
      TextView revealAll = ViewBindings.findChildViewById(rootView, id);
      if (revealAll == null) {
        break missingId;
      }

      id = R.id.vip_activation_btn;
      Button vipActivationBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipActivationBtn == null) {
        break missingId;
      }

      id = R.id.wwm_header;
      LinearLayout wwmHeader = ViewBindings.findChildViewById(rootView, id);
      if (wwmHeader == null) {
        break missingId;
      }

      id = R.id.wwm_list;
      ListView wwmList = ViewBindings.findChildViewById(rootView, id);
      if (wwmList == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty;
      FrameLayout wwmListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmpty == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty_no_photo;
      FrameLayout wwmListEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmptyNoPhoto == null) {
        break missingId;
      }

      // Runs only when all nine views were found; a root that is not a FrameLayout still fails
      // here with ClassCastException.
      return new FragmentWhoWannaMeetBinding((FrameLayout) rootView, motivationForNonVip, preloader,
          progressBar, revealAll, vipActivationBtn, wwmHeader, wwmList, wwmListEmpty,
          wwmListEmptyNoPhoto);
    }
    // Maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
