/*
 * Shows a coin-purchase promo screen for one of three paid features, picked by a PromoType extra
 * that every showPromo overload puts on the launch intent. onCreate reads that type, and initViews
 * fills the texts and the three offer icons for it, records a "shown" statistic and wires the
 * action button to the matching buy method. Each buy method opens the progress dialog and sends a
 * "billing.coins" request with its own product number. Its callback then stores the returned coin
 * balance on the current user, hides the dialog and branches on the response code. The dialog
 * field is shared by the buy methods, the callbacks and onStop, so whichever runs first dismisses
 * it and the rest find null.
 */
package ru.dratatra.likerro.activity.popup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;
import ru.dratatra.likerro.utils.referrer.ReferrerFragment;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;

import timber.log.Timber;

/**
 * Only the layout and the toolbar setup come from the base class. Everything shown on the screen
 * depends on mPromoType, so the type must be set before initViews runs.
 */
public class TripleEffectPromoActivity extends BaseActivity {

    /**
     * Holds the dialog opened by showPurchasingProgressDialog. Null means none is showing, which
     * makes hidePurchasingProgressDialog a no-op when it is called twice, for example from onStop
     * and then from a late callback.
     */
    private ProgressDialog mPurchasingDialog;
    /**
     * Intent extra key whose value is a PromoType written as a Serializable.
     */
    public static final String PARAM_TRIPLE_EFFECT_PROMO_TYPE = "TripleEffectPromoActivity.PARAM_TRIPLE_EFFECT_PROMO_TYPE";

    public enum PromoType {
        WANNA_TALK,
        BOOST,
        WANT_HERE
    }

    /**
     * Always replaced in onCreate by the intent extra. Launches are expected to come through
     * showPromo, which always sets that extra, so this initializer is not a fallback for a missing
     * one.
     */
    private PromoType mPromoType = PromoType.WANNA_TALK;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_triple_effect_promo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The up arrow becomes a close icon and the title is cleared, so the toolbar shows only a
        // dismiss control.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        Utils.updateToolbarActionButtonColor(getToolbar(), ContextCompat.getColor(this, R.color.black_60));
        setTitle("");

