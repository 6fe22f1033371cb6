/*
 * Shows either an onboarding VIP trial paywall or, for a user who already has a subscription, a
 * screen describing that subscription's state. Once the view exists it asks VipActiveStateProvider
 * for a fresh state. An "empty" status builds the paywall: it inflates the paywall layout into the
 * main frame, loads products from the server and then their store details, and binds a product's
 * price and period. Any other status inflates a layout for that state, whose button can open the
 * store's subscription page. Purchases go through buyVip, which uses the lockBuyButtons flag so
 * that only one purchase flow can run at a time. onResume asks for the state again, so a
 * subscription gained elsewhere replaces the paywall.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galbelio.pojo.Product;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.adapter.onboarding.OnboardingConfigInstance;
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

public class VipTrialOnboardingStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    private static final int ACTIVITY_RESULT_CODE_PURCHASE = 1001;
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";
    /**
     * Sent as the placement or paywall id with the statistics and purchase events on this screen.
     */
    private final String PAYWALL_ID = "paywall_base_blur_line_trial";

    /**
     * These paywall views are looked up in handleEmptyState and filled later by
     * bindProductToViews, after products have loaded. Each one is null-checked because the
     * inflated layout may not contain it.
     */
    private LinearLayout mVipBtn;
    private TextView mPriceView;
    private TextView mFooterHint;
    private Button mProductBuyButton;
    private View btnActionWrap;

    /**
     * Product bought when button_action is clicked. It is chosen in the SKU details callback of
     * loadProducts and stays null until a load finishes.
     */
    private ProductVip mActionProduct;

    /**
     * Latest subscription state from the provider. It is replaced on each successful request in
     * onViewCreated and onResume.
     */
    private VipActiveStateModel mVipStateModel;

    /**
     * When true, the first product load that finds a trial product starts buying it at once. The
     * flag is then cleared so the automatic purchase happens only once.
     */
    private boolean mIsBuyTrial;
    private boolean mIsRedirect;
    /**
     * Numeric source of the visit. VipSourcesHelper turns it into the source string used in
     * statistics.
     */
    private int mFromPlace = 0;
    private String userAvatarUrl;
    private boolean isUserMale;

    /**
     * Store subscription objects from the latest SKU details load. getProduct searches this list,
     * and buyVip stops early if the chosen id is not in it.
     */
    private List<Subscription> mVipProducts = new ArrayList<>();
    /**
     * True while a purchase flow is in progress. buyVip sets it and returns at once while it is
     * set. It is cleared on the early exits, on cancellation and when the user refresh fails.
     */
    private boolean lockBuyButtons;

    private boolean isBillingInProccessing = false;

    private FrameLayout mProgressView;

    public VipTrialOnboardingStatusFragment() {

    }

    /**
     * Builds the fragment with its arguments. fromPlace is stored under "param_vip_source", the
     * same key onCreate reads.
     */
    public static VipTrialOnboardingStatusFragment newInstance(boolean isBuyTrial,
                                                       int fromPlace,
                                                       boolean isRedirect,
                                                       String avatarUrl,
                                                       boolean userGender) {

        Bundle args = new Bundle();

        args.putBoolean(PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", fromPlace);

        VipTrialOnboardingStatusFragment fragment = new VipTrialOnboardingStatusFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Takes the provider's cached state for now. onViewCreated replaces it after a fresh
        // request.
        mVipStateModel = VipActiveStateProvider.getInstance().get();
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with arguments set,
        // as newInstance does. Otherwise these reads throw.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        // When the bundle lacks these keys, they fall back to null and false.
        userAvatarUrl = getArguments().getString("avatar");
        isUserMale = getArguments().getBoolean("gender", false);

        lockBuyButtons = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asks for the current state asynchronously. On success it routes to the paywall or the
        // subscription screen and counts a "seen" paywall event, whose source is built from the
        // onboarding config version. On failure it closes the host activity.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                handleVipState(mVipStateModel, view);
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("name", "seen");
                params.put("type", "paywall");
                params.put("source", "onboarding_" + OnboardingConfigInstance.getInstance().getVersion());
                Statistic.getInstance().incrementEvent(params);
            }

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

    }

    private void handleVipState(VipActiveStateModel vipStateModel, View view)
    {
        // Any status other than "empty" counts as an existing subscription. A null status would
        // throw here.
        if (!vipStateModel.getStatus().equals("empty")) {
            handleSubscriptionState(vipStateModel, view);
        } else {
            handleEmptyState(vipStateModel, view);
        }
    }

    private void handleEmptyState(VipActiveStateModel vipState, View view) {
        // The state callback arrives asynchronously, so the view or the activity may already be
        // gone.
        if (view == null || getActivity() == null) {
            return;
        }

        // The toolbar becomes the support action bar with an empty title and no drawer indicator.
        // It is then hidden, because the paywall layout fills the screen on its own.
        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (getBaseActivity() != null) {
                getBaseActivity().setSupportActionBar(toolbar);
                if (getBaseActivity().getSupportActionBar() != null) {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }

                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
                toolbar.setVisibility(View.GONE);
            }
        }

        TextView titleText = (TextView) view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (titleText != null) {
            titleText.setText(R.string.title_fragment_buy_vip);
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_start_trial");

        final UserModelCurrent user = CurrentUserManager.getInstance().get();

        final FrameLayout contentContainer = (FrameLayout) view.findViewById(R.id.vip_status_main_frame);
        // Inflated against the container with attachToRoot false, then added by hand after the old
        // content is cleared. If the container is missing, the view is still inflated and its
        // children are bound, but nothing is shown.
        final View profileFragmentView = LayoutInflater
                .from(Likerro.getAppContext())
                .inflate(R.layout.fragment_vip_trial_onboarding_dialog, contentContainer, false);

        if (contentContainer != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(profileFragmentView);
        }

        mVipBtn = profileFragmentView.findViewById(R.id.upload_vip_btn);
        mPriceView = profileFragmentView.findViewById(R.id.upload_vip_price);
        mFooterHint = profileFragmentView.findViewById(R.id.vip_trial_footer_hint);
        mProductBuyButton = (Button) profileFragmentView.findViewById(R.id.button_action);

        // The close button stays hidden for 2000 ms. Only after that delay is it shown and given
        // its click listener, which finishes the host activity, so it cannot be tapped before
        // then.
        final ImageView mCloseBtn = profileFragmentView.findViewById(R.id.close_btn);
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(View.GONE);
            // The delay runs on the main looper because the callback changes views.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                mCloseBtn.setVisibility(View.VISIBLE);
                mCloseBtn.setOnClickListener(v -> {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_close_btn_trial");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
            }, 2000);
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "show_is_not_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );
        // Started after the price views are bound, so they exist when the asynchronous product
        // callback fills them.
        loadProducts();
        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);

        if (mProductBuyButton != null) {
            // Routed through onClick, which starts buying mActionProduct.
            mProductBuyButton.setOnClickListener(this);
        }

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "seen");
        params.put("type", "vip_trial_promo");
        params.put("placement_id", PAYWALL_ID);
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(params);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        // Both variants are formatted with the same number 125. The user's gender then picks one
        // of them. CurrentUserManager must already hold a user, or user.isMale() throws.
        String menDesc = getString(R.string.onboarding_trial_male, 125);
        String womenDesc = getString(R.string.onboarding_trial_female, 125);

        String desc = user.isMale() ? menDesc : womenDesc;

        final TextView mMessageView = (TextView) view.findViewById(R.id.upload_vip_desc);
        if (mMessageView != null) {
            mMessageView.setText(desc);
        }

    }

    /**
     * Unlike the paywall, this state keeps the toolbar visible and only sets the subscription
     * title.
     */
    private void handleSubscriptionState(VipActiveStateModel vipState, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (getBaseActivity() != null) {
                getBaseActivity().setSupportActionBar(toolbar);
                if (getBaseActivity().getSupportActionBar() != null) {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }

                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            }
        }

        TextView titleText = (TextView) view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (titleText != null) {
            titleText.setText(R.string.title_fragment_vip);
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_start_trial");
        bindVipActiveStateScreen(vipState, view);
    }

    /**
     * Replaces the main frame's content with a layout chosen from the status. It fills the footer
     * and, for warning states only, sets a status-specific time text and wires the store button.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel vipState, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "show_is_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );

        final FrameLayout contentContainer = (FrameLayout) view.findViewById(R.id.vip_status_main_frame);
        final View profileFragmentView = LayoutInflater
                .from(Likerro.getAppContext())
                .inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), contentContainer, false);

        if (contentContainer != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(profileFragmentView);
        }

        TextView footerText = profileFragmentView.findViewById(R.id.vip_status_footer);

        // Values saved by bindProductToViews on a previous paywall load. If none has been saved,
        // both are empty strings.
        String lastMonthInfo = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String lastPriceInfo = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (footerText != null) {
            String footer = VipActiveStateHelper.getFooter(vipState, lastPriceInfo, lastMonthInfo);
            footerText.setText(footer);
        }

        // A state that is not a warning type only gets the footer. Its action button is left
        // without a listener.
        if (!VipActiveStateHelper.isWarningTypeSubscription(vipState)) {
            return;
        }

        // Each warning status writes its own text into a view that its layout must contain,
        // because these lookups are not null-checked. "pause_scheduled" and "paused" share one
        // view but use different texts.
        if (vipState.getStatus().equals("canceled")) {
            String expiredTime = VipActiveStateHelper.getExpiredText(vipState);
            TextView expiredTimeTextView = profileFragmentView.findViewById(R.id.vip_status_warning_expired_time);
            expiredTimeTextView.setText(expiredTime);
        }

        if (vipState.getStatus().equals("pause_scheduled")) {
            String resumedTime = VipActiveStateHelper.getPauseActiveTimeText(vipState);
            TextView resumedTimeTextView = profileFragmentView.findViewById(R.id.vip_status_warning_paused_time);
            resumedTimeTextView.setText(resumedTime);
        }

        if (vipState.getStatus().equals("paused")) {
            String resumeTime = VipActiveStateHelper.getResumeText(vipState);
            TextView resumeTimeTextView = profileFragmentView.findViewById(R.id.vip_status_warning_paused_time);
            resumeTimeTextView.setText(resumeTime);
        }

        if (vipState.getStatus().equals("hold")) {
            String onHoldTime = VipActiveStateHelper.getHoldTimeText(vipState);
            TextView onHoldTimeTextView = profileFragmentView.findViewById(R.id.vip_status_warning_hold_time);
            onHoldTimeTextView.setText(onHoldTime);

            // Putting a subscription on hold also records that the subscription popup has been
            // shown.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);

        }

        TextView actionBtn = profileFragmentView.findViewById(R.id.vip_status_btn);

        actionBtn.setOnClickListener(view1 -> openSubsriptionPlayStorePage(vipState));
    }

    /**
     * Builds the store's subscription management URL from the subscription's sku and this app's
     * package name. It opens the URL with an ACTION_VIEW intent through startActivityWithReferrer.
     * A click event is sent only when the helper maps the state to a non-null action.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel vipActiveStateModel)
    {
        String subscriptionUrl = String.format(
                Locale.getDefault(),
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                vipActiveStateModel.getSku(),
                Likerro.getAppContext().getPackageName());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl));
        startActivityWithReferrer(intent);

        String clickAction = VipActiveStateHelper.getClickStatisticsConstantByState(vipActiveStateModel);

        if (clickAction != null) {
            StatisticsManager.getInstance().send(
                    "ACTIVITY_VIP_TRIAL",
                    clickAction,
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both buttons share this handler. A click on button_action before products have loaded does
     * nothing beyond the statistics event, because mActionProduct is still null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_retry:
                loadProducts();
                break;
            case R.id.button_action:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_try_btn_trial");
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;
        }
    }

    private boolean isProlongFreeVisible() {
        return CurrentUserManager.getInstance().get().isVip()
                && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Loads products in two stages. First a server request returns the product list for the
     * "vip_trial" place. Then the billing layer fetches store details for that list's SKUs.
     */
    private void loadProducts() {
        final OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("type", "VIP");
        params.put("place", "vip_trial");

        final OapiRequest request = new OapiRequest("billing.getItemsForPlace", params, 2);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement result) {

                ProductListVip mProductList;

                // The trial list is used only while the user's trial is active and the persistent
                // "vip_trial_lock" is not set. Otherwise the discount list is used.
                if (CurrentUserManager.getInstance().get().isVipTrialActive()
                        && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    mProductList = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    mProductList = new ProductListVip("vip_sub", "vip_discount_50");
                }

                // The response must be an object with a "list" array. Any other shape throws here.
                mProductList.parseFsData(result.getAsJsonObject().get("list").getAsJsonArray());
                ProductListVip finalMProductList = mProductList;

                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(mProductList.getSkuList(), (result1) -> {

                    // The SKU callback is asynchronous, so it does nothing if the fragment has
                    // been detached meanwhile. The null returns satisfy the Kotlin lambda type.
                    if (!isAdded()) {
                        return null;
                    }

                    final ProductVip mTrialProduct = finalMProductList.getTrialProduct();
                    if (mIsBuyTrial && mTrialProduct != null) {
                        mIsBuyTrial = false;
                        buyVip(mTrialProduct);
                    }

                    mVipProducts.clear();
                    List<Subscription> subsList = new ArrayList<>();
                    // Only Subscription items are kept. Other product kinds from the store are
                    // dropped.
                    for (Product item : result1) {
                        if (item instanceof Subscription) {
                            subsList.add((Subscription) item);
                        }
                    }
                    mVipProducts.addAll(subsList);
                    finalMProductList.parseSkuDetails(subsList);

                    // Discount products are merged into the list before the action product is
                    // picked, so positions refer to the merged list.
                    finalMProductList.mergeDiscountProducts();

                    if (finalMProductList.hasDiscounts()) {
                        Statistic.getInstance().increment(586);
                    }

                    // Position 0 is used when a trial product exists. Otherwise the popular
                    // product's position is used. For example, with no trial and the popular
                    // product at index 2, mActionProduct becomes item 2.
                    if (finalMProductList.size() > 0) {
                        int position = 0;

                        if (finalMProductList.getTrialProduct() == null) {
                            position = finalMProductList.getPopularProductPosition();
                        }

                        mActionProduct = finalMProductList.get(position);
                    }

                    if (btnActionWrap != null) {
                        btnActionWrap.setVisibility(View.VISIBLE);
                    }

                    // The price text always describes item 0, whatever position was picked above.
                    bindProductToViews(finalMProductList);

                    return null;
                }, () -> {
                    // Called when the store details cannot be fetched. The user sees a
                    // billing-unavailable popup.
                    BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());

                    return null;
                });
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
            }
        });
    }

    private void trialShown() {
        final OapiRequest oapiRequest = new OapiRequest("meeting.vipTrialSeen");
        oapiRequest.send();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, alongside the request made in onViewCreated.
        // Only a non-empty status re-renders the screen, so an open paywall is not rebuilt.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();

                if (!mVipStateModel.getStatus().equals("empty")) {
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public void buyVip(final ProductVip productVip) {
        // Returns before anything else while another purchase is in progress or the fragment is
        // detached. The lock is set before any asynchronous work starts.
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        lockBuyButtons();

        HashMap<String, Object> statParams = new HashMap<>();
        statParams.put("product_id", productVip.getId());

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP_TRIAL",
                "click_try_btn",
                statParams,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );

        String productId = productVip.getId();

        // An id missing from the latest store details ends the attempt quietly. The lock is
        // released so the user can try again.
        if (productId == null) {
            unlockBuyButtons();
            return;
        }

        final Subscription product = getProduct(productId);
        if (product == null) {
            unlockBuyButtons();
            return;
        }

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        params.put("placement_id", PAYWALL_ID);

        // The first callback runs on a completed purchase and the second on cancellation. The
        // params give the billing layer the source and placement id.
        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(getActivity(), params, product, (result) -> {

            // After a purchase, it reloads the current user from the server, stores the result and
            // reports activation. The subscription is registered through unsubscribeOnDestroy.
            unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh()
                    .subscribe(new Action1<UserModelCurrent>() {
                        @Override
                        public void call(UserModelCurrent userModelCurrent) {
                            CurrentUserManager.getInstance().set(userModelCurrent);
                            Toast.makeText(Likerro.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
                            Statistic.getInstance().increment("vs_purchases_" + mFromPlace);
                            StatisticsManager.getInstance().send(
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ONBOARDING",
                                    "success_activate_trial"
                            );
                            HashMap<String, Object> statParams = new HashMap<>();
                            // Takes the product id of the first purchase's first product. The
                            // purchase result must hold at least one purchase.
                            statParams.put("product_id", result.get(0).getProducts().get(0));

                            StatisticsManager.getInstance().send(
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_VIP_TRIAL",
                                    "success_activate",
                                    statParams,
                                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                                    PAYWALL_ID
                            );

                            StatisticsManager.getInstance().send(
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "VIP",
                                    "activate"
                            );
                            // A VipStatusActivity host is told to reload so that it reflects the
                            // new VIP state.
                            if (getBaseActivity() instanceof VipStatusActivity) {
                                if(isAdded() || !isDetached()) {
                                    ((VipStatusActivity) getBaseActivity()).reload();
                                }
                            }
                            if (isAdded() || !isDetached()) {
                                BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            unlockBuyButtons();
                            Toast.makeText(Likerro.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                        }
                    }));

            // Runs as soon as the purchase succeeds, without waiting for the user refresh to
            // finish.
            SharedPrefs.getPersistInstance().lockVipTrial();
            return null;

        }, () -> {

            // A cancelled purchase releases the lock and shows a toast.
            unlockBuyButtons();

            Toast.makeText(Likerro.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();

            return null;
        });

        // These click events are sent once the flow has been launched, whatever its outcome.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);

        VipSubscriptionPndHelper.sendSubscriptionClick(
                mFromPlace,
                PAYWALL_ID,
                productVip.getPrice(),
                productVip.getPriceMicros(),
                productVip.getCurrencyCodeRaw(),
                productId);
    }

    /**
     * Linear search by id over the latest store details, returning the first match, or null if
     * none matches. Each stored product needs a non-null id, or equals throws.
     */
    private Subscription getProduct(String skuId) {
        for (Subscription product : mVipProducts) {
            if (product.getId().equals(skuId)) {
                return product;
            }
        }
        return null;
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    /**
     * Fills the paywall texts from the first product in the list. It also saves the period and
     * price for the subscription-state footer.
     */
    private void bindProductToViews(ProductListVip productList) {
        ProductVip productVip = productList.get(0);

        if (productVip == null) {
            return;
        }

        // The divider is read as a number of weeks. Values of 4 or more are shown in months using
        // integer division: 12 gives 3 months and 6 gives 1 month, dropping the remainder. Smaller
        // values stay in weeks, so 2 gives 2 weeks.
        int weekPeriod = productVip.getDivider();
        String week;

        if (weekPeriod >= 4) {
            week = getResources().getQuantityString(R.plurals.month_count, weekPeriod / 4, (weekPeriod / 4));
        } else {
            week = getResources().getQuantityString(R.plurals.week_count, weekPeriod, weekPeriod);
        }

        String currency = productVip.getCurrencyCode();
        String priceText;

        // A price with a fractional part, such as 4990000 micros (4.99), is printed with two
        // decimals as "4.99". A whole price, such as 5000000 micros (5.0, where the remainder is
        // 0), falls to getPrice() with "%d", which needs an integral value.
        if (productVip.getPriceMicros() / 1e6 % 1 != 0) {
            priceText = String.format(Locale.getDefault(), "%.2f", productVip.getPriceMicros() / 1e6);
        } else {
            priceText = String.format(Locale.getDefault(), "%d", productVip.getPrice());
        }

        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", week).apply();
        // Stored as the price text, a space and the currency code. bindVipActiveStateScreen reads
        // it back for its footer.
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", priceText + " " + productVip.getCurrencyCode()).apply();

        final HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("currency", currency);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", params);

        if (mPriceView != null) {
            mPriceView.setText(getResources().getString(R.string.vip_trial_price_template, priceText, currency, week));
        }
        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_footer_desc, priceText, currency, week));
        }
        if (mVipBtn != null) {
            // This button buys the bound item 0 directly and sends both the onboarding click event
            // and the paywall click event. button_action instead buys mActionProduct.
            mVipBtn.setOnClickListener(view -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_try_btn_trial");
                StatisticsManager.getInstance().send(
                        "ACTIVITY_VIP_TRIAL",
                        "click_try_btn",
                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                        PAYWALL_ID
                );
                buyVip(productVip);
            });
        }
    }

    @Override
    public int getLayoutResource() {
        // Host layout holding the toolbar and vip_status_main_frame, into which both states
        // inflate their content.
        return R.layout.view_vip_status_main_frame;
    }

    @Override
    public void onVipTrialEnd() {
    }
}
