/*
 * Binds the Instagram promo fragment's connect view and sends its clicks to connectIg through a
 * debouncing listener. Unbind nulls the field and detaches the listener. The view is also kept in
 * igConnectView so the listener can still be removed after the fragment field is cleared.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class InstagramPromoPopupFragment_ViewBinding implements Unbinder {
  private InstagramPromoPopupFragment target;

  private View igConnectView;

  public InstagramPromoPopupFragment_ViewBinding(final InstagramPromoPopupFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: binding throws if the layout lacks this id, and the message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.instagram_promo_connect, "field 'igConnect' and method 'connectIg'");
    target.igConnect = view;
    igConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.connectIg();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramPromoPopupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igConnect = null;

    // Detaching the listener stops later clicks from reaching a fragment whose bindings are gone.
    igConnectView.setOnClickListener(null);
    igConnectView = null;
  }
}
