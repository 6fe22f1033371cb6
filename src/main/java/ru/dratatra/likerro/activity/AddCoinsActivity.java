/*
 * Runs the coin purchase screen. It fetches the coin product list from the server and fills up to
 * four product slots in either the default layout or the time-limited offer layout. It then asks
 * the billing helper for store prices and enables the buy button. The layout is chosen on every
 * call by whether the current user's offer time is positive, so initViews, setupCoinProducts,
 * setupPrices, resetSelection and buyProduct must all see the same answer. A tapped slot is marked
 * by giving it a background, and buyProduct reads those backgrounds to pick what to buy. The
 * screen also shows daily free-coin progress, resets it when a progress broadcast reports a
 * change, and can reload an inline advert on a timer.
 */
package ru.dratatra.likerro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galbelio.pojo.InApp;
import com.galbelio.pojo.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.models.products.ProductListCoins;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.services.Coins;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.billing.BillingExtended;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.widget.OfferCoinsXView;

public class AddCoinsActivity extends BaseActivity implements OfferCoinsXView.OnActionListener {
    /**
     * Delay in milliseconds used when no reload interval is stored; initInlineAd explains how
     * stored values are scaled.
     */
    private static int DEFAULT_AD_DELAY = 40000;
    /**
     * Store products kept in the same order as mCoinProducts, so index i here is meant to match
     * slot i on screen and in buyProduct.
     */
    private List<InApp> mSkuDetails = new ArrayList<>();
    @BindView(R.id.add_coins_product_progress_view)
    View mProductsProgressView;
    @BindView(R.id.add_coins_products_default)
    View mDefaultProductsView;
    @BindView(R.id.add_coins_products_offer_x)
    View mOfferXProductsView;
    /**
     * The four slot containers of the offer layout; a non-null background marks the selected one.
     */
    @BindViews({R.id.add_coins_offer_x_container_1, R.id.add_coins_offer_x_container_2,
            R.id.add_coins_offer_x_container_3, R.id.add_coins_offer_x_container_4})
    List<View> mOfferXCoinsContainers;
    @BindView(R.id.add_coins_product_retry_action_button)
    View mRetryActionView;
    @BindViews({R.id.title_1, R.id.title_2, R.id.title_3, R.id.title_4})
    List<TextView> mTitleViews;
    @BindViews({R.id.subtitle_1, R.id.subtitle_2, R.id.subtitle_3, R.id.subtitle_4})
    List<TextView> mSubtitleViews;
    @BindViews({R.id.price_1, R.id.price_2, R.id.price_3, R.id.price_4})
    List<TextView> mPriceViews;
    @BindViews({R.id.add_coins_offer_x_title_1, R.id.add_coins_offer_x_title_2, R.id.add_coins_offer_x_title_3, R.id.add_coins_offer_x_title_4})
    List<TextView> mOfferXTitleViews;
    @BindViews({R.id.add_coins_offer_x_subtitle_1, R.id.add_coins_offer_x_subtitle_2, R.id.add_coins_offer_x_subtitle_3, R.id.add_coins_offer_x_subtitle_4})
    List<TextView> mOfferXSubtitleViews;
    @BindViews({R.id.add_coins_offer_x_price_1, R.id.add_coins_offer_x_price_2, R.id.add_coins_offer_x_price_3, R.id.add_coins_offer_x_price_4})
    List<TextView> mOfferXPriceViews;
    @BindView(R.id.next)
    View mNextView;
    @BindViews({R.id.add_coins_container_1, R.id.add_coins_container_2, R.id.add_coins_container_3, R.id.add_coins_container_4})
    List<View> mCoinsContainers;
    @BindView(R.id.add_coins_offer_coins_x_view)
    OfferCoinsXView mOfferCoinsXView;
    /**
     * Products parsed from the server response; the list is replaced on each successful fetch.
     */
    private List<CoinProduct> mCoinProducts;
    private String mSource;
    /**
     * The current server request, kept so onDestroy can cancel it and the callbacks can ignore
     * results that arrive after cancellation.
     */
    private Call mCall;
    /**
     * When true, onNextClick returns without starting a purchase.
     */
    private boolean isBillingInProcessing = false;
    private ProductListCoins mProductListCoins;
    private BroadcastReceiver mCoinsProgressReceiver;
    private FrameLayout mAdcontainer;
    private int mAdInlineDelay;
    /**
     * A self-rescheduling timer: each message loads an advert and posts the next one after
     * mAdInlineDelay, so adverts keep reloading until pending messages with what 0 are removed.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadInlineAdvertFromHandler();
            // Reposting from inside the handler keeps the cycle going; removeMessages(0) in onStop
            // is what breaks it.
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });

    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getStringExtra("source") != null) {
            mSource = getIntent().getStringExtra("guess_who");
        }

        mDrawerToggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);

        // Order matters here: initViews picks the layout, then fetchProducts hides both layouts
        // and shows the progress view until prices arrive.
        initViews();
        fetchProducts();
        showBoxCoins();
        initCoinsProgressReceiver();
        initInlineAd();
    }

    public void showBoxCoins() {
        BoxCoinsInToolbarFragment boxCoinsInToolbarFragment =
            BoxCoinsInToolbarFragment.newInstance(false, true);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.coins_box_in_toolbar_holder, boxCoinsInToolbarFragment).commit();
    }

    private void initViews() {
        if (!isOfferXEnabled()) {
            // Default
            setTitle(R.string.buy_coins_screen_title);
            mDefaultProductsView.setVisibility(View.VISIBLE);
            mOfferXProductsView.setVisibility(View.INVISIBLE);
        } else {
            // OfferX
            setTitle(R.string.offer_buy_coins_screen_title);
            mDefaultProductsView.setVisibility(View.INVISIBLE);
            mOfferXProductsView.setVisibility(View.VISIBLE);
            initOfferCoinsXView(); //отображаем таймер
            // Adds the strike-through flag with OR, so any flags already set on each subtitle's
            // paint are kept.
            for (TextView v : mOfferXSubtitleViews) {
                v.setPaintFlags(v.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            }
        }
        
        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
        // Builds the progress text as current/max; for example, 3 of 5 gives "3/5".
        String progress = (currentUser.getDailyCoinsProgressCurrent()) + "/" + currentUser.getDailyCoinsProgressMax();
        int coinsDaily = currentUser.getCoinsDaily();

        mCoinsGetProgressText.setText(progress);
        mCoinsGetProgress.setMax(currentUser.getDailyCoinsProgressMax());
        mCoinsGetProgress.setProgress(currentUser.getDailyCoinsProgressCurrent());

        Resources resources = Likerro.getAppContext().getResources();

        // With a nonzero daily amount, the message includes a plural coin phrase and the time;
        // with zero it uses the shorter text, which has only the time.
        if (coinsDaily != 0) {
            String coinsDailyStr = resources.getQuantityString(
                    R.plurals.coins, coinsDaily, coinsDaily);
            mCoinsGetAdditionalInfo.setText(resources.getString(
                    R.string.get_coins_additional_info,
                    getFinalFreeCoinsTime(),
                    coinsDailyStr));
        } else {
            mCoinsGetAdditionalInfo.setText(resources.getString(
                    R.string.get_coins_additional_info_empty_coins,
                    getFinalFreeCoinsTime()));
        }
    }

    @BindView(R.id.coins_get_progress)
    ProgressBar mCoinsGetProgress;
    @BindView(R.id.coins_get_additional_info)
    TextView mCoinsGetAdditionalInfo;
    @BindView(R.id.coins_get_progress_text)
    TextView mCoinsGetProgressText;

    private String getFinalFreeCoinsTime() {
        // Converts the device's raw time zone offset, which excludes daylight saving, from
        // milliseconds to minutes and adds 1260 minutes. The result is a count of minutes past
        // midnight that can run past one day. For offset 0 this gives 1260 minutes, hour 21,
        // minute 0, and the result "21:00".
        int tzOffsetFromMSK = (TimeZone.getDefault().getRawOffset() / 60000) + 1260;

        int hour = tzOffsetFromMSK / 60;
        // Integer division truncates, so this is the value rounded down to whole hours, expressed
        // in minutes; subtracting it leaves the spare minutes. For an offset of +330 minutes the
        // total is 1590, the hour is 26, and the minute is 1590 - 1560 = 30.
        int minute = (tzOffsetFromMSK / 60 * 60);
        minute = tzOffsetFromMSK - minute; //минуты

        //предотвращаем перескок через сутки
        if (hour >= 24) {
            hour = hour - 24;
        }

        String strHour = "";
        String strMinute = "";

        // Zero-pads each part to two digits so the result is always HH:mm; for example, hour 2 and
        // minute 5 give "02:05".
        if (hour < 10) {
            strHour = "0";
        }
        strHour = strHour + hour;

        if (minute < 10) {
            strMinute = "0";
        }
        strMinute = strMinute + minute;

        return (strHour + ":" + strMinute);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "on_start");
    }

    @Override
    protected void onStop() {
        // Stops the advert reload cycle once the screen is no longer visible; any reload already
        // queued is dropped.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the call makes its callbacks return early instead of touching the views of a
        // destroyed screen.
        if (mCall != null) {
            mCall.cancel();
        }

        super.onDestroy();

        // Pairs with the registration in initCoinsProgressReceiver, which runs once from onCreate.
        unregisterReceiver(mCoinsProgressReceiver);
    }

    private void fetchProducts() {
        // Disables buying and retry and shows only the progress view until the request finishes;
        // setupPrices or onError undoes this.
        mNextView.setEnabled(false);
        mDefaultProductsView.setVisibility(View.INVISIBLE);
        mOfferXProductsView.setVisibility(View.INVISIBLE);
        mProductsProgressView.setVisibility(View.VISIBLE);
        mRetryActionView.setEnabled(false);

        mCall = new OapiRequest("meeting.getCoinsList").send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                // Guards against a result arriving after onDestroy has cancelled the call.
                if (mCall.isCanceled()) {
                    return;
                }

                mCoinProducts = new ArrayList<>();
                JsonArray responseArray = response.getAsJsonArray();

                // Each array element must be an object with string fields product_id, title and
                // subtitle.
                for (JsonElement object : responseArray) {
                    CoinProduct product = new CoinProduct();

                    product.productId = object.getAsJsonObject().get("product_id").getAsString();
                    product.title = object.getAsJsonObject().get("title").getAsString();
                    product.subtitle = object.getAsJsonObject().get("subtitle").getAsString();

                    mCoinProducts.add(product);
                }

                setupCoinProducts();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (mCall.isCanceled()) {
                    return;
                }

                // On failure the progress view is hidden and the retry button is shown and
                // enabled, which calls fetchProducts again; the buy button stays disabled.
                Toast.makeText(mProductsProgressView.getContext(), R.string.fetch_coins_price_error, Toast.LENGTH_SHORT).show();

                mProductsProgressView.setVisibility(View.INVISIBLE);
                mRetryActionView.setVisibility(View.VISIBLE);
                mRetryActionView.setEnabled(true);
            }
        });
    }

    /**
     * Установка товаров на экран покупки монет
     */
    private void setupCoinProducts() {
        boolean useOfferX = isOfferXEnabled();

        // Collects product ids in server order and puts titles into slot i of the active layout;
        // each bound view list has four entries, so the server list can hold at most four
        // products.
        List<String> ids = new ArrayList<>();

        for (int i = 0; i < mCoinProducts.size(); i++) {
            ids.add(mCoinProducts.get(i).productId);
            if (!useOfferX) {
                mTitleViews.get(i).setText(mCoinProducts.get(i).title);
                mSubtitleViews.get(i).setText(mCoinProducts.get(i).subtitle);
            } else {
                mOfferXTitleViews.get(i).setText(mCoinProducts.get(i).title);
                mOfferXSubtitleViews.get(i).setText(mCoinProducts.get(i).subtitle);
            }
        }
        // The first callback receives the store products or null; the second runs when billing is
        // unavailable and shows a popup. Both lambdas return null to satisfy their Kotlin return
        // type.
        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(ids, products -> {
            if (products != null) {
                mSkuDetails.clear();
                // Rebuilds mSkuDetails in server order by matching ids; a server product with no
                // store match is left out, and the order of the store list does not matter.
                for (CoinProduct coinProduct: mCoinProducts) {
                    for (Product iapProduct: products) {
                        if (coinProduct.productId.equals(iapProduct.getId())) {
                            mSkuDetails.add((InApp) iapProduct);
                            break;
                        }
                    }
                }
                // When products is null nothing changes, so the screen stays on the progress view
                // with buying disabled.
                setupPrices();
            }
            return null;
        }, () -> {
            BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(this);
            return null;
        });
    }

