package ru.dratatra.likerro.fragment.popup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.response.CheckBombResponse;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;

import timber.log.Timber;

/**
 * Bottom sheet that offers to send a paid message to five users described by a CheckBombResponse.
 * onCreate reads the response from the arguments, and setupDialog inflates the content, binds the
 * views with ButterKnife and runs initViews, which fills in the users and messages and requests
 * the price. The prev and next buttons cycle through the messages. Buy sends the current message
 * key to the billing request, stores the returned coin balance, and either opens AddCoinsActivity
 * or dismisses the sheet, depending on the result code.
 */
public class SendBombBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String PARAM_CHECK_BOMB_RESPONSE = "SendBombBottomSheetDialog.PARAM_CHECK_BOMB_RESPONSE";

    public static SendBombBottomSheetDialog newInstance(CheckBombResponse checkBombResponse) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_CHECK_BOMB_RESPONSE, checkBombResponse);

        SendBombBottomSheetDialog fragment = new SendBombBottomSheetDialog();
        fragment.setArguments(args);

        return fragment;
    }

    private Unbinder mUnbinder;

    /**
     * Read in onCreate, which the fragment lifecycle runs before setupDialog, so initViews can
     * rely on it.
     */
    private CheckBombResponse mCheckBombResponse;
    /**
     * Index into mMessagesList. Each pair holds the key sent on purchase (first) and the text
     * shown (second).
     */
    private int mCurrentMessageIndex = 0;
    private List<Pair<String, String>> mMessagesList = new ArrayList<>();
    /**
     * Non-null only while a purchase request is pending.
     */
    private ProgressDialog mPurchasingDialog;

    @BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3, R.id.avatar_4, R.id.avatar_5}) List<SimpleDraweeView> mAvatars;
    @BindViews({R.id.user_name_1, R.id.user_name_2, R.id.user_name_3, R.id.user_name_4, R.id.user_name_5}) List<TextView> mUserNames;
    @BindView(R.id.send_bomb_title) TextView mSendBombTitleView;
    @BindView(R.id.message) TextView mMessageView;
    @BindView(R.id.price) TextView mPriceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        mCheckBombResponse = bundle.getParcelable(PARAM_CHECK_BOMB_RESPONSE);
    }

    /**
     * Uses commitAllowingStateLoss so showing the sheet after the host's state is saved does not
     * throw IllegalStateException.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A sheet swiped fully down also closes the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };

        View contentView = View.inflate(getActivity(), R.layout.bottom_sheet_send_bomb, null);
        // Views must be bound before initViews touches the fields; the binding is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, contentView);

        dialog.setContentView(contentView);

        Utils.configurePeekHeight(contentView, mBottomSheetBehaviorCallback);

        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Closes any pending progress dialog so it does not outlive the sheet.
        hidePurchasingProgressDialog();
    }

    private void initViews() {
        // The loop always reads five photos, matching the five bound avatar and name views, so the
        // response must carry at least five entries.
        for (int i = 0; i < 5; i++) {
            final SimpleDraweeView avatar = mAvatars.get(i);
            // A focus point of (0.5, 0) keeps the top centre of each photo visible when it is
            // cropped.
            avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            avatar.setImageURI(Uri.parse(mCheckBombResponse.photos.get(i).url));

            mUserNames.get(i).setText(mCheckBombResponse.photos.get(i).name);
        }

        UserModelCurrent meUser = CurrentUserManager.getInstance().get();
        // The title string is picked by the current user's gender, with the response count
        // formatted into it.
        if (meUser.isMale()) {
            mSendBombTitleView.setText(getString(R.string.send_bomb_popup_title_female, mCheckBombResponse.count));
        } else {
            mSendBombTitleView.setText(getString(R.string.send_bomb_popup_title_male, mCheckBombResponse.count));
        }

        // Map entries are copied into a list so the messages can be paged by index; their order
        // follows the map's iteration order. At least one message is needed, because
        // updateCurrentMessage reads index 0.
        for (Map.Entry<String, String> entry : mCheckBombResponse.messages.entrySet()) {
            mMessagesList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }

        mCurrentMessageIndex = 0;
        updateCurrentMessage();

        // Holding the price view weakly means a late response does not keep the view alive; if it
        // has been collected, the price is dropped.
        WeakReference<TextView> weakPriceTextView = new WeakReference<>(mPriceView);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // Uses the same product value as the purchase request in onBuyClick.
        params.put("product", 8);
        OapiRequest request = new OapiRequest("billing.getCoinsPrice", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject result) {
                TextView priceView = weakPriceTextView.get();
                if (priceView != null) {
                    int price = result.get("coins").getAsInt();
                    priceView.setText(priceView.getResources().getString(R.string.send_bomb_action_price, String.valueOf(price)));
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Timber.e("error: " + error);
            }
        });
    }

    private void updateCurrentMessage() {
        mMessageView.setText(mMessagesList.get(mCurrentMessageIndex).second);
    }

    @OnClick(R.id.next)
    public void onNextMessageClick() {
        // The index wraps around. With 3 messages, next from index 2 goes to 0, and prev from 0
        // goes to 2.
        if (mCurrentMessageIndex + 1 < mMessagesList.size()) {
            mCurrentMessageIndex++;
        } else {
            mCurrentMessageIndex = 0;
        }

        updateCurrentMessage();
    }

    @OnClick(R.id.prev)
    public void onPrevMessageClick() {
        if (mCurrentMessageIndex - 1 >= 0) {
            mCurrentMessageIndex--;
        } else {
            mCurrentMessageIndex = mMessagesList.size() - 1;
        }

        updateCurrentMessage();
    }

    private void showPurchasingProgressDialog() {
        mPurchasingDialog = ProgressDialog.show(getActivity(),
                getString(R.string.purchasing_dialog_title), getString(R.string.purchasing_dialog_message));
    }

    private void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    @OnClick(R.id.buy)
    public void onBuyClick() {
        showPurchasingProgressDialog();
        // The callback returns early if the fragment has been collected or is no longer attached.
        WeakReference<SendBombBottomSheetDialog> weakFragment = new WeakReference<>(this);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // Sends the key of the message currently shown, not its text.
        params.put("param", mMessagesList.get(mCurrentMessageIndex).first);
        params.put("product", 8);
        OapiRequest request = new OapiRequest("billing.coins", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject result) {
                SendBombBottomSheetDialog fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                int coins = result.get("coins").getAsInt();
                int code = result.get("code").getAsInt();

                // The returned balance is stored for every result code, including the
                // not-enough-coins case.
                UserModelCurrent meUser = CurrentUserManager.getInstance().get();
                meUser.setCoins(coins);
                CurrentUserManager.getInstance().set(meUser);

                fragment.hidePurchasingProgressDialog();

                // Code -1 shows a toast, counts the event and opens AddCoinsActivity; the cast
                // requires the host activity to be a ReferrerActivity. Code 1 closes the sheet.
                // Any other code only removes the progress dialog.
                if (code == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);

                    Intent intent = new Intent(fragment.getActivity(), AddCoinsActivity.class);
                    ((ReferrerActivity) fragment.getActivity()).startActivityWithReferrer(intent);
                } else if (code == 1 ) {
                    fragment.dismiss();
                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Timber.e("error: " + error);
            }
        });
    }
}
