/*
 * Shows the who-wanna-meet screen. It asks the server for the coin price of one product and places
 * a fragment built from that price in the content area, while a toolbar fragment shows the coin
 * box. Fragment commits are deferred between onPause and onResume through a pending value. A
 * failed request shows an error block whose retry button sends the request again. A handler loop
 * can reload an inline advert at a configurable interval and is stopped in onStop.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.fragment.WhoWannaMeetFragment;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import timber.log.Timber;

public class WhoWannaMeetActivity extends BaseActivity {
  /**
   * Read as milliseconds, and also the marker that no interval was stored.
   */
  private static int DEFAULT_AD_DELAY = 40000;
  /**
   * When set, the next onStart clears it and sends the price request again.
   */
  public static boolean sReloadFragment = false;
  @BindView(R.id.wwm_progress_view) View mProgressView;
  @BindView(R.id.request_error) View requestErrorBlock;
  @BindView(R.id.button_retry) Button buttonRetry;

  private Handler mAdHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      WhoWannaMeetActivity.this.loadInlineAdvertFromHandler();
      // Re-posting message 0 after each load makes the advert reload repeat until onStop removes
      // the message.
      mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
      return true;
    }
  });
  private FrameLayout mAdcontainer;
  private int mAdInlineDelay;
  /**
   * True from onPause until the next onResume, the span in which commitFragment stores the price
   * instead of committing.
   */
  private boolean mIsAfterSaveInstanceState;
  /**
   * Holds the last deferred price. A newer deferred price overwrites it, so at most one commit
   * happens on resume.
   */
  private Integer mPendingCoins;

  /**
   * Kept so commitFragment can tell a fresh start (null) from a recreation.
   */
  private Bundle mSavedInstanceState;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mSavedInstanceState = savedInstanceState;
    showBoxCoins();
    fetchProduct();

    buttonRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fetchProduct();
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "on_start");
    if (sReloadFragment) {
      sReloadFragment = false;
      fetchProduct();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mIsAfterSaveInstanceState = false;
    if (mPendingCoins != null) {
      int coins = mPendingCoins;
      // Cleared before the commit, so a later resume does not commit the same price again.
      mPendingCoins = null;
      commitFragment(coins);
    }
  }

  @Override
  protected void onPause() {
    mIsAfterSaveInstanceState = true;
    super.onPause();
  }

  /**
   * Responses that arrive while paused are committed on the next onResume. A recreated activity,
   * with a non-null saved state, adds nothing, because the fragment manager restores the earlier
   * fragment itself.
   */
  private void commitFragment(int coins) {
    if (mIsAfterSaveInstanceState) {
      mPendingCoins = coins;
      return;
    }

    // commitAllowingStateLoss still commits if the state was saved without onPause having set the
    // flag.
    if (mSavedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.content_frame, WhoWannaMeetFragment.newInstance(coins))
          .commitAllowingStateLoss();
    }
  }

  private void fetchProduct() {
    OapiRequest.Parameters params = new OapiRequest.Parameters();
    // The product id is sent as a fixed number.
    params.put("product", 13);
    OapiRequest req = new OapiRequest("billing.getCoinsPrice", params);
    req.send(new OapiRequest.OapiCallbackObject() {
      @Override
      public void onSuccess(JsonObject response) {
        requestErrorBlock.setVisibility(View.GONE);
        // A response without a coins field hides the error block but adds no fragment.
        if (response.has("coins")) commitFragment(response.get("coins").getAsInt());
      }

      @Override
      public void onError(OapiRequest.OapiError error) {
        Timber.e("error: " + error);
        requestErrorBlock.setVisibility(View.VISIBLE);
      }
    });
  }

  public void showBoxCoins() {
    // A plain commit, called from onCreate, before any state has been saved.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(false, false))
        .commit();
  }

  private void initInlineAd() {
    // Without a current user nothing is shown and the handler is never started.
    if (CurrentUserManager.getInstance().get() == null) return;

    boolean isVip = CurrentUserManager.getInstance().get().isVip();
    boolean inlineAdv = SharedPrefs.getInstance().getBoolean("showInlineAdvertInMutual", false);

    if (!isVip && inlineAdv) {
      mAdcontainer = (FrameLayout) findViewById(R.id.inline_ads_container);
      if (mAdcontainer == null) return;

      mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
      // A stored value other than the default is in seconds
      mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? mAdInlineDelay * 1000 : mAdInlineDelay;

      mAdcontainer.setVisibility(View.VISIBLE);
      // The first advert loads at once, and each later one follows after mAdInlineDelay.
      mAdHandler.sendEmptyMessage(0);
    }
  }

  private void loadInlineAdvertFromHandler() {
    InlineAdvertsLoaderProvider.getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.WANNAMEET_INLINE.getId())
        .init(this, this, mAdcontainer);
  }

  @Override
  protected void onStop() {
    if (mAdHandler != null) {
      // Removing the pending message breaks the reload loop. Nothing in this class restarts it
      // except initInlineAd.
      mAdHandler.removeMessages(0);
    }

    super.onStop();
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_who_wanna_meet;
  }

  @Override
  public int getSelfNavDrawerItem() {
    return BaseNavDrawerFragment.MENU_ITEM_WHO_WANNA_MEET;
  }
}