    private void setupPrices() {
        boolean useOfferX = isOfferXEnabled();
        // Price i goes to slot i of the active layout.
        for (int i = 0; i < mSkuDetails.size(); i++) {
            String price = mSkuDetails.get(i).getOffer().getPrice();
            List<TextView> priceViews = !useOfferX ? mPriceViews : mOfferXPriceViews;
            priceViews.get(i).setText(price);
        }

        mNextView.setEnabled(true);
        // Only here is the product layout made visible again after fetchProducts hid it.
        View productsView = !isOfferXEnabled() ? mDefaultProductsView : mOfferXProductsView;
        productsView.setVisibility(View.VISIBLE);
        mProductsProgressView.setVisibility(View.INVISIBLE);
        mRetryActionView.setVisibility(View.INVISIBLE);
    }

    private void resetSelection() {
        // Clears the selection marker on every slot of the active layout before a new one is
        // marked.
        List<View> coinsContainers = !isOfferXEnabled() ? mCoinsContainers : mOfferXCoinsContainers;
        for (View container : coinsContainers) {
            container.setBackground(null);
        }
    }

    /**
     * Slot 1 gets a different background from the other slots, but any non-null background counts
     * as selected in buyProduct.
     */
    @OnClick({R.id.add_coins_offer_x_container_1, R.id.add_coins_container_1})
    public void onAddCoinsContainer1Click(View view) {
        resetSelection();
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_item_product");
        view.setBackgroundResource(R.drawable.bg_add_coins_popular);
    }

