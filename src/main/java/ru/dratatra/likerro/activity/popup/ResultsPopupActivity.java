/*
 * Shows a results popup for one of two promotions, boost or "want here", chosen by the PARAM_TYPE
 * extra. onCreate fills the title, icon, button and description from the type and the count
 * extras, then starts two server calls: one puts two face photos into the side avatars, the other
 * shows the coin price of the product. A click on the button or the price runs a billing.coins
 * purchase behind a progress dialog. The reply's balance is stored on the current user, and its
 * code either sends the user to AddCoinsActivity or closes the popup.
 */
package ru.dratatra.likerro.activity.popup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import timber.log.Timber;

public class ResultsPopupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; onCreate reads PARAM_LIKES and PARAM_SHOWS with a default of 0 when they
     * are absent.
     */
    public static final String PARAM_TYPE = "ResultsPopupActivity.PARAM_TYPE";
    public static final String PARAM_LIKES = "ResultsPopupActivity.PARAM_LIKES";
    public static final String PARAM_SHOWS = "ResultsPopupActivity.PARAM_SHOWS";
    public static final String PARAM_VIEWS = "ResultsPopupActivity.PARAM_VIEWS";

    /**
     * Values for PARAM_TYPE; each one selects the texts in onCreate and the product id sent to
     * billing: 1 for boost, 2 for want here, in both getCoinsPrice and onClick, which must stay in
     * step.
     */
    public static final String TYPE_BOOST = "boost";
    public static final String TYPE_WANT_HERE = "wanthere";

    /**
     * Filled by ResultsPopupActivity_ViewBinding from the layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.results_title)
    TextView mTitle;

    @BindView(R.id.results_description)
    TextView mDescription;

    @BindView(R.id.avatar_1)
    SimpleDraweeView mAvatar1;

    @BindView(R.id.avatar_2)
    SimpleDraweeView mAvatar2;

    @BindView(R.id.avatar_my)
    SimpleDraweeView mMyAvatar;

    @BindView(R.id.icon)
    ImageView mIconView;

    @BindView(R.id.button)
    TextView mActionButton;

    @BindView(R.id.coins_price)
    TextView mCoinsPrice;

    /**
     * Non-null only from showPurchasingProgressDialog until hidePurchasingProgressDialog, which
     * resets it so a repeated hide does nothing.
     */
    private ProgressDialog mPurchasingDialog;

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_RESULTS", "on_start");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title is cleared; the popup's heading is shown in mTitle instead.
        setTitle("");

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);

        Utils.disableClipOnParents(mIconView);

        // Your own avatar is set only when PhotoManager reports one; otherwise the view keeps what
        // the layout gives it.
        if (PhotoManager.getInstance().hasAvatar()) {
            mMyAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        String type = getIntent().getStringExtra(PARAM_TYPE);
        int likes = getIntent().getIntExtra(PARAM_LIKES, 0);
        int shows = getIntent().getIntExtra(PARAM_SHOWS, 0);

        // Boost formats shows then likes into a male or female string, chosen by the current
        // user's gender. For example, shows 120 and likes 15 become the first and second format
        // arguments. Want here formats shows and the user's city.
        switch (type) {
            case TYPE_BOOST:
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS", "on_start_type_boost");
                mTitle.setText(R.string.results_popup_boost_title);
                mIconView.setImageResource(R.drawable.ic_boost_large);
                mActionButton.setText(R.string.results_popup_boost_action_button);
                if (CurrentUserManager.getInstance().get().isMale()) {
                    mDescription.setText(getResources().getString(R.string.results_popup_boost_desc_m, shows, likes));
                } else {
                    mDescription.setText(getResources().getString(R.string.results_popup_boost_desc_f, shows, likes));
                }
                break;

            case TYPE_WANT_HERE:
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS", "on_start_type_want_here");
                mTitle.setText(R.string.results_popup_top_title);
                mIconView.setImageResource(R.drawable.ic_top_large);
                mActionButton.setText(R.string.results_popup_top_action_button);
                mDescription.setText(getResources().getString(R.string.results_popup_top_desc, shows, CurrentUserManager.getInstance().get().getCity()));
                break;
        }

        // Both the button and the price label start the same purchase.
        mActionButton.setOnClickListener(this);
        mCoinsPrice.setOnClickListener(this);

        // Both requests run without waiting, and each fills its views when its reply arrives.
        setupAvatars();
        getCoinsPrice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses a pending purchase dialog when the screen leaves the foreground; a later
        // success callback calls hide again, which then does nothing because the field is null.
        hidePurchasingProgressDialog();
    }

    /**
     * Requests two photos from meeting.getBeautyPhotos for mAvatar1 and mAvatar2. The views are
     * held through weak references, so the pending callback does not keep them alive after the
     * activity is gone.
     */
    private void setupAvatars() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("limit", 2);

        final WeakReference<SimpleDraweeView> avatar1Weak = new WeakReference<>(mAvatar1);
        final WeakReference<SimpleDraweeView> avatar2Weak = new WeakReference<>(mAvatar2);

        OapiRequest request = new OapiRequest("meeting.getBeautyPhotos", params);
        request.send(new OapiRequest.OapiCallbackObject() {
                         @Override
                         public void onSuccess(JsonObject result) {
                             SimpleDraweeView view1 = avatar1Weak.get();
                             SimpleDraweeView view2 = avatar2Weak.get();

                             if (view1 != null) {
                                 // Photos are applied only when exactly two URLs come back; any
                                 // other count leaves both avatars unchanged, and an empty URL
                                 // leaves only its own avatar unchanged.
                                 if (result.get("faceUrls").getAsJsonArray().size() == 2) {

                                     String photo1 = result.get("faceUrls").getAsJsonArray().get(0).getAsString();
                                     if (!TextUtils.isEmpty(photo1)) {
                                         view1.setImageURI(Uri.parse(photo1));
                                     }

                                     String photo2 = result.get("faceUrls").getAsJsonArray().get(1).getAsString();
                                     if (!TextUtils.isEmpty(photo2)) {
                                         view2.setImageURI(Uri.parse(photo2));
                                     }
                                 }
                             }
                         }

                         // Failures are ignored; the avatars keep their layout images.
                         @Override
                         public void onError(OapiRequest.OapiError error) {
                         }
                     }
        );

    }

    /**
     * Asks billing.getCoinsPrice for the product that matches the type and writes the result into
     * mCoinsPrice. For example, a reply with coins 30 becomes send_bomb_action_price formatted
     * with "30".
     */
    public void getCoinsPrice() {
        final WeakReference<TextView> priceTextViewWeak = new WeakReference<>(mCoinsPrice);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        switch (getIntent().getStringExtra(PARAM_TYPE)) {
            case TYPE_BOOST:
                params.put("product", 1);
                break;
            case TYPE_WANT_HERE:
                params.put("product", 2);
                break;
        }

        OapiRequest request = new OapiRequest("billing.getCoinsPrice", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject result) {
                TextView view = priceTextViewWeak.get();
                if (view != null) {
                    // The label is written only if the view is still referenced; otherwise the
                    // reply is dropped.
                    int coins = result.get("coins").getAsInt();
                    view.setText(view.getResources().getString(R.string.send_bomb_action_price, String.valueOf(coins)));
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Timber.e("error: " + error);
            }
        });
    }

    /**
     * Shows the progress dialog before sending, then requests billing.coins for the product; the
     * callbacks reach the activity only through a weak reference.
     */
    @Override
    public void onClick(View view) {
        showPurchasingProgressDialog();
        final WeakReference<ResultsPopupActivity> weakRef = new WeakReference<>(this);

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        switch (getIntent().getStringExtra(PARAM_TYPE)) {
            case TYPE_BOOST:
                params.put("product", 1);
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS", "click_boost");
                break;
            case TYPE_WANT_HERE:
                params.put("product", 2);
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS", "click_want_here");
                break;
        }

        OapiRequest request = new OapiRequest("billing.coins", params);
        request.send(new OapiRequest.OapiCallbackObject() {
                         @Override
                         public void onSuccess(JsonObject result) {
                             ResultsPopupActivity activity = weakRef.get();

                             // A finishing or collected activity ignores the reply, so no toast or
                             // navigation comes from a closed popup.
                             if (activity != null && !activity.isFinishing()) {
                                 // The reply carries the user's new coin balance, which is written
                                 // back through CurrentUserManager before the code is checked.
                                 int coins = result.get("coins").getAsInt();
                                 int code = result.get("code").getAsInt();

                                 UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                                 currentUser.setCoins(coins);
                                 CurrentUserManager.getInstance().set(currentUser);

                                 activity.hidePurchasingProgressDialog();

                                 // Code -1 means too few coins: a toast, a statistic increment and
                                 // a move to AddCoinsActivity, with the popup left open beneath
                                 // it. Code 1 means bought, so the popup closes; any other code
                                 // only hides the dialog.
                                 if (code == -1) {
                                     Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                                     Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);
                                     Intent intent = new Intent(activity, AddCoinsActivity.class);
                                     activity.startActivityWithReferrer(intent);
                                 } else if (code == 1) {
                                     Toast.makeText(activity, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                                     activity.finish();
                                 }
                             }
                         }

                         @Override
                         public void onError(OapiRequest.OapiError error) {
                             Timber.e("error: " + error);
                             // An error only clears the dialog, leaving the popup open for another
                             // try.
                             ResultsPopupActivity activity = weakRef.get();
                             if (activity != null) {
                                 activity.hidePurchasingProgressDialog();
                             }
                         }
                     }
        );
    }

    private void showPurchasingProgressDialog() {
        // Each call stores a newly shown dialog in the field.
        mPurchasingDialog = ProgressDialog.show(this, getString(R.string.purchasing_dialog_title), getString(R.string.purchasing_dialog_message));
    }

    private void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_results_popup;
    }
}