        Intent intent = getIntent();
        mPromoType = (PromoType) intent.getSerializableExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE);

        initViews();
    }

    @Override
    protected void onStop() {
        // Dismisses the dialog while the activity can still own it. A purchase callback that
        // arrives later finds the field null and skips the dismiss.
        hidePurchasingProgressDialog();
        super.onStop();
    }

    /**
     * The three overloads build the same intent and differ only in how the referrer is attached.
     * Here it is passed explicitly, while the other two let the host activity or fragment supply
     * it.
     */
    public static void showPromo(Context context, String referrer, PromoType promoType) {
        Intent intent = new Intent(context, TripleEffectPromoActivity.class);
        intent.putExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE, promoType);
        ReferrerUtilsKt.startActivityWithReferrer(context, referrer, intent);
    }

    public static void showPromo(ReferrerActivity host, PromoType promoType) {
        Intent intent = new Intent(host, TripleEffectPromoActivity.class);
        intent.putExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE, promoType);
        host.startActivityWithReferrer(intent);
    }

    public static void showPromo(ReferrerFragment host, PromoType promoType) {
        Intent intent = new Intent(host.getActivity(), TripleEffectPromoActivity.class);
        intent.putExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE, promoType);
        host.startActivityWithReferrer(intent);
    }

    /**
     * Runs once per onCreate, so a recreated activity (for example after rotation) rebuilds the
     * texts and records the show statistic again.
     */
    private void initViews() {
        String titleText;
        String subtitleText;
        String descriptionText;
        String subdescriptionText;
        String buttonTitleText;

        SimpleDraweeView triple_effectAvatarImageView = findViewById(R.id.triple_effect_avatar_image_view);
        TextView titleTextView = findViewById(R.id.triple_effect_promo_title_text_view);
        TextView subtitleTextView = findViewById(R.id.triple_effect_promo_subtitle_text_view);
        TextView descriptionTextView = findViewById(R.id.triple_effect_promo_description_text_view);
        TextView subdescriptionTextView = findViewById(R.id.triple_effect_promo_subdescription_text_view);
        Button actionButton = findViewById(R.id.triple_effect_promo_action_button);

        // The avatar is loaded only when one exists, otherwise the view keeps its layout default.
        // Focus point (0.5, 0.0) keeps the top centre of the image in view when Fresco crops it
        // with a focus-crop scale type.
        if (PhotoManager.getInstance().hasAvatar()) {
            triple_effectAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            triple_effectAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        Drawable iconDrawable;

        // The default branch serves WANNA_TALK and uses the "online" strings for its description,
        // subdescription and button. Each branch picks one icon and increments its own show
        // counter.
        switch (mPromoType) {
            case BOOST:
                titleText = getString(R.string.triple_effect_promo_boost_title);
                subtitleText = getString(R.string.triple_effect_promo_boost_subtitle);
                descriptionText = getString(R.string.triple_effect_promo_boost_description);
                subdescriptionText = getString(R.string.triple_effect_promo_boost_subdescription);
                buttonTitleText = getString(R.string.triple_effect_promo_boost_action_title);

                iconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_boost_circle_small);

                Statistic.getInstance().increment(Statistic.FIELD_COINS_ACTIONS_SHOW_BOOST_X2);
                break;
            case WANT_HERE:
                titleText = getString(R.string.triple_effect_promo_want_here_title);
                subtitleText = getString(R.string.triple_effect_promo_want_here_subtitle);
                descriptionText = getString(R.string.triple_effect_promo_want_here_description);
                subdescriptionText = getString(R.string.triple_effect_promo_want_here_subdescription);
                buttonTitleText = getString(R.string.triple_effect_promo_want_here_action_title);

                iconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_want_here_circle_small);

                Statistic.getInstance().increment(Statistic.FIELD_COINS_ACTIONS_SHOW_WANT_HERE_X2);
                break;
            default:
                titleText = getString(R.string.triple_effect_promo_wanna_talk_title);
                subtitleText = getString(R.string.triple_effect_promo_wanna_talk_subtitle);
                descriptionText = getString(R.string.triple_effect_promo_online_description);
                subdescriptionText = getString(R.string.triple_effect_promo_online_subdescription);
                buttonTitleText = getString(R.string.triple_effect_promo_online_action_title);

                iconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_wanna_talk_circle_small);

                Statistic.getInstance().increment(Statistic.FIELD_COINS_ACTIONS_SHOW_WANNA_TALK_X2);
                break;
        }

        titleTextView.setText(titleText);
        subtitleTextView.setText(subtitleText);
        descriptionTextView.setText(descriptionText);
        subdescriptionTextView.setText(subdescriptionText);
        actionButton.setText(buttonTitleText);

        ((ImageView) findViewById(R.id.triple_effect_offer_icon_1_image_view)).setImageDrawable(iconDrawable);
        ((ImageView) findViewById(R.id.triple_effect_offer_icon_2_image_view)).setImageDrawable(iconDrawable);
        ((ImageView) findViewById(R.id.triple_effect_offer_icon_3_image_view)).setImageDrawable(iconDrawable);

        // The left margin is the negative intrinsic width of the red triangle drawable, so the
        // offer line is pulled left by exactly that width; a 24 px triangle gives a margin of -24.
        // The top margin comes from a dimen, and the right and bottom margins are set to 0,
        // overriding any layout values.
        View specialOfferLineContainer = findViewById(R.id.triple_effect_promo_offer_line_container);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) (specialOfferLineContainer.getLayoutParams());
        layoutParams.setMargins(-ContextCompat.getDrawable(this, R.drawable.ic_offers_red_triangle).getIntrinsicWidth(), (int) getResources().getDimension(R.dimen.triple_effect_promo_offer_container_vertical_margin), 0, 0);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPromoType is read at click time rather than captured, and the three checks
                // cover every PromoType value.
                if (PromoType.WANNA_TALK == mPromoType) {
                    buyWannaTalk();
                } else if (PromoType.BOOST == mPromoType) {
                    buyBoost();
                } else if (PromoType.WANT_HERE == mPromoType) {
                    buyWantHere();
                }
            }
        });
    }

    /**
     * Counts the click, shows the progress dialog and requests product 11. The dialog stays up
     * until a callback or onStop hides it.
     */
    private void buyWannaTalk() {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_CLICK);

        showPurchasingProgressDialog();
        // The weak reference keeps the pending request from holding the activity alive. If the
        // activity is gone or finishing, the callback drops the result and leaves cleanup to
        // onStop.
        final WeakReference<TripleEffectPromoActivity> weakActivity = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 11);
        OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                TripleEffectPromoActivity host = weakActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }

                // The balance is written to the current user before the code is checked, so it is
                // updated whether the purchase succeeded or was refused.
                final int coins = response.get("coins").getAsInt();
                final int code = response.get("code").getAsInt();

                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(coins);
                CurrentUserManager.getInstance().set(currentUser);

                host.hidePurchasingProgressDialog();

                // -1 means too few coins: the user gets a toast and is sent to the coin shop, and
                // this screen stays open. On 1 the purchase succeeded. Any other code only hides
                // the dialog and shows nothing.
                if (code == -1) {
                    Toast.makeText(host, R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);

                    host.startAddCoinsActivity();
                } else if (code == 1) {
                    // The user is fetched again after the balance update so the wannaTalk flag is
                    // set on the stored state and saved back.
                    UserModelCurrent current = CurrentUserManager.getInstance().get();
                    current.setWannaTalk(true);
                    CurrentUserManager.getInstance().set(current);
                    Toast.makeText(host, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    host.finish();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                TripleEffectPromoActivity host = weakActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }

                host.defaultBehaviorForError(error);
            }
        });
    }

    /**
     * Same flow as buyWannaTalk, but with product 10 and the boost statistics.
     */
    private void buyBoost() {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_CLICK);

        showPurchasingProgressDialog();
        final WeakReference<TripleEffectPromoActivity> weakActivity = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 10);
        OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                TripleEffectPromoActivity host = weakActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }

                final int coins = response.get("coins").getAsInt();
                final int code = response.get("code").getAsInt();

                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(coins);
                CurrentUserManager.getInstance().set(currentUser);

                host.hidePurchasingProgressDialog();

                // The coin shop is started before the toast and the counter, and the toast still
                // shows because it is not tied to this screen's window.
                if (code == -1) {
                    host.startAddCoinsActivity();

                    Toast.makeText(host, R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_COINS);
                } else if (code == 1) {
                    Toast.makeText(host, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                    // A successful boost sets no user flag. Instead it saves the
                    // "hasBoostAttention" preference as true; apply writes it asynchronously.
                    SharedPrefs.getInstance().edit()
                            .putBoolean("hasBoostAttention", true).apply();
                    host.finish();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                TripleEffectPromoActivity host = weakActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }

                host.defaultBehaviorForError(error);
            }
        });
    }

    /**
     * Same flow with product 12, but the response can carry two more codes that need the user's
     * profile photo handled first.
     */
    private void buyWantHere() {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_CLICK);

        showPurchasingProgressDialog();
        final WeakReference<TripleEffectPromoActivity> weakActivity = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 12);
        OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                TripleEffectPromoActivity host = weakActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }

                final int coins = response.get("coins").getAsInt();
                final int code = response.get("code").getAsInt();

                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(coins);
                CurrentUserManager.getInstance().set(currentUser);

                host.hidePurchasingProgressDialog();

                // -5 shows an alert with the profile-on-moderation text. -4 opens the photo upload
                // screen. In both cases this activity stays open so the user can retry afterwards.
                if (code == -5) {
                    createAlertDialogWithError(getString(R.string.gallery_my_profile_on_moderation_text));
                } else if (code == -4) {
                    startActivityWithReferrer(new Intent(TripleEffectPromoActivity.this, UploadPhotoActivity.class));
                } else if (code == -1) {
                    Toast.makeText(host, R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                    host.startAddCoinsActivity();

                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_COINS);
                } else if (code == 1) {
                    Toast.makeText(host, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                    host.finish();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                TripleEffectPromoActivity host = weakActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }

                host.defaultBehaviorForError(error);
            }
        });
    }

    /**
     * The positive button has a null listener, so tapping it only dismisses the alert. The rounded
     * style is applied through the builder's theme argument.
     */
    private void createAlertDialogWithError(String error) {
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(this, R.style.RoundedAlertDialog)
                .setTitle(R.string.error)
                .setMessage(error)
                .setPositiveButton(R.string.btn_continue, null);

        errorDialogBuilder.show();
    }

    /**
     * Shared by all three onError callbacks. It logs the error, hides the dialog and shows one
     * generic toast; it does not retry and leaves the activity open.
     */
    private void defaultBehaviorForError(OapiRequest.OapiError error) {
        Timber.e("error: " + error);

        hidePurchasingProgressDialog();

        Toast.makeText(this, R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the new dialog so the callbacks and onStop can dismiss it. The dialog is built from
     * this activity, so it belongs to this window.
     */
    private void showPurchasingProgressDialog() {
        mPurchasingDialog = ProgressDialog.show(this,
                getString(R.string.purchasing_dialog_title),
                getString(R.string.purchasing_dialog_message));
    }

    private void hidePurchasingProgressDialog() {
        // The check lets this run safely from onStop, from a success callback and from
        // defaultBehaviorForError in any order.
        if (null != mPurchasingDialog) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    private void startAddCoinsActivity() {
        // Goes through the inherited startActivityWithReferrer so the coin shop gets a referrer.
        // The promo screen is not finished, so the user returns here after topping up.
        startActivityWithReferrer(new Intent(this, AddCoinsActivity.class));
    }
}