    @OnClick({R.id.add_coins_offer_x_container_2, R.id.add_coins_offer_x_container_3, R.id.add_coins_offer_x_container_4,
            R.id.add_coins_container_2, R.id.add_coins_container_3, R.id.add_coins_container_4})
    public void onAddCoinsContainerClick(View view) {
        resetSelection();
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_item_product");
        view.setBackgroundResource(R.drawable.bg_add_coins);
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        if (isBillingInProcessing) {
            return;
        }

        buyProduct();
    }

    private void buyProduct() {
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_next_btn");

        List<View> coinsContainers = !isOfferXEnabled() ? mCoinsContainers : mOfferXCoinsContainers;
        // The first slot with a non-null background is taken as the selection; if none was tapped,
        // the first product is bought.
        int selectedPosition = 0;
        for (int i = 0; i < coinsContainers.size(); i++) {
            if (coinsContainers.get(i).getBackground() != null) {
                selectedPosition = i;
                break;
            }
        }

        // Returns without buying when no price was loaded for that slot, for example when fewer
        // store products matched than there are slots.
        if (selectedPosition >= mSkuDetails.size()) {
            return;
        }

        HashMap analyticsExtras = new HashMap<>();
        // On success it broadcasts the user's current coin count through Coins and closes the
        // screen; on failure a toast is shown and the screen stays open.
        BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(this, analyticsExtras, mSkuDetails.get(selectedPosition), purchaseId -> {
            if (CurrentUserManager.getInstance().exists()) {
                Coins.sendCoinsCountChangesToBroadcast(0, CurrentUserManager.getInstance().get().getCoins());
            }
            finish();
            return null;
        }, billingResult -> {
            Toast.makeText(this, R.string.purchase_cancelled, Toast.LENGTH_LONG).show();
            return null;
        });
    }

