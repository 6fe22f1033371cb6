/*
 * Screen where the user pays coins, or watches a rewarded video, to get a want-here placement. On
 * view creation it shows the avatar and a gender-specific description, then asks
 * billing.getCoinsPrice for the price of product 2. The buy button becomes visible only after that
 * price arrives. Tapping it checks the local wallet, then calls billing.coins with the same
 * product, stores the returned balance and branches on the returned code. A completed ad video
 * instead calls meeting.freeWantHere. Every server callback returns early when the fragment is no
 * longer added.
 */
package ru.dratatra.likerro.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.interfaces.WantHere;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.manager.ads.AdsBaseManager;
import ru.dratatra.likerro.manager.ads.AdsManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;

import timber.log.Timber;

public class BuyWantHereFragment extends BaseFragment implements AdsManager.Listener
{
    public static BuyWantHereFragment newInstance()
    {
        return new BuyWantHereFragment();
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_buy_want_here;
    }

    @BindView(R.id.preloader)
    View mProgressBar;
    @BindView(R.id.button_buy)
    Button mBuyButton;
    @BindView(R.id.button_free)
    Button mFreeButton;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatarImageView;

    private static final int ACTIVITY_RESULT_CODE_PURCHASE = 1001;

    /**
     * Sets the host activity's title to the want-here buy title before returning the inflated
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        FragmentActivity activity = getActivity();
        activity.setTitle(R.string.title_fragment_buy_wanthere);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The focus point (0.5, 0.0) keeps the top centre of the avatar in view when the image is
        // cropped.
        if(PhotoManager.getInstance().hasAvatar())
        {
            mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        TextView textView = view.findViewById(R.id.buy_want_were_description_text_view);

        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
        textView.setText(currentUser.isFemale() ? R.string.wanthere_text2_woman : R.string.wanthere_text2_man);

        loadProducts();

        Statistic.getInstance().increment(Statistic.FIELD_WANTHERE_SHOW);
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE);

        startAnimation();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    private void startAnimation()
    {
    }

    /**
     * AdsManager.Listener callback fired when an ad video finishes. It asks the server for a free
     * placement, and a true response opens the drawer and hides the free button so it cannot be
     * used again on this screen.
     */
    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String source)
    {
        if(!isAdded())
            return;

        final OapiRequest request = new OapiRequest("meeting.freeWantHere");
        request.send(new OapiRequest.OapiCallback()
        {
            @Override
            public void onSuccess(JsonElement response)
            {
                if(!isAdded())
                    return;

                final boolean isSuccess = response.getAsBoolean();

                if(isSuccess)
                {
                    getBaseActivity().openDrawer();
                    mFreeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error)
            {
                if(!isAdded())
                    return;

                Toast.makeText(getActivity(), R.string.free_wanthere_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The preloader stays visible and the buy button stays hidden until the price arrives. On
     * error the call is only logged, so the screen keeps showing the preloader.
     */
    private void loadProducts() {
        mProgressBar.setVisibility(View.VISIBLE);
        mBuyButton.setVisibility(View.GONE);

        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 2);
        final OapiRequest request = new OapiRequest("billing.getCoinsPrice", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded())
                    return;

                // The price is captured in the click listener, so goNextWithCoins compares the
                // wallet against the price shown on the button.
                final int coins = response.get("coins").getAsInt();

                mProgressBar.setVisibility(View.GONE);
                mBuyButton.setVisibility(View.VISIBLE);
                mBuyButton.setText(getResources().getString(R.string.wanthere_button_buy, String.valueOf(coins)));
                mBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goNextWithCoins(coins);
                    }
                });
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // TODO: смотреть что там в ошибке
                Timber.e("error: " + error);
            }
        });
    }

    private void goNextWithCoins(int coins) {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_CLICK);

        int walletCurrent = CurrentUserManager.getInstance().get().getCoins();
        // Local pre-check: for example, a wallet of 30 and a price of 50 give -20, so the user is
        // sent to AddCoinsActivity and no purchase request is sent.
        if (walletCurrent - coins < 0) {
            // мало мани
            startActivityWithReferrer(new Intent(getContext(), AddCoinsActivity.class));
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_COINS);

            return;
        }

        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 2);

        final OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded())
                    return;

                // The returned balance is written to the current user before code is examined, so
                // the stored wallet is updated whatever the code. Codes other than -5, -4, -1 and
                // 1 get no further handling.
                int coins = response.get("coins").getAsInt();
                int code = response.get("code").getAsInt();

                UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();
                userModelCurrent.setCoins(coins);
                CurrentUserManager.getInstance().set(userModelCurrent);

                if (code == -5) {
                    //профиль не одобрен
                    if (getContext() != null)
                        createAlertDialogWithError(getContext().getString(R.string.gallery_my_profile_on_moderation_text));
                }else if(code == -4) {
                    // нужно загрузить фото
                    Intent intent = new Intent(BuyWantHereFragment.this.getContext(), UploadPhotoActivity.class);
                    startActivityWithReferrer(intent);

                    return;
                } else if (code == -1) {
                    // Недостаточно монет на кошельке
                    Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(getContext(), AddCoinsActivity.class);
                    startActivityWithReferrer(intent);

                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_COINS);

                    return;
                } else if (code == 1) {
                    // Успех

                    if (getBaseActivity().getNavDrawerFragment() != null
                            && getBaseActivity().getNavDrawerFragment() instanceof WantHere)
                        getBaseActivity().getNavDrawerFragment().setWantHereLastRequestTime(0L);

                    getBaseActivity().openDrawer();
                    TripleEffectPromoActivity.showPromo(BuyWantHereFragment.this, TripleEffectPromoActivity.PromoType.WANT_HERE);

                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // TODO: смотреть что там в ошибке
                Timber.e("error: " + error);
            }
        });
    }

    /**
     * The positive button has no listener, so tapping it only dismisses the dialog.
     */
    private void createAlertDialogWithError(String text)
    {
        new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog)
                .setTitle(R.string.error)
                .setMessage(text)
                .setPositiveButton(R.string.btn_continue, null)
                .show();
    }
}
