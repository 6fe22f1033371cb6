/*
 * Shows the conversations list with a promotional banner as a list header, chosen from a stored
 * index and adjusted for the current user's VIP and wanna-talk flags. initConversationsListView
 * resolves mBannerItem and then builds the header before handing over to the base class, unless
 * the enableWantChat preference is on. The banner's photo and coin price arrive later from OAPI
 * requests; callbacks hold weak references, so late responses do nothing once the views or the
 * fragment are gone. A click switches on the same mBannerItem and opens a VIP or boost screen, or
 * buys the item for coins through billing.coins. A purchase updates the cached user and can hide
 * the banner, which loadConversations also hides for users who already have wanna-talk.
 */
package ru.dratatra.likerro.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BoostAttentionActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import timber.log.Timber;

/**
 * Works on mPromoHeader and mConversationsListView from the base class; mPromoHeader is the one
 * header this class fills, hides and later binds a native ad into.
 */
public class ConversationsListFragment extends BaseConversationsListFragment {

    /**
     * The filter is passed as its ordinal, so reordering the values of
     * ConversationsFragment.Filter changes which filter a stored argument selects.
     */
    public static ConversationsListFragment newInstance(ConversationsFragment.Filter filter) {
        Bundle args = new Bundle();
        args.putInt("ConversationsFragment.PARAM_FILTER", filter.ordinal());

        ConversationsListFragment fragment = new ConversationsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // NEW BANNER
    public enum BannerItem {
        /**
         * Order matters: initBannerItem picks a constant by its position in values(), so a stored
         * 0 gives BUY_VIP_POPULAR and 8 gives WANNA_TALK_NOW. Inserting or reordering constants
         * changes what existing stored indexes mean.
         */
        BUY_VIP_POPULAR,
        BUY_VIP_NEW,
        BUY_VIP_PRIORITY_MESSAGES,
        WANT_HERE_BECOME_FAMOUS,
        WANT_HERE_FIRST_PLACE,
        BOOST_MORE_ATTENTION,
        BOOST_MORE,
        WANNA_TALK_ONLINE,
        WANNA_TALK_NOW
    }

    /**
     * This value is overwritten by initBannerItem whenever the banner is built; it stands only
     * while no banner has been set up.
     */
    private BannerItem mBannerItem = BannerItem.WANNA_TALK_NOW;
    // NEW BANNER

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initConversationsListView() {
        // initBannerItem must run before initHeaderPromo, because the header's text, images, price
        // request and click action all switch on mBannerItem. With enableWantChat true no banner
        // header is inflated here at all.
        if (!SharedPrefs.getInstance().getBoolean("enableWantChat", false)) {
            initBannerItem();
            initHeaderPromo();
        }

        super.initConversationsListView();
    }

    @Override
    protected void loadConversations(int page) {
        // Runs for every page load, so a user who gained wanna-talk after the banner was shown
        // (for example through buyWannaTalkOnline) has it hidden on the next load.
        if (CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isWannaTalk()) {
            removePromo();
        }

        super.loadConversations(page);
    }

    // NEW BANNER

    private void initBannerItem() {
        // Defaults to 0, i.e. BUY_VIP_POPULAR. The stored value must lie between 0 and 8;
        // BannerItem.values() is indexed directly, with no clamping.
        int bannerIndex = SharedPrefs
                .getInstance()
                .getInt("ConversationsListFragment.KEY_CURRENT_BANNER_ITEM", 0);
        mBannerItem = BannerItem.values()[bannerIndex];

        // With no current user the stored item is kept as is; initHeaderPromo then adds the header
        // but skips filling it.
        if (CurrentUserManager.getInstance().exists()){
            // A VIP user never gets a buy-VIP banner; for example, a stored 2
            // (BUY_VIP_PRIORITY_MESSAGES) becomes WANT_HERE_BECOME_FAMOUS.
            if (CurrentUserManager.getInstance().get().isVip()
                && (mBannerItem == BannerItem.BUY_VIP_NEW  //BUY_VIP_NEW
                    || mBannerItem == BannerItem.BUY_VIP_POPULAR
                    || mBannerItem == BannerItem.BUY_VIP_PRIORITY_MESSAGES)) {
                    mBannerItem = BannerItem.WANT_HERE_BECOME_FAMOUS;
            }
            // Same for users who already have wanna-talk. Both checks replace with the same item,
            // so their order does not change the result.
            if (CurrentUserManager.getInstance().get().isWannaTalk()
                && (mBannerItem == BannerItem.WANNA_TALK_NOW
                    || mBannerItem == BannerItem.WANNA_TALK_ONLINE)) {
                mBannerItem = BannerItem.WANT_HERE_BECOME_FAMOUS;
            }
        }
    }

    protected void initHeaderPromo() {
        // Without an activity there is no inflater, so no header is created and mPromoHeader keeps
        // its previous value.
        if (getActivity() == null) return;

        // A header from an earlier call is only hidden, not taken out of the list, and a fresh
        // header is added after it. mPromoHeader then points to the new one.
        removePromo();

        // Inflated with no parent because the list view takes it as a header view.
        mPromoHeader = getActivity().getLayoutInflater().inflate(R.layout.conversations_header_promo, null);
        mConversationsListView.addHeaderView(mPromoHeader);

        // Without a current user the header stays in the list with its layout defaults, no click
        // handler and no data.
        if (!CurrentUserManager.getInstance().exists()) return;

        mPromoHeader.findViewById(R.id.banner_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPromoHeaderClick();
            }
        });

