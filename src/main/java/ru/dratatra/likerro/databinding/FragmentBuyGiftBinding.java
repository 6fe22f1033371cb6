/*
 * Binds the views of the fragment_buy_gift layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up four required children by id and stores them, with
 * the root, in a new immutable instance. bind also accepts a tree inflated elsewhere. The first
 * absent child stops binding with a NullPointerException naming that id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentBuyGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final FrameLayout buttonActionWrap;

  @NonNull
  public final ProgressBar buyGiftBuyProgressView;

  @NonNull
  public final ListView productList;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private FragmentBuyGiftBinding(@NonNull View rootView, @NonNull Button buttonAction,
      @NonNull FrameLayout buttonActionWrap, @NonNull ProgressBar buyGiftBuyProgressView,
      @NonNull ListView productList) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonActionWrap = buttonActionWrap;
    this.buyGiftBuyProgressView = buyGiftBuyProgressView;
    this.productList = productList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the root
    // keeps none from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view. Attaching separately below keeps bind receiving the layout's own
    // root, because with attachToRoot true inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_buy_gift, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_action_wrap;
      FrameLayout buttonActionWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionWrap == null) {
        break missingId;
      }

      id = R.id.buy_gift_buy_progress_view;
      ProgressBar buyGiftBuyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (buyGiftBuyProgressView == null) {
        break missingId;
      }

      id = R.id.productList;
      ListView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      return new FragmentBuyGiftBinding(rootView, buttonAction, buttonActionWrap,
          buyGiftBuyProgressView, productList);
    }
    // id still holds the lookup that failed, because each step assigns it before searching. For
    // example, if only productList is absent, the first three lookups succeed and this resolves
    // R.id.productList to a name such as ru.dratatra.likerro:id/productList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
