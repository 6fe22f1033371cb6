/*
 * Shows a VIP screen that either describes the user's current subscription or offers subscription
 * products to buy. Once the view is created, the VIP state provider is queried: a status other
 * than "empty" inflates a status layout with warnings and a button to the store's subscription
 * page, while "empty" builds a product grid, loads product ids from the server and then their
 * billing details. Selecting a product updates the buy button and stores price and period strings
 * in shared preferences, which the status footer later reads. The buy button starts a billing flow
 * guarded by a lock flag, and a finished flow refreshes the current user and reloads the host
 * activity. onResume repeats the state query so that a new subscription replaces the purchase
 * screen.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbelio.pojo.Product;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.adapter.BuyVipAdapter;
import ru.dratatra.likerro.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.VipActiveStateModel;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.VipActiveStateHelper;
import ru.dratatra.likerro.utils.VipSourcesHelper;
import ru.dratatra.likerro.utils.VipSubscriptionOurStatHelper;
import ru.dratatra.likerro.utils.VipSubscriptionPndHelper;
import ru.dratatra.likerro.utils.billing.BillingExtended;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

import rx.functions.Action1;

public class VipStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    private static final int ACTIVITY_RESULT_CODE_PURCHASE = 1001;
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;
    public static final String PARAM_BUY_TRIAL = "VipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "VipStatusFragment.PARAM_IS_REDIRECT";
    public static final String PARAM_SOURCE = "VipStatusFragment.PARAM_SOURCE";

    /**
     * Source constants passed in through PARAM_SOURCE. They are mapped to statistics sources by
     * VipSourcesHelper and also used as suffixes of counter keys.
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_WWM = 1;
    public static final int SOURCE_CHAT_READ = 2;
    public static final int SOURCE_OTHER_PROFILE = 3;
    public static final int SOURCE_SETTINGS = 4;
    public static final int SOURCE_PROFILE = 5;
    public static final int SOURCE_CHAT_NO_MSGS = 6;
    public static final int SOURCE_CARD = 7;
    public static final int SOURCE_BLOCK_CARD = 8;
    public static final int SOURCE_BANNER = 9;
    public static final int SOURCE_ADVERT = 10;

    /**
     * One-shot request to buy the trial as soon as products load. It is cleared at that moment so
     * that a later reload does not buy again.
     */
    private boolean mIsBuyTrial = false;
    Button mProductBuyButton;
    FrameLayout mProgressBar;
    private BuyVipAdapter mAdapter;
    /**
     * Product the buy button acts on. It is set by the default selection after loading and by the
     * adapter's selection listener, and stays null until one of those runs.
     */
    private ProductVip mActionProduct;
    private RecyclerView mRecyclerView;
    private View requestErrorBlock;
    View btnActionWrap;
    /**
     * Placement id sent with every statistics event from this screen.
     */
    private final String PAYWALL_ID = "paywall_base";
    /**
     * One of the SOURCE_ constants. For example SOURCE_OTHER_PROFILE (3) yields the counter keys
     * "vs_buy_shows_3" and "vs_purchases_3".
     */
    private int mFromPlace = 0;
    private boolean mIsRedirect;
    /**
     * Subscription details returned by billing for the latest product load; getProduct searches
     * this list by SKU.
     */
    private List<Subscription> mVipProducts = new ArrayList<>();
    private VipActiveStateModel mVipStateModel;
    /**
     * Set while a billing flow is running so that repeated taps cannot start a second purchase.
     */
    private boolean lockBuyButtons;

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    /**
     * Packs the three options into the arguments bundle. onCreate reads them back, so the fragment
     * must be built with arguments like these; getArguments() returns null otherwise.
     */
    public static VipStatusFragment newInstance(boolean buyTrial, int fromPlace, boolean isRedirect) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, buyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt(PARAM_SOURCE, fromPlace);

        VipStatusFragment fragment = new VipStatusFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults here only cover missing keys, not a missing bundle.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt(PARAM_SOURCE, SOURCE_UNKNOWN);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        lockBuyButtons = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The screen content depends on the asynchronous VIP state. Nothing is inflated into the
        // main frame until the provider answers, and the host activity is closed if the request
        // fails.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                handleVipState(mVipStateModel, view);
            }

            @Override
            public void onFailure() {
                if(getActivity() != null)
                getActivity().finish();
            }
        });
    }

    /**
     * Routes on the status string alone: "empty" means the purchase screen, and any other value
     * means the subscription status screen.
     */
    private void handleVipState(VipActiveStateModel state, View view){
        if(!state.getStatus().equals("empty")){
            // Есть подписка, выводим информацию о ней
            handleSubscriptionState(state, view);
        } else {
            // Подписки нет, выводим продукты для покупки
            handleEmptyState(state, view);
        }
    }

    /**
     * Fills the main frame with a layout chosen by status. A detached fragment does nothing, and a
     * null root view closes the activity instead. This method is called both on first load and
     * from onResume, so it clears the frame before adding the new view.
     */
    private void handleSubscriptionState(VipActiveStateModel state, View view){
        if(getBaseActivity() == null)
            return;

        if(view == null){
            if(getBaseActivity() != null)
                getBaseActivity().finish();

            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            }
        }

        TextView customToolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        customToolbarTitle.setText(R.string.title_fragment_vip);
        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        FrameLayout targetFrame = view.findViewById(R.id.vip_status_main_frame);

        // The layout resource comes from VipActiveStateHelper per status, so each status may
        // supply different warning views.
        View vipStatusView = LayoutInflater.from(getContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(state.getStatus()),targetFrame,false);

        if(targetFrame != null){
            targetFrame.removeAllViews();
            targetFrame.addView(vipStatusView);
        }

        TextView footer = vipStatusView.findViewById(R.id.vip_status_footer);

        // These strings are written when a product is selected or loaded on the purchase screen.
        // An empty string is passed when nothing has been stored yet.
        String lastPayMonth  = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String lastPayPrice  = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if(footer != null)
            footer.setText(VipActiveStateHelper.getFooter(state, lastPayPrice, lastPayMonth));

        // Non-warning statuses stop here, so their layouts get neither warning texts nor the
        // button listener below.
        if(!VipActiveStateHelper.isWarningTypeSubscription(state)){
            return;
        }

        if(state.getStatus().equals("canceled")){
            TextView expiredTimeWarning = vipStatusView.findViewById(R.id.vip_status_warning_expired_time);
            expiredTimeWarning.setText(VipActiveStateHelper.getExpiredText(state));
        }

        if(state.getStatus().equals("pause_scheduled")){
            TextView pausedTimeWarning = vipStatusView.findViewById(R.id.vip_status_warning_paused_time);
            pausedTimeWarning.setText(VipActiveStateHelper.getPauseActiveTimeText(state));
        }

        if(state.getStatus().equals("paused")){
            TextView pausedResumeTimeWarning = vipStatusView.findViewById(R.id.vip_status_warning_paused_time);
            pausedResumeTimeWarning.setText(VipActiveStateHelper.getResumeText(state));
        }

        if(state.getStatus().equals("hold")){
            TextView holdTimeWarning = vipStatusView.findViewById(R.id.vip_status_warning_hold_time);
            holdTimeWarning.setText(VipActiveStateHelper.getHoldTimeText(state));

            // The hold state also marks the subscription popup as already shown in shared
            // preferences.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        TextView mProductBuyButton = vipStatusView.findViewById(R.id.vip_status_btn);
        // The button opens the store's subscription management page for this state's SKU.
        mProductBuyButton.setOnClickListener(v -> {
            openSubsriptionPlayStorePage(state);
        });
    }

    /**
     * Builds a store subscriptions URL with the state's SKU and this app's package name, then
     * opens it as an ACTION_VIEW intent. The click is counted only when the helper returns a
     * statistics constant for the state; a null result skips the event.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel state){
        String skuProduct = state.getSku();
        String packageName = Likerro.getAppContext().getPackageName();

        String url = String.format(Locale.getDefault(),"https://play.google.com/store/account/subscriptions?sku=%s&package=%s", skuProduct, packageName);

        Intent playStorePageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivityWithReferrer(playStorePageIntent);

        String statisticsState = VipActiveStateHelper.getClickStatisticsConstantByState(state);

        if(statisticsState != null)
            StatisticsManager.getInstance().send("ACTIVITY_VIP", statisticsState, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
    }

    /**
     * Builds the purchase screen: toolbar, product grid and adapter, then product loading and show
     * statistics. mProgressBar is assigned before loadProducts so that the preloader can be shown
     * immediately.
     */
    private void handleEmptyState(VipActiveStateModel state, View view){
        if(getBaseActivity() == null)
            return;

        if(view == null){
            if(getBaseActivity() != null)
                getBaseActivity().finish();

            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            }
        }

        TextView customToolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        customToolbarTitle.setText(R.string.title_fragment_buy_vip);

        FrameLayout targetFrame = view.findViewById(R.id.vip_status_main_frame);
        View buyStatusView = LayoutInflater.from(Likerro.getAppContext()).inflate(R.layout.fragment_buy_vip_status,targetFrame,false);

        if(targetFrame != null){
            targetFrame.removeAllViews();
            targetFrame.addView(buyStatusView);
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        mRecyclerView = buyStatusView.findViewById(R.id.vip_status_buy_vip_recycler_view);
        mProgressBar = buyStatusView.findViewById(R.id.preloader);
        btnActionWrap = buyStatusView.findViewById(R.id.button_action_wrap);

        // Two-column grid in which position 0 spans both columns and every later item takes one.
        // For example, five items lay out as one full-width row followed by two rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }

                return 1;
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BuyVipAdapter();
        mAdapter.setFromPlace(mFromPlace);
        mAdapter.setOnItemSelectedListener(new BuyVipAdapter.OnItemSelectedListener() {

            @Override
            public void onItemSelected(ProductVip item) {
                if (getActivity() == null) {
                    return;
                }

                mActionProduct = item;
                String formattedPrice;
                if (item.isTrial()) {
                    formattedPrice = getActivity().getString(R.string.try_free);
                    StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_free", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
                } else {

                    String price;

                    // A price is treated as fractional when micros divided by one million leaves a
                    // remainder. For example, 149990000 micros gives 149.99 and is printed with
                    // two decimals in the default locale, while 299000000 gives 299.0, so the
                    // whole-number getPrice() is printed instead.
                    if (item.getPriceMicros() / 1000000.0 % 1.00 != 0) {
                        price = String.format(Locale.getDefault(), "%.2f", (double) item.getPriceMicros() / 1000000);
                    } else {
                        price = String.format(Locale.getDefault(), "%d", item.getPrice());
                    }

                    // The divider is read as a number of weeks. Four or more become whole months
                    // by integer division, so 12 gives 3 months and 6 gives 1 month, while 2 stays
                    // 2 weeks.
                    int weeks = item.getDivider();

                    String strToPrefs;
                    if (weeks >= 4) {
                        strToPrefs = Likerro.getAppContext().getResources().getQuantityString(R.plurals.month_count, weeks / 4, weeks / 4);
                    } else {
                        strToPrefs = Likerro.getAppContext().getResources().getQuantityString(R.plurals.week_count, weeks, weeks);
                    }

                    SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", strToPrefs).apply();
                    SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + item.getCurrencyCode()).apply();

                    formattedPrice = getActivity().getString(R.string.btn_buy_vip_string, price, item.getCurrencyCode());
                    StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_money", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
                }

                if (mProductBuyButton != null) {
                    mProductBuyButton.setText(formattedPrice);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Starts the asynchronous product request; the adapter is already attached so the response
        // can fill it.
        loadProducts();

        // Statistic
        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "seen");
        params.put("type", "vip_window");
        params.put("placement_id", PAYWALL_ID);
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(params);
        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        // Per-source counter, for example "vs_buy_shows_5" for SOURCE_PROFILE.
        Statistic.getInstance().increment("vs_buy_shows_" + mFromPlace);

        requestErrorBlock = buyStatusView.findViewById(R.id.request_error);
        // Retry and the buy button both route to onClick, which switches on the view id.
        buyStatusView.findViewById(R.id.button_retry).setOnClickListener(this);

        mProductBuyButton = buyStatusView.findViewById(R.id.button_action);
        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // The adapter exists only if the purchase screen was built, so the status screen skips
        // this cleanup.
        if (mAdapter != null) {
            mAdapter.destroyHeader();
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Retry hides the error block and requests products again. The action button always sends
        // its click event, but it buys only when a product has been selected.
        switch (v.getId()) {
            case R.id.button_retry:
                loadProducts();
                requestErrorBlock.setVisibility(View.GONE);
                break;
            case R.id.button_action:
                StatisticsManager.getInstance().send("ACTIVITY_VIP","click_activation_btn");
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }

                break;
        }
    }

    @Override
    public void onVipTrialEnd() {
        if (!mRecyclerView.isComputingLayout()) {
            mAdapter.setHeaderTrialProduct(null);
            mAdapter.removeTrialProduct();
        } else {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setHeaderTrialProduct(null);
                    mAdapter.removeTrialProduct();
                    mAdapter.notifyDataSetChanged();

                    mRecyclerView.removeCallbacks(this);
                    mRecyclerView.removeCallbacks(null);
                }
            }, 100);
        }
    }


    /**
     * True only for a current user who is VIP and for whom VIP offers are not available.
     */
    private boolean isProlongFreeVisible() {
        if (CurrentUserManager.getInstance().get().isVip() && !CurrentUserManager.getInstance().get().isOffersVipAvailable()) {
            return true;
        }

        return false;
    }

    /**
     * Shows the preloader and asks the server for the product list. A success parses product ids,
     * fetches their billing details and then fills the adapter. An error hides the preloader and
     * shows the retry block. Both success stages return early if the fragment has been detached in
     * the meantime.
     */
    private void loadProducts() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        OapiRequest request = new OapiRequest("meeting.getProductsList", 2);
        request.send(new OapiRequest.OapiCallbackArray() {

            @Override
            public void onSuccess(JsonArray data) {
                if (!VipStatusFragment.this.isAdded()) {
                    return; // выходим если фрагмент уже с вышел с активити
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // пытаемся получить триал
                // Если триала нет, то обрабатываем обычную подписку
                final ProductListVip vipData;
                // The list includes the trial product only while the user's trial is active and
                // the persistent "vip_trial_lock" is not set; otherwise it pairs the base product
                // with a discount product.
                if (CurrentUserManager.getInstance().get().isVipTrialActive()
                        && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    vipData = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    vipData = new ProductListVip("vip_sub", "vip_discount_50");
                }

                vipData.parseFsData(data);

                BillingExtended billingExt = BillingExtended.Companion.getBillingExtendedInstance();
                // The details call takes Kotlin function arguments, so each lambda returns null to
                // satisfy its Unit result. The second lambda runs when billing is unavailable and
                // shows a popup for the activity.
                billingExt.getSkuDetails(
                        vipData.getSkuList(),

                        productsData -> {
                            if (!VipStatusFragment.this.isAdded()) {
                                return null; // выходим если фрагмент уже с вышел с активити
                            }

                            final ProductVip trialProduct = vipData.getTrialProduct();
                            // Uses the one-shot trial purchase request from the arguments if the
                            // loaded list actually contains a trial.
                            if (mIsBuyTrial && trialProduct != null) {
                                mIsBuyTrial = false;
                                buyVip(trialProduct);
                            }

                            // Only Subscription results are kept, both for buyVip's SKU lookup and
                            // for parsing prices into the product list.
                            mVipProducts.clear();
                            List<Subscription> subsData = new ArrayList<>();
                            for (Product product : productsData) {
                                if (product instanceof Subscription) {
                                    Subscription purchase = (Subscription) product;
                                    subsData.add(purchase);
                                }
                            }
                            mVipProducts.addAll(subsData);

                            vipData.parseSkuDetails(subsData);


                            if (trialProduct != null) {
                                mAdapter.setOnVipTrialListener(VipStatusFragment.this);

                                // Same guard as in onVipTrialEnd: during layout computation the
                                // header update is delayed by 100 ms.
                                if (!mRecyclerView.isComputingLayout()) {
                                    mAdapter.setHeaderTrialProduct(trialProduct);
                                } else {
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.setHeaderTrialProduct(trialProduct);
                                            mRecyclerView.removeCallbacks(this);
                                            mRecyclerView.removeCallbacks(null);
                                        }
                                    }, 100);
                                }

                                // Tells the server that the trial offer was displayed.
                                trialShown();
                            }

                            // merge discount products
                            vipData.mergeDiscountProducts();

                            // если есть скидки, то передаем время работы отдельно
                            if (vipData.hasDiscounts()) {
                                // Discount products are merged first, and then the adapter
                                // receives their end time to display.
                                mAdapter.setHasDiscounts(vipData.getDiscountsEndTime());
                                Statistic.getInstance().increment(586);
                            }


                            mAdapter.setData(vipData);
                            if (vipData.size() > 0) {
                                // The default selection is position 0 when a trial exists,
                                // otherwise the position the product list reports as popular. It
                                // is stored to preferences so the footer has data even if the user
                                // never taps an item.
                                int actionProductPosition = 0;
                                if (vipData.getTrialProduct() != null) {
                                    // Если показан пробник, значит выбран он.
                                    actionProductPosition = 0;
                                } else {
                                    actionProductPosition = vipData.getPopularProductPosition();
                                }

                                mActionProduct = vipData.get(actionProductPosition);

                                setProductToPrefs(mActionProduct);
                                mAdapter.setSelectedItem(actionProductPosition);
                            }

                            // The buy button area is revealed only after products and the
                            // selection are in place.
                            if (btnActionWrap != null) {
                                btnActionWrap.setVisibility(View.VISIBLE);
                            }
                            return null;
                        },

                        () -> {
                            BillingExtended billingExt1 = BillingExtended.Companion.getBillingExtendedInstance();
                            billingExt1.showUnavailableBillingPopup(VipStatusFragment.this.getActivity());
                            return null;
                        });
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Reveals the block containing the retry button.
                requestErrorBlock.setVisibility(View.VISIBLE);
            }

        });
    }

    private void trialShown() {
        // Fire-and-forget request with no callback.
        OapiRequest request = new OapiRequest("meeting.vipTrialSeen");
        request.send();
    }


    @Override
    public void onResume() {
        // Re-queries the state on every resume, for example after returning from the store or from
        // billing. It switches to the status screen only for a non-empty status, so an open
        // purchase screen is not rebuilt or reloaded.
        super.onResume();
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if(!mVipStateModel.getStatus().equals("empty")){
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }

            @Override
            public void onFailure() {
                // В этом случае, ничего не делаем. Пользователь остаётся с тем, что уже нарисовалось
            }
        });

    }

    /**
     * Starts a subscription purchase for the given product. Calls are ignored while the lock is
     * set or the fragment is detached. The product must match a SKU in mVipProducts, otherwise the
     * method returns after logging the click. Success or cancellation of the flow clears the lock
     * again.
     */
    public void buyVip(ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }
        lockBuyButtons();

        HashMap<String,Object> paramsStats = new HashMap<>();
        paramsStats.put("product_id", product.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ACTIVITY_VIP","click_activation_btn", paramsStats, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        String sku = product.getId();
        Subscription skuData;
        // Получаем данные
        if (sku != null) {
            skuData = getProduct(sku);

            if (skuData == null) {
                return;
            }
        } else {
            // Ошибка - нет доступных продуктов
            return;
        }

        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        statParams.put("placement_id", PAYWALL_ID);

        BillingExtended billingExt = BillingExtended.Companion.getBillingExtendedInstance();
        billingExt.launchSubBillingFlow(
                VipStatusFragment.this.getActivity(),
                statParams,
                skuData,

                // Status callback.
                responseCode -> {
                    // After a purchase status, the current user is reloaded. Success stores the
                    // user, notifies, counts the purchase per source, reloads the host activity
                    // (cast to VipStatusActivity) and clears game blocking conditions. Both
                    // outcomes release the buy lock. The subscription is registered through
                    // unsubscribeOnDestroy.
                    unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh().subscribe(new Action1<UserModelCurrent>() {
                        @Override
                        public void call(UserModelCurrent userModelCurrent) {
                            CurrentUserManager.getInstance().set(userModelCurrent);
                            Toast.makeText(Likerro.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
                            Statistic.getInstance().increment("vs_purchases_" + mFromPlace);
                            ((VipStatusActivity)getBaseActivity()).reload();
                            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
                            unlockBuyButtons();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            unlockBuyButtons();
                            Toast.makeText(Likerro.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                        }
                    }));
                    // Sets the persistent trial lock right after the status callback fires,
                    // without waiting for the user refresh.
                    SharedPrefs.getPersistInstance().lockVipTrial();
                    return null;
                },
                () -> {
                    // Cancellation releases the lock so that another purchase can be attempted.
                    unlockBuyButtons();
                    Toast.makeText(Likerro.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
                    return null;
                });

        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        // Reports the offer price when billing gave one, truncated to whole units: 4990000 micros
        // is reported as 4. Otherwise the product's own price and micros are reported.
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID,
                skuData.getPreferredOffer().getPriceAmountMicros() > 0 ? (int)(skuData.getPreferredOffer().getPriceAmountMicros() / 1000000) : product.getPrice(),
                skuData.getPreferredOffer().getPriceAmountMicros() > 0 ? skuData.getPreferredOffer().getPriceAmountMicros() : product.getPriceMicros(),
                product.getCurrencyCodeRaw(),
                sku);
    }

    /**
     * Linear search by SKU over the latest billing details; returns null when no loaded
     * subscription matches.
     */
    private Subscription getProduct(String sku) {
        for (Subscription productDetails : mVipProducts){
            if(productDetails.getId().equals(sku)){
                return productDetails;
            }
        }

        return null;
    }

    /**
     * Stores the same period and price strings as the selection listener, with the same
     * weeks-to-months and fractional-price rules. A null item leaves the previous values in place.
     */
    private void setProductToPrefs(ProductVip item){
        if(item == null){
            return;
        }

        String strToPrefs;
        int weeks = item.getDivider();

        if (weeks >= 4) {
            strToPrefs =  getResources().getQuantityString(R.plurals.month_count, weeks / 4, weeks / 4);
        } else {
            strToPrefs =  getResources().getQuantityString(R.plurals.week_count, weeks, weeks);
        }

        String currencyCode = item.getCurrencyCode();

        String price;
        if (item.getPriceMicros() / 1000000.0 % 1.00 != 0) {
            price = String.format(Locale.getDefault(), "%.2f", (double) item.getPriceMicros() / 1000000);
        } else {
            price = String.format(Locale.getDefault(), "%d", item.getPrice());
        }

        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", strToPrefs).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + currencyCode).apply();
    }

    private void lockBuyButtons()
    {
        // Checked at the start of buyVip; set before the billing flow starts.
        lockBuyButtons = true;
    }

    private void unlockBuyButtons()
    {
        lockBuyButtons = false;
    }

    public boolean isLockBuyButtons()
    {
        return lockBuyButtons;
    }
}