        SimpleDraweeView ivAvatar = (SimpleDraweeView) mPromoHeader.findViewById(R.id.banner_avatar);
        ImageView ivLogo = (ImageView) mPromoHeader.findViewById(R.id.banner_logo);
        TextView tvTitle = (TextView) mPromoHeader.findViewById(R.id.banner_title);
        TextView tvPrice = (TextView) mPromoHeader.findViewById(R.id.banner_price);

        // Sets the focus point to horizontal centre, top edge (0.5, 0), so when the image is
        // cropped its top part stays visible.
        ivAvatar.getHierarchy().setActualImageFocusPoint(new PointF(.5f, 0f));

        // The three buy-VIP banners show a remote photo from setupNicePhoto and hide the price.
        // Every other banner shows the user's own avatar and requests a coin price for a product
        // id.
        switch (mBannerItem) {
            case BUY_VIP_POPULAR:
                if (CurrentUserManager.getInstance().get().isMale())
                    tvTitle.setText(R.string.banner_buy_vip_popular_f);
                else
                    tvTitle.setText(R.string.banner_buy_vip_popular_m);
                ivLogo.setImageResource(R.drawable.ic_banner_hot);
                tvPrice.setVisibility(View.GONE);
                setupNicePhoto(ivAvatar);
                break;
            case BUY_VIP_NEW:
                if (CurrentUserManager.getInstance().get().isMale())
                    tvTitle.setText(R.string.banner_buy_vip_new_f);
                else
                    tvTitle.setText(R.string.banner_buy_vip_new_m);
                ivLogo.setImageResource(R.drawable.ic_banner_hot);
                tvPrice.setVisibility(View.GONE);
                setupNicePhoto(ivAvatar);
                break;
            case BUY_VIP_PRIORITY_MESSAGES:
                tvTitle.setText(R.string.banner_buy_vip_priority_messages);
                ivLogo.setImageResource(R.drawable.ic_banner_priority);
                tvPrice.setVisibility(View.GONE);
                setupNicePhoto(ivAvatar);
                break;
            case WANT_HERE_BECOME_FAMOUS:
                // Counted each time this banner is built, not only when it is clicked.
                Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE);
                if (CurrentUserManager.getInstance().get().isMale())
                    tvTitle.setText(getResources().getString(R.string.banner_want_here_become_famous_m, CurrentUserManager.getInstance().get().getCity()));
                else
                    tvTitle.setText(getResources().getString(R.string.banner_want_here_become_famous_f, CurrentUserManager.getInstance().get().getCity()));
                ivLogo.setImageResource(R.drawable.ic_banner_want_here);
                // When there is no avatar URL, the drawee keeps whatever its layout gives it.
                if (PhotoManager.getInstance().getAvatarUrl() != null)
                    ivAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                // Product 2 is the same product that buyWantHere buys on click, so the shown price
                // matches the purchase.
                setupBannerPrice(2, tvPrice);
                break;
            case WANT_HERE_FIRST_PLACE:
                Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE);
                tvTitle.setText(R.string.banner_want_here_first_place);
                ivLogo.setImageResource(R.drawable.ic_banner_want_here);
                if (PhotoManager.getInstance().getAvatarUrl() != null)
                    ivAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                setupBannerPrice(2, tvPrice);
                break;
            case BOOST_MORE_ATTENTION:
                tvTitle.setText(R.string.banner_boost_more_attention);
                ivLogo.setImageResource(R.drawable.ic_banner_boost);
                if (PhotoManager.getInstance().getAvatarUrl() != null)
                    ivAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                // The price is for product 1, but a click on the boost banners opens
                // BoostAttentionActivity instead of buying directly.
                setupBannerPrice(1, tvPrice);
                break;
            case BOOST_MORE:
                if (CurrentUserManager.getInstance().get().isMale()) {
                    tvTitle.setText(R.string.banner_boost_more_male);
                } else {
                    tvTitle.setText(R.string.banner_boost_more_female);
                }
                ivLogo.setImageResource(R.drawable.ic_banner_boost);
                if (PhotoManager.getInstance().getAvatarUrl() != null)
                    ivAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                setupBannerPrice(1, tvPrice);
                break;
            case WANNA_TALK_ONLINE:
                Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK);
                tvTitle.setText(R.string.banner_wanna_talk_online);
                ivLogo.setImageResource(R.drawable.ic_banner_wanna_talk);
                if (PhotoManager.getInstance().getAvatarUrl() != null)
                    ivAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                // Product 7 is the same product that buyWannaTalkOnline buys on click.
                setupBannerPrice(7, tvPrice);
                break;
            case WANNA_TALK_NOW:
                Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK);
                tvTitle.setText(R.string.banner_wanna_talk_now);
                ivLogo.setImageResource(R.drawable.ic_banner_wanna_talk);
                if (PhotoManager.getInstance().getAvatarUrl() != null)
                    ivAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                setupBannerPrice(7, tvPrice);
                break;
        }
    }

    /**
     * Asks meeting.getBeautyPhotos for one photo (limit 1) and shows the first entry of faceUrls
     * in the banner avatar.
     */
    private void setupNicePhoto(SimpleDraweeView ivAvatar) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("limit", 1);
        // The pending request holds the view only weakly, so a discarded header can be freed
        // before the response arrives.
        WeakReference<SimpleDraweeView> simpleDraweeViewWeakReference = new WeakReference<>(ivAvatar);
        OapiRequest request = new OapiRequest("meeting.getBeautyPhotos", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject responseObject) {
                SimpleDraweeView ivAvatar = simpleDraweeViewWeakReference.get();

                if (ivAvatar == null) return;

                // An empty faceUrls array or an empty URL leaves the avatar unchanged.
                if (responseObject.get("faceUrls").getAsJsonArray().size() == 0) return;
                String photo = responseObject.get("faceUrls").getAsJsonArray().get(0).getAsString();
                if (!TextUtils.isEmpty(photo))
                    ivAvatar.setImageURI(Uri.parse(photo));
            }

            // Errors are ignored; the avatar keeps its current image.
            @Override
            public void onError(OapiRequest.OapiError error) {
            }
        });
    }

    /**
     * The price view is made visible at once, and its text is filled in only when
     * billing.getCoinsPrice answers.
     */
    private void setupBannerPrice(int productId, TextView tvPrice) {
        tvPrice.setVisibility(View.VISIBLE);

        WeakReference<TextView> weakPriceTextView = new WeakReference<>(tvPrice);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", productId);
        OapiRequest oapiRequest = new OapiRequest("billing.getCoinsPrice", parameters);
        oapiRequest.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                // Checked first because getResources() below needs the fragment to be attached to
                // an activity.
                if (!isAdded()) return;

                TextView priceTextView = weakPriceTextView.get();
                if (priceTextView != null) {
                    int price = response.get("coins").getAsInt();
                    String resourceString = priceTextView.getResources().getString(R.string.coins_price, String.valueOf(price));
                    // Prefixes three spaces. Character 0 is then drawn as the coin icon by the
                    // ImageSpan, and the other two spaces separate the icon from the text. For
                    // example, a price of 5 gives "   " plus the formatted coins_price string.
                    resourceString = String.format(Locale.getDefault(), "   %s", resourceString);
                    SpannableString spannableString = new SpannableString(resourceString);
                    Drawable d = getResources().getDrawable(R.drawable.t_con);
                    // The icon is drawn at half its intrinsic width and height.
                    d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
                    spannableString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceTextView.setText(spannableString);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Timber.e("error: " + error);
            }
        });
    }

    /**
     * Hides only the banner_promo child. The header itself stays in the list, and the native-ad
     * views in the same header are untouched.
     */
    public void removePromo() {
        if (mPromoHeader == null) return;

        View bannerPromo = mPromoHeader.findViewById(R.id.banner_promo);
        bannerPromo.setVisibility(View.GONE);
    }

    private void onPromoHeaderClick() {
        // Switches on mBannerItem as it is at click time, which initBannerItem set when this
        // header was built.
        switch (mBannerItem) {
            case BUY_VIP_POPULAR:
            case BUY_VIP_NEW:
            case BUY_VIP_PRIORITY_MESSAGES:
                // All three buy-VIP banners lead to the same VIP screen with the same source
                // extra.
                Intent intent = new Intent(getActivity(), VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 9);
                getBaseActivity().goToActivity(intent);
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_vip");
                break;
            case WANT_HERE_BECOME_FAMOUS:
            case WANT_HERE_FIRST_PLACE:
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_want_here");
                buyWantHere();
                break;
            case BOOST_MORE_ATTENTION:
            case BOOST_MORE:
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_boost");
                startActivityWithReferrer(new Intent(getActivity(), BoostAttentionActivity.class));
                break;
            case WANNA_TALK_ONLINE:
            case WANNA_TALK_NOW:
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_want_talk");
                buyWannaTalkOnline();
                break;
        }
    }

    /**
     * Shows a progress dialog and buys product 2 for coins. Each callback hides the dialog only if
     * the fragment and its activity still exist.
     */
    private void buyWantHere() {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_CLICK);
        showPurchasingProgressDialog();

        // The request holds the fragment only weakly, so a destroyed fragment is not kept alive
        // and its callbacks return early.
        final WeakReference<ConversationsListFragment> weakFragment = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 2);
        OapiRequest oapiRequest = new OapiRequest("billing.coins", parameters);
        oapiRequest.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject responseObject) {
                final ConversationsListFragment fragment = weakFragment.get();

                if(fragment == null || fragment.getActivity() == null) return;

                // The coin balance from the response is stored in the cached user before the
                // result code is checked, so it is updated for every outcome, failures included.
                int coinAmount = responseObject.get("coins").getAsInt();
                int purchaseResultCode = responseObject.get("code").getAsInt();

                UserModelCurrent user = CurrentUserManager.getInstance().get();
                user.setCoins(coinAmount);
                CurrentUserManager.getInstance().set(user);

                fragment.hidePurchasingProgressDialog();

                // Result code -5 shows the moderation message in an error dialog, and nothing else
                // changes.
                if (purchaseResultCode == -5) {
                    if (getContext() != null) {
                        fragment.createAlertDialogWithError(getContext().getString(R.string.gallery_my_profile_on_moderation_text));
                    }
                    return;
                }

                // Result code -4 opens UploadPhotoActivity.
                if (purchaseResultCode == -4) {
                    fragment.startActivityWithReferrer(new Intent(getContext(), UploadPhotoActivity.class));
                    return;
                }

                // Result code -1 shows the not-enough-coins toast, counts the event and opens
                // AddCoinsActivity.
                if (purchaseResultCode == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);
                    fragment.startActivityWithReferrer(new Intent(fragment.getActivity(), AddCoinsActivity.class));
                    return;
                }

                // Only result code 1 hides the banner and shows the success toast and the
                // WANT_HERE triple-effect promo. Any other code does nothing beyond the balance
                // update and hiding the dialog.
                if(purchaseResultCode == 1 ) {
                    fragment.removePromo();
                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    TripleEffectPromoActivity.showPromo(fragment.getContext(), "conversations", TripleEffectPromoActivity.PromoType.WANT_HERE);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Timber.e("error: " + error);
                BaseConversationsListFragment fragment = weakFragment.get();
                if(fragment != null && fragment.getActivity() != null) {
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(fragment.getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * A null positive-button listener means the button just closes the dialog.
     */
    private void createAlertDialogWithError(String errorDescription) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog);

        builder.setTitle(R.string.error)
                .setMessage(errorDescription)
                .setPositiveButton(R.string.btn_continue, null)
                .show();
    }

    /**
     * Same flow as buyWantHere, for product 7. Only result codes -1 and 1 are handled here.
     */
    private void buyWannaTalkOnline() {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_CLICK);
        showPurchasingProgressDialog();

        final WeakReference<ConversationsListFragment> weakFragment = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 7);
        OapiRequest oapiRequest = new OapiRequest("billing.coins", parameters);
        oapiRequest.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject responseObject) {
                final ConversationsListFragment fragment = weakFragment.get();

                if(fragment == null || fragment.getActivity() == null) return;

                int coinAmount = responseObject.get("coins").getAsInt();
                int purchaseResultCode = responseObject.get("code").getAsInt();

                UserModelCurrent user = CurrentUserManager.getInstance().get();
                user.setCoins(coinAmount);
                CurrentUserManager.getInstance().set(user);

                fragment.hidePurchasingProgressDialog();

                if (purchaseResultCode == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);
                    fragment.startActivityWithReferrer(new Intent(fragment.getActivity(), AddCoinsActivity.class));
                    return;
                }

                // Besides hiding the banner, this sets wannaTalk on the cached user. Later
                // loadConversations calls then keep the banner hidden, and initBannerItem replaces
                // wanna-talk banners with WANT_HERE_BECOME_FAMOUS.
                if(purchaseResultCode == 1 ) {
                    fragment.removePromo();
                    UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                    currentUser.setWannaTalk(true);
                    CurrentUserManager.getInstance().set(currentUser);
                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    TripleEffectPromoActivity.showPromo(fragment.getActivity(), "conversations", TripleEffectPromoActivity.PromoType.WANNA_TALK);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Timber.e("error: " + error);
                BaseConversationsListFragment fragment = weakFragment.get();
                if(fragment != null && fragment.getActivity() != null) {
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // ADMOB

    public void initAd() {
        // Native ads are started only when Likerro.isInternational() returns true.
        if (Likerro.isInternational()) {
            initAdMobNativeAd();
        }
    }

    private void initAdMobNativeAd() {
    }

    /**
     * Binds a loaded native ad into the banner_admob views of the promo header. It does nothing if
     * the fragment is detached or no header exists.
     */
    private void showAdMobNativeAd(final NativeAd ad) {
        if (!isAdded() || mPromoHeader == null) return;

        String headline = ad.getHeadline();
        String body = ad.getBody();

        NativeAdView adView = (NativeAdView) mPromoHeader.findViewById(R.id.banner_admob);
        MediaView adMedia = (MediaView) mPromoHeader.findViewById(R.id.banner_admob_media);
        TextView adHeadline = (TextView) mPromoHeader.findViewById(R.id.banner_admob_headline);
        TextView adBody = (TextView) mPromoHeader.findViewById(R.id.banner_admob_body);
        Button adCta = (Button) mPromoHeader.findViewById(R.id.banner_admob_btn);
        ImageView adImage = (ImageView) mPromoHeader.findViewById(R.id.banner_admob_image);

        adHeadline.setText(headline);
        adBody.setText(body);
        adCta.setText(ad.getCallToAction());

        // MediaView adds its own child views. This listener gives every ImageView child
        // adjustViewBounds and CENTER_CROP, so the ad image fills the media area.
        adMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(final View parent, final View child) {
                if (child instanceof ImageView) {
                    ImageView image = (ImageView) child;
                    image.setAdjustViewBounds(true);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(final View parent, final View child) {
            }
        });

        // If the header has no banner_admob view, the texts are set but the ad is not registered
        // or shown.
        if (adView != null) {
            adMedia.setVisibility(View.VISIBLE);

            // The asset views are registered with the NativeAdView before setNativeAd, so the SDK
            // knows which views belong to the ad.
            adView.setMediaView(adMedia);
            adView.setBodyView(adBody);
            adView.setHeadlineView(adHeadline);
            adView.setCallToActionView(adCta);

            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks anywhere on the ad container are passed to the ad as a click, with an
                    // empty Bundle.
                    ad.performClick(new Bundle());
                }
            });

            adView.setVisibility(View.VISIBLE);
            // The container is made visible before the ad is attached, and the ad is attached
            // last, after every view is bound.
            adView.setNativeAd(ad);
        }
    }

    // NEW BANNER
}
