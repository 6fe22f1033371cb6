/*
 * Connects AddCoinsActivity's fields and click handlers to the views of its layout, and later
 * undoes that connection. The constructor looks up each view by id under a root view. It stores
 * single views and four-element lists on the activity, and attaches debounced click listeners that
 * call back into activity methods. The views that carry listeners are also kept in private fields
 * here. unbind clears the activity fields, detaches those listeners and then delegates to the base
 * binding, and it succeeds only once per instance.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.likerro.widget.OfferCoinsXView;

public class AddCoinsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind sets it to null, which also marks this binding as
   * already released.
   */
  private AddCoinsActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so unbind can remove
   * exactly those listeners; they are set once in the constructor and nulled in unbind.
   */
  private View view7f0a00b5;

  private View view7f0a0769;

  private View view7f0a009f;

  private View view7f0a00a4;

  private View view7f0a00a0;

  private View view7f0a00a1;

  private View view7f0a00a2;

  private View view7f0a00a5;

  private View view7f0a00a6;

  private View view7f0a00a7;

  private View view7f0a0432;

  /**
   * Uses the activity window's decor view as the lookup root, so every id below must resolve
   * somewhere in the activity's whole view hierarchy.
   */
  public AddCoinsActivity_ViewBinding(AddCoinsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCoinsActivity_ViewBinding(final AddCoinsActivity target, View source) {
    // The base binding runs first, binding whatever the parent class declares before this class
    // binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, quoting the description
    // string in the message, so after a successful constructor none of these fields is null.
    target.mDefaultProductsView = Utils.findRequiredView(source, R.id.add_coins_products_default, "field 'mDefaultProductsView'");
    target.mOfferXProductsView = Utils.findRequiredView(source, R.id.add_coins_products_offer_x, "field 'mOfferXProductsView'");
    target.mProductsProgressView = Utils.findRequiredView(source, R.id.add_coins_product_progress_view, "field 'mProductsProgressView'");
    // The retry button is both stored on the activity and given a listener, and the clicked view
    // is passed on to onRetryFetchProducts.
    view = Utils.findRequiredView(source, R.id.add_coins_product_retry_action_button, "field 'mRetryActionView' and method 'onRetryFetchProducts'");
    target.mRetryActionView = view;
    view7f0a00b5 = view;
    // DebouncingOnClickListener instances share one enabled flag, so after any debounced click,
    // further clicks on any of these views are ignored until the main thread posts the flag back
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryFetchProducts(p0);
      }
    });
    target.mCoinsGetProgressText = Utils.findRequiredViewAsType(source, R.id.coins_get_progress_text, "field 'mCoinsGetProgressText'", TextView.class);
    target.mCoinsGetProgress = Utils.findRequiredViewAsType(source, R.id.coins_get_progress, "field 'mCoinsGetProgress'", ProgressBar.class);
    target.mCoinsGetAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.coins_get_additional_info, "field 'mCoinsGetAdditionalInfo'", TextView.class);
    target.mOfferCoinsXView = Utils.findRequiredViewAsType(source, R.id.add_coins_offer_coins_x_view, "field 'mOfferCoinsXView'", OfferCoinsXView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextView' and method 'onNextClick'");
    target.mNextView = view;
    view7f0a0769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers here, onNextClick takes no argument, so the clicked view is
        // dropped.
        target.onNextClick();
      }
    });
    // The first container of both the default and offer x sets goes to onAddCoinsContainer1Click,
    // while containers 2 to 4 of both sets go to onAddCoinsContainerClick; every container handler
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.add_coins_container_1, "method 'onAddCoinsContainer1Click'");
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainer1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_1, "method 'onAddCoinsContainer1Click'");
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainer1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_container_2, "method 'onAddCoinsContainerClick'");
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_container_3, "method 'onAddCoinsContainerClick'");
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_container_4, "method 'onAddCoinsContainerClick'");
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_2, "method 'onAddCoinsContainerClick'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_3, "method 'onAddCoinsContainerClick'");
    view7f0a00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_4, "method 'onAddCoinsContainerClick'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCoinsContainerClick(p0);
      }
    });
    // The get coins button is not stored on the activity; it is only kept here so its listener can
    // be removed in unbind.
    view = Utils.findRequiredView(source, R.id.get_coins_action_button, "method 'gotoGameActivity'");
    view7f0a0432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGameActivity(p0);
      }
    });
    // listFilteringNull drops null entries, but the required lookups never return null, so each
    // list holds exactly four views ordered by their id suffix, index 0 for title_1 through index
    // 3 for title_4; the price and subtitle lists below use the same indexing.
    target.mTitleViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.title_3, "field 'mTitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.title_4, "field 'mTitleViews'", TextView.class));
    target.mPriceViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.price_1, "field 'mPriceViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.price_2, "field 'mPriceViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.price_3, "field 'mPriceViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.price_4, "field 'mPriceViews'", TextView.class));
    target.mSubtitleViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.subtitle_1, "field 'mSubtitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.subtitle_2, "field 'mSubtitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.subtitle_3, "field 'mSubtitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.subtitle_4, "field 'mSubtitleViews'", TextView.class));
    // The container ids are looked up a second time here. In the same root the same id resolves to
    // the same view as above, so these list entries are the views that already carry click
    // listeners.
    target.mCoinsContainers = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.add_coins_container_1, "field 'mCoinsContainers'"), Utils.findRequiredView(source, R.id.add_coins_container_2, "field 'mCoinsContainers'"), Utils.findRequiredView(source, R.id.add_coins_container_3, "field 'mCoinsContainers'"), Utils.findRequiredView(source, R.id.add_coins_container_4, "field 'mCoinsContainers'"));
    target.mOfferXTitleViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_1, "field 'mOfferXTitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_2, "field 'mOfferXTitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_3, "field 'mOfferXTitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_4, "field 'mOfferXTitleViews'", TextView.class));
    target.mOfferXPriceViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_1, "field 'mOfferXPriceViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_2, "field 'mOfferXPriceViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_3, "field 'mOfferXPriceViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_4, "field 'mOfferXPriceViews'", TextView.class));
    target.mOfferXSubtitleViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_1, "field 'mOfferXSubtitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_2, "field 'mOfferXSubtitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_3, "field 'mOfferXSubtitleViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_4, "field 'mOfferXSubtitleViews'", TextView.class));
    target.mOfferXCoinsContainers = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.add_coins_offer_x_container_1, "field 'mOfferXCoinsContainers'"), Utils.findRequiredView(source, R.id.add_coins_offer_x_container_2, "field 'mOfferXCoinsContainers'"), Utils.findRequiredView(source, R.id.add_coins_offer_x_container_3, "field 'mOfferXCoinsContainers'"), Utils.findRequiredView(source, R.id.add_coins_offer_x_container_4, "field 'mOfferXCoinsContainers'"));
  }

  @Override
  public void unbind() {
    AddCoinsActivity target = this.target;
    // A second call fails fast because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views of the layout being
    // released.
    target.mDefaultProductsView = null;
    target.mOfferXProductsView = null;
    target.mProductsProgressView = null;
    target.mRetryActionView = null;
    target.mCoinsGetProgressText = null;
    target.mCoinsGetProgress = null;
    target.mCoinsGetAdditionalInfo = null;
    target.mOfferCoinsXView = null;
    target.mNextView = null;
    target.mTitleViews = null;
    target.mPriceViews = null;
    target.mSubtitleViews = null;
    target.mCoinsContainers = null;
    target.mOfferXTitleViews = null;
    target.mOfferXPriceViews = null;
    target.mOfferXSubtitleViews = null;
    target.mOfferXCoinsContainers = null;

    // Listeners are removed only from the views kept in this binding; the container views held in
    // the lists lose their listeners through these same fields.
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a0769.setOnClickListener(null);
    view7f0a0769 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a0432.setOnClickListener(null);
    view7f0a0432 = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