    @OnClick(R.id.add_coins_product_retry_action_button)
    public void onRetryFetchProducts(View view) {
        fetchProducts();
    }

    @OnClick(R.id.rate_now_colored_btn)
    public void gotoGameActivity(View view) {
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_rate_btn");
        // Opens the main screen with a "navigate" extra of "cards".
        Intent intent = new Intent(this, LikerroMainActivity.class);
        intent.putExtra("navigate", "cards");
        startActivityWithReferrer(intent);
    }

    @Override
    public void onOfferCoinsXTimeExpired() {
        // initViews and fetchProducts re-evaluate isOfferXEnabled, so the layout that matches the
        // user's offer time at this moment is rebuilt and its prices reloaded; the timer view is
        // then hidden.
        initViews();
        fetchProducts();
        mOfferCoinsXView.hide();
    }

    @Override
    public void onActionClick(View view) {
        // Nothing
    }

    private boolean isOfferXEnabled() {
        // Every layout choice in this class goes through here, and each call reads the current
        // user again.
        return CurrentUserManager.getInstance().get().getOfferCoinsXTime() > 0;
    }

    private void initOfferCoinsXView() {
        // The listener is set only in the offer case, so onOfferCoinsXTimeExpired comes only from
        // the offer timer.
        if (isOfferXEnabled()) {
            mOfferCoinsXView.setOnActionListener(this);
            mOfferCoinsXView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A plain holder for one server product entry; its fields are filled in fetchProducts.
     */
    private static class CoinProduct {
        String productId;
        String title;
        String subtitle;
    }

    /**
     * Result codes for coin operations: negative values are errors and 1 is success.
     */
    public static final class CoinsResultCode {
        /**
         * У юзера недостаточно денег на счете
         */

        public static final int COINS_RESULT_ERROR_NO_MONEY = -1;

        /**
         * Пришли не все данные для добавления монет
         */
        public static final int COINS_RESULT_ERROR_ADD = -2;

        /**
         * Ошибка выполнения запроса (ответ от сервера, запрос не был скомпилирован/создан)
         */
        public static final int COINS_RESULT_ERROR = -3;

        /**
         * Ошибка закачке фото
         */
        public static final int COINS_RESULT_ERROR_UPLOAD_PHOTO = -4;

        /**
         * Фото отправлено и находится на модерации, повторно отправлять не нужно.
         */
        public static final int COINS_RESULT_ERROR_PHOTO_ON_MODERATION = -5;

        /**
         * Оплата монетами прошла нормально или замене фотки на аватарке
         */
        public static final int COINS_RESULT_OK = 1;
    }

    protected void initCoinsProgressReceiver()
    {
        if (mCoinsProgressReceiver == null) {
            // The receiver is created once and reused, while the registration below runs on every
            // call.
            mCoinsProgressReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // Both values default to 0 when missing, so a broadcast without them
                        // counts as no change.
                        int coinsProgressBefore = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE");
                        int coinsProgressAfter = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER");

                        UserModelCurrent user = CurrentUserManager.getInstance().get();
                        // Any change resets the displayed progress to zero and shows the
                        // empty-coins message, without reading progress from the user model.
                        if (coinsProgressBefore != coinsProgressAfter) {
                            String progress = (0) + "/" + user.getDailyCoinsProgressMax();
                            Resources resources = Likerro.getAppContext().getResources();

                            Log.i("===timezone", TimeZone.getDefault().getID());

                            mCoinsGetProgress.setProgress(0);
                            mCoinsGetProgressText.setText(progress);
                            mCoinsGetAdditionalInfo.setText(resources.getString(
                                    R.string.get_coins_additional_info_empty_coins,
                                    getFinalFreeCoinsTime()));
                        }
                    }
                }
            };
        }
        // The action string is the channel name, and the extras keys above use the same prefix.
        final IntentFilter intentFilter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS");
        ContextCompat.registerReceiver(this, mCoinsProgressReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    private void initInlineAd() {
        // No advert is set up when there is no current user.
        if (CurrentUserManager.getInstance().get() == null) {
            return;
        }

        boolean goodPeople = CurrentUserManager.getInstance().get().isVip();
        boolean isShow = SharedPrefs.getInstance().getBoolean("showInlineAdvertInCoins", false);

        // Adverts show only for non-VIP users and only when the stored flag allows it; the layout
        // must also contain the container.
        if (!goodPeople && isShow) {
            if ((mAdcontainer = findViewById(R.id.inline_ads_container)) == null)
                return;

            mAdcontainer.setVisibility(View.VISIBLE);
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // A stored value other than the default is read as seconds and scaled to milliseconds,
            // so 30 becomes 30000; the default 40000 is already in milliseconds and is kept as is.
            mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? mAdInlineDelay * 1000 : mAdInlineDelay;
            // Sends the first message at once; the handler then loads an advert and schedules the
            // repeats.
            mAdHandler.sendEmptyMessage(0);
        }
    }

    private void loadInlineAdvertFromHandler() {
        // Looks up the loader for the add-coins inline placement and starts it, passing this
        // activity twice along with mAdcontainer.
        InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId())
                .init(this, this, mAdcontainer);
    }
}
