/*
 * Shows one gift group as a swipeable pager with a message field above a list of coin prices, and
 * buys the selected gift through the server. onViewCreated inflates the pager header, builds the
 * price adapter and calls loadProducts, which fetches the group's coin price, fills the adapter
 * and re-enables the list and action button. The button calls showVideo or buyGift, depending on
 * the free flag the adapter last reported. A successful purchase ends in notifyActivityGiftAdded,
 * as does a completed video, passing user, group, gift and message to a BuyGiftActivity or
 * GiftActivity host. The message lives in static sGiftText, so it outlives the fragment and is
 * shared by every instance.
 */
package ru.dratatra.likerro.fragment.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BuyGiftActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.adapter.GiftBuyAdapter;
import ru.dratatra.likerro.adapter.GiftPagerAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.ads.AdsBaseManager;
import ru.dratatra.likerro.manager.ads.AdsManager;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.likerro.widget.GiftPager;

import timber.log.Timber;

/**
 * The fragment serves as its own ad video listener, pager page listener and price-list item
 * listener, so callbacks from all three arrive here.
 */
public class BuyGiftFragment extends BaseFragment implements
        AdsManager.Listener, ViewPager.OnPageChangeListener, GiftBuyAdapter.ItemChangedListener {
    private static final int ACTIVITY_RESULT_CODE_PURCHASE = 1001;
    private static final String PARAM_USER = "BuyGiftFragment.PARAM_USER";
    private static final String PARAM_GIFT_GROUP = "BuyGiftFragment.PARAM_GIFT_GROUP";
    private static final String PARAM_GIFT = "BuyGiftFragment.PARAM_GIFT";
    private static final String STATE_TEXT = "BuyGiftFragment.messageText";

    @BindView(R.id.button_action) Button mActionButton;
    @BindView(R.id.buy_gift_buy_progress_view) View mBuyProgressView;
    @BindView(R.id.productList) ListView mProductListView;
    @BindView(R.id.button_action_wrap) View mActionWrapButton;
    private View mHeaderView;
    private GiftBuyAdapter mAdapter;
    private UserModel mUser;
    private GiftPager mGiftsPager;
    private GiftPagerAdapter mGiftPagerAdapter;
    private GiftGroup mGiftGroup;
    private Gift mGift;
    private EditText mMessageEditText;
    private View mPreloaderView;
    private boolean mActionFree;
    /**
     * Holds the message text, shared by all instances and kept across recreation.
     * setMessageChanged writes it on every edit and onViewCreated restores it into the field. It
     * is reset to "" only after a BuyGiftActivity host receives the gift.
     */
    private static String sGiftText;
    /**
     * Set when a video completes while the fragment is detached; the next onStart consumes it and
     * requests the gift once.
     */
    private static boolean sVideoWatched = false;

    /**
     * True only while the user has typed non-blank text that differs from the selected gift's
     * default text; while it is true, paging leaves the message alone.
     */
    private boolean isMessageChanged;
    private TextWatcher mMessageChangeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setMessageChanged(s.toString());
        }
    };

    /**
     * All three arguments are read back in onCreate, and onCreate dereferences the group at once,
     * so a null group fails there.
     */
    public static BuyGiftFragment newInstance(UserModel user, GiftGroup giftGroup, Gift gift) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_USER, user);
        args.putParcelable(PARAM_GIFT_GROUP, giftGroup);
        args.putParcelable(PARAM_GIFT, gift);
        BuyGiftFragment fragment = new BuyGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUser = getArguments().getParcelable(PARAM_USER);
        mGiftGroup = getArguments().getParcelable(PARAM_GIFT_GROUP);
        mGift = getArguments().getParcelable(PARAM_GIFT);

        // Counts one showing per fragment creation, split by cheap and expensive group.
        if (!mGiftGroup.isExpensive) {
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_GIFT_CH);
        } else {
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_GIFT_EXP);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_buy_gift;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is inflated against the list for its layout params but not attached;
        // initHeader later adds it as a non-selectable header row.
        mHeaderView = LayoutInflater.from(getActivity()).
                inflate(R.layout.list_item_buy_gift_header, mProductListView, false);
        // initHeader must run first, because it assigns the pager, message field and preloader,
        // which loadProducts and the text restore below use.
        initHeader(mHeaderView);

        mAdapter = new GiftBuyAdapter(getActivity());
        mAdapter.setOnItemChangedListener(this);
        mProductListView.setAdapter(mAdapter);

        // loadProducts keeps the list and button disabled until the price arrives.
        loadProducts();

        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActionFree follows the adapter's setItemFree callback for the selected row.
                if (mActionFree) {
                    showVideo();
                } else {
                    buyGift();
                }
            }
        });

        // Saved state takes priority over the static text. Whichever is set then replaces the
        // gift's default text written in initHeader, and the watcher recomputes isMessageChanged.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_TEXT)) {
                sGiftText = savedInstanceState.getString(STATE_TEXT);
            }
        }

        if (sGiftText != null) {
            mMessageEditText.setText(sGiftText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A video may complete while the fragment is detached; the gift is requested here instead,
        // and the flag is cleared first so this happens only once.
        if (sVideoWatched && isAdded()) {
            sVideoWatched = false;
            addGiftForCurrentUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty adapter means the price request has not finished, so the views stay disabled.
        if (!mAdapter.isEmpty()) {
            enableActionViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The message field exists only after onViewCreated, so state saved earlier carries no
        // text.
        if (mMessageEditText != null) {
            outState.putString(STATE_TEXT, mMessageEditText.getText().toString());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // With the adapter nulled, late page events after view teardown return early in
        // onPageSelected.
        mGiftPagerAdapter = null;

        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mGiftPagerAdapter == null) {
            return;
        }

        // The last page holds no gift. With 5 pages, positions 0 to 3 select a gift, while
        // position 4 keeps the previous mGift and message.
        if (position < mGiftPagerAdapter.getCount() - 1) {
            // A gift's default text replaces the message only when the user has not customised it.
            if (!isMessageChanged) {
                mMessageEditText.setText(mGiftPagerAdapter.getItem(position).text);
            }

            mGift = mGiftPagerAdapter.getItem(position);
            // A GiftActivity host is told, so its own selection follows the pager.
            BaseActivity activity = getBaseActivity();
            if (activity instanceof GiftActivity) {
                ((GiftActivity)activity).setSelectedGift(mGiftGroup, mGift);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The adapter reports the selected row's label, which becomes the action button text.
     */
    @Override
    public void setItemText(String text) {
        mActionButton.setText(text);
    }

    @Override
    public void setItemFree(boolean isFree) {
        mActionFree = isFree;
    }

    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String videoName) {
        Timber.d("BuyGiftFragment#onVideoCompleted()");
        if (isAdded()) {
            addGiftForCurrentUser();
        } else {
            sVideoWatched = true;
        }
    }

    public GiftGroup getGiftGroup() {
        return mGiftGroup;
    }

    public Gift getGift() {
        return mGift;
    }

    /**
     * Switching between a cheap and an expensive group rebuilds the pager from the new group's
     * gifts and reloads prices, since the product code differs. For the same kind, only the
     * references change and the existing pager adapter stays. Either way, the pager then moves to
     * the given gift.
     */
    public void selectGift(Gift gift, GiftGroup giftGroup) {
        if (mGiftGroup.isExpensive != giftGroup.isExpensive) {
            mGiftGroup = giftGroup;
            mGift = gift;
            mGiftPagerAdapter = new GiftPagerAdapter(getContext(), giftGroup.gifts);
            mGiftsPager.setAdapter(mGiftPagerAdapter);

            loadProducts();
        } else {
            mGiftGroup = giftGroup;
            mGift = gift;
        }

        mGiftsPager.setCurrentItem(gift);
    }

    private void addGiftForCurrentUser() {
        Timber.d("BuyGiftFragment#addGiftForCurrentUser()");
        // The weak reference keeps the pending request from holding the fragment. Both callbacks
        // drop the result when the fragment is gone or detached.
        final WeakReference<BuyGiftFragment> weakFragment = new WeakReference<>(this);
        OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                Timber.d("BuyGiftFragment request: meeting.addGift # success");
                BuyGiftFragment fragmentSafe = weakFragment.get();
                if (fragmentSafe == null || !fragmentSafe.isAdded()) {
                    return;
                }

                fragmentSafe.notifyActivityGiftAdded();
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.d("BuyGiftFragment request: meeting.addGift # error");
                BuyGiftFragment fragmentSafe = weakFragment.get();
                if (fragmentSafe == null || !fragmentSafe.isAdded()) {
                    return;
                }

                Context context = Likerro.getAppContext();
                Toast.makeText(context, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadProducts() {
        disableActionViews();

        // Expensive groups never offer a free row. This call only ever sets the flag to false;
        // nothing here sets it back for cheap groups.
        if (mGiftGroup.isExpensive) {
            mAdapter.setFreeAvailable(false);
        }

        // The header preloader stays visible and the action area hidden until the price arrives.
        mPreloaderView.setVisibility(View.VISIBLE);
        mActionWrapButton.setVisibility(View.GONE);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // Cheap groups send product 3 and expensive groups send 4, the same mapping buyGift uses.
        params.put("product", mGiftGroup.isExpensive ? 4 : 3);

        new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject object) {
                if (!isAdded()) {
                    return;
                }

                // The response's coins value feeds the adapter rows, and the first row is then
                // selected.
                int coins = object.get("coins").getAsInt();

                mAdapter.setData(coins);
                mAdapter.selectItem(0);

                mPreloaderView.setVisibility(View.GONE);
                mActionWrapButton.setVisibility(View.VISIBLE);

                enableActionViews();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // On failure only a toast is shown. The list and button stay disabled and the
                // preloader stays visible until a later loadProducts succeeds.
                Context context = Likerro.getAppContext();
                Toast.makeText(context, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                Timber.e("error: " + error);
            }
        });
    }

    private void initHeader(View headerView) {
        mGiftsPager = (GiftPager)headerView.findViewById(R.id.gifts);
        mMessageEditText = (EditText)headerView.findViewById(R.id.message);
        mPreloaderView = headerView.findViewById(R.id.preloader);
        View arrowLeft = headerView.findViewById(R.id.arrowLeft);
        View arrowRight = headerView.findViewById(R.id.arrowRight);

        // A gift's default text fills the message only when it is non-empty.
        if (mGift.text != null && mGift.text.length() > 0) {
            mMessageEditText.setText(mGift.text);
        }

        mMessageEditText.addTextChangedListener(mMessageChangeWatcher);

        mGiftPagerAdapter = new GiftPagerAdapter(getContext(), mGiftGroup.gifts);
        mGiftsPager.setAdapter(mGiftPagerAdapter);
        mGiftsPager.setPageTransformer(false, new GiftPager.PageTransformer());
        // The pager is positioned before the page listener is added, so this initial move does not
        // reach onPageSelected.
        mGiftsPager.setCurrentItem(mGift);
        mGiftsPager.addOnPageChangeListener(this);
        // Computes the initial flag; text equal to the selected gift's default yields false.
        setMessageChanged(mMessageEditText.getText().toString());

        // Both arrows take their Y rotation from a per-locale integer resource.
        arrowLeft.setRotationY(Likerro.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));
        arrowRight.setRotationY(Likerro.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));

        arrowLeft.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The left arrow stops at the first page and the right arrow at the last one.
                if (mGiftsPager.getCurrentItem() > 0) {
                    mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() - 1);
                }
            }
        });
        arrowRight.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mGiftsPager.getCurrentItem() < mGiftPagerAdapter.getCount() - 1) {
                    mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() + 1);
                }
            }
        });

        // The header is added as non-selectable, and an empty view is added as the footer.
        mProductListView.addHeaderView(mHeaderView, null, false);
        mProductListView.addFooterView(new View(getActivity()));
    }

    /**
     * The text is trimmed before comparing. With default "Hi", " Hi " gives false, "Hello" gives
     * true and blank text gives false. When the pager adapter is null, the flag is false. The raw,
     * untrimmed text is stored in sGiftText in every case.
     */
    private void setMessageChanged(String str) {
        String trimmed = str.trim();
        isMessageChanged = trimmed.length() > 0 && mGiftPagerAdapter != null
                && (getSelectedGift().text == null || !trimmed.equals(getSelectedGift().text.trim()));
        sGiftText = str;
    }

    private void buyGift() {
        // The progress view and disabled views block repeat taps until a callback arrives.
        showBuyProgressView();
        disableActionViews();

        if (!getGiftGroup().isExpensive) {
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_GIFT_CH_CLICK);
        } else {
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_GIFT_EXP_CLICK);
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", !getGiftGroup().isExpensive ? 3 : 4);

        OapiRequest request = new OapiRequest("billing.coins", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject result) {
                if (!isAdded()) {
                    return;
                }

                if (getGiftGroup() != null) {
                    // The group's rest count goes up on any successful response, whatever code it
                    // carries.
                    getGiftGroup().setRestCount(getGiftGroup().getRestCount() + 1);
                }

                enableActionViews();
                hideBuyProgressView();

                // The response carries the new coin balance and a result code.
                int coins = result.get("coins").getAsInt();
                int code = result.get("code").getAsInt();

                // The new balance is written back to the stored current user.
                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(coins);
                CurrentUserManager.getInstance().set(currentUser);

                // Code -1 means too few coins: a toast is shown, AddCoinsActivity opens and a
                // counter is bumped. Code 1 completes the gift. Any other code only updates the
                // balance.
                if (code == -1) {
                    Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Intent promoCoinsIntent = new Intent(getContext(), AddCoinsActivity.class);
                    startActivityWithReferrer(promoCoinsIntent);

                    if (!getGiftGroup().isExpensive) {
                        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_GIFT_CH_COINS);
                    } else {
                        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_GIFT_EXP_COINS);
                    }
                } else if (code == 1) {
                    notifyActivityGiftAdded();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // Both helpers null-check their views, so they can run after the view bindings are
                // cleared.
                enableActionViews();
                hideBuyProgressView();

                Context context = Likerro.getAppContext();
                Toast.makeText(context, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                Timber.e("error: " + error);
            }
        });
    }

    /**
     * Each view is null-checked, because network callbacks can arrive after unbind.
     */
    private void enableActionViews() {
        if (mProductListView != null) {
            mProductListView.setEnabled(true);
        }
        if (mActionButton != null) {
            mActionButton.setEnabled(true);
        }
    }

    /**
     * There is no null check here; its callers, loadProducts and buyGift, run while the view
     * exists.
     */
    private void disableActionViews() {
        mProductListView.setEnabled(false);
        mActionButton.setEnabled(false);
    }

    private void showBuyProgressView() {
        mBuyProgressView.setVisibility(View.VISIBLE);
    }

    private void hideBuyProgressView() {
        if (mBuyProgressView != null) {
            mBuyProgressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This only shows a "video not available" toast; no ad is started.
     */
    private void showVideo() {
        Toast.makeText(getActivity(), R.string.video_not_available, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the current gift, treating the last, empty page as the one before it. With 4 pages
     * and current page 3, item 2 is returned. With a single page, the index becomes -1.
     */
    private Gift getSelectedGift() {
        int item = mGiftsPager.getCurrentItem();
        if (item == mGiftPagerAdapter.getCount() - 1) {//Если последний пустой гифт
            item = item - 1;
        }
        return mGiftPagerAdapter.getItem(item);
    }

    private void notifyActivityGiftAdded() {
        // The group's rest count is set to 1 here, whatever value it had before.
        mGiftGroup.setRestCount(1);

        BaseActivity activity = getBaseActivity();
        // Only a BuyGiftActivity host clears the shared message after receiving it; a GiftActivity
        // host leaves it in place.
        if (activity instanceof BuyGiftActivity) {
            ((BuyGiftActivity)activity).onGiftAdded(mUser, mGiftGroup, mGift, sGiftText);
            sGiftText = "";
        } else if (activity instanceof GiftActivity) {
            ((GiftActivity)activity).onGiftAdded(mUser, mGiftGroup, mGift, sGiftText);
        }

        // The views are re-enabled only while the fragment is attached.
        if (isAdded()) {
            enableActionViews();
        }
    }
}
