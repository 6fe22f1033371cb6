/*
 * Binds a ScrollView-rooted screen with buttons, text views, and a LinearLayout block, eight
 * children in all. The class gives typed, non-null access to each. The inflate overloads create
 * the tree and pass the root to bind. bind finds the children in a fixed order and constructs the
 * binding only when all eight are present. A missing child stops the process with a
 * NullPointerException that names its resource.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentEmailConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is typed as a TextView even though its ID ends in btn. The layout must declare a
   * TextView, or a subclass of it, at this ID.
   */
  @NonNull
  public final TextView changeEmailBtn;

  @NonNull
  public final Button mailBtn;

  @NonNull
  public final LinearLayout noMailBlock;

  @NonNull
  public final TextView noMailBtn;

  @NonNull
  public final TextView noMailCheckAddress;

  @NonNull
  public final Button resendBtn;

  @NonNull
  public final TextView sendedToEmail;

  @NonNull
  public final TextView text;

  /**
   * The arguments arrive in bind's lookup order. bind is the only caller, so every field is set
   * once and is never null.
   */
  private FragmentEmailConfirmBinding(@NonNull ScrollView rootView,
      @NonNull TextView changeEmailBtn, @NonNull Button mailBtn,
      @NonNull LinearLayout noMailBlock, @NonNull TextView noMailBtn,
      @NonNull TextView noMailCheckAddress, @NonNull Button resendBtn,
      @NonNull TextView sendedToEmail, @NonNull TextView text) {
    this.rootView = rootView;
    this.changeEmailBtn = changeEmailBtn;
    this.mailBtn = mailBtn;
    this.noMailBlock = noMailBlock;
    this.noMailBtn = noMailBtn;
    this.noMailCheckAddress = noMailCheckAddress;
    this.resendBtn = resendBtn;
    this.sendedToEmail = sendedToEmail;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses the parent only for layout parameters and returns the
    // ScrollView root itself. Attaching is handled by the next step.
    View root = inflater.inflate(R.layout.fragment_email_confirm, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first and then breaks out on null. The code after the block therefore
    // always knows which ID failed.
    missingId: {
      id = R.id.change_email_btn;
      TextView changeEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailBtn == null) {
        break missingId;
      }

      id = R.id.mail_btn;
      Button mailBtn = ViewBindings.findChildViewById(rootView, id);
      if (mailBtn == null) {
        break missingId;
      }

      id = R.id.no_mail_block;
      LinearLayout noMailBlock = ViewBindings.findChildViewById(rootView, id);
      if (noMailBlock == null) {
        break missingId;
      }

      id = R.id.no_mail_btn;
      TextView noMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (noMailBtn == null) {
        break missingId;
      }

      id = R.id.no_mail_check_address;
      TextView noMailCheckAddress = ViewBindings.findChildViewById(rootView, id);
      if (noMailCheckAddress == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      Button resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.sended_to_email;
      TextView sendedToEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendedToEmail == null) {
        break missingId;
      }

      // Lookups are limited to this root's subtree, so an ID such as text that appears in other
      // layouts still resolves to this screen's view.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed. The type of the root is never
      // checked before this point.
      return new FragmentEmailConfirmBinding((ScrollView) rootView, changeEmailBtn, mailBtn,
          noMailBlock, noMailBtn, noMailCheckAddress, resendBtn, sendedToEmail, text);
    }
    // For example, if the first six children are found but sended_to_email is missing, id holds
    // that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
