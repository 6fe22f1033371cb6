/*
 * Shows the coin price of the attention boost and buys the boost with coins. onCreate sets up the
 * toolbar and requests the price. The price container stays disabled until the reply fills in the
 * text and a click listener, which passes the fetched price to buyBoostAttention. Buying checks
 * the local balance first and then asks the server. It stores the returned balance on the current
 * user, and either sends the user to add coins or marks the boost as owned, shows a promo and
 * closes. Network callbacks reach the activity and views only through weak references.
 */
package ru.dratatra.likerro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;

import timber.log.Timber;

public class BoostAttentionActivity extends BaseActivity {

    @BindView(R.id.boost_attention_action_bottom_container)
    View mPriceView;

    @BindView(R.id.boost_attention_price_text_view)
    TextView mPriceTextView;

    /**
     * Created in onCreate; everything posted to it is removed in onPause, so delayed work does not
     * run past a pause.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mHandler = new Handler();

        fetchProduct();

        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        if (mHandler != null) {
            // A null token removes every pending callback and message at once.
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onPause();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_boost_atttention;
    }

    private void fetchProduct() {
        // Disabled so a tap before the price arrives cannot start a purchase; if the request fails
        // it stays disabled.
        mPriceView.setEnabled(false);

        // Weak references let the activity and views be collected while the request is in flight;
        // each callback checks them and returns if any is gone.
        final WeakReference<BoostAttentionActivity> activityRef = new WeakReference<BoostAttentionActivity>(this);
        final WeakReference<View> priceViewRef = new WeakReference<View>(mPriceView);
        final WeakReference<TextView> priceTextViewRef = new WeakReference<TextView>(mPriceTextView);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        // Product 1 is sent to both the price and the purchase call, so both refer to the same
        // item.
        parameters.put("product", 1);

        OapiRequest request = new OapiRequest("billing.getCoinsPrice", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                View v = priceViewRef.get();
                TextView tv = priceTextViewRef.get();
                if (v == null || tv == null) {
                    return;
                }

                // The click listener captures this fetched price; buyBoostAttention checks against
                // it and no new price is requested on click.
                int coins = response.get("coins").getAsInt();
                tv.setText(v.getResources().getString(R.string.coins_price,
                        String.valueOf(coins)));

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BoostAttentionActivity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }

                        activity.buyBoostAttention(coins);
                    }
                });

                v.setEnabled(true);
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // Only logged; the container stays disabled and no retry is made.
                Timber.e("error: " + error);
            }
        });
    }

    private void buyBoostAttention(final int coinsPrice) {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_CLICK);

        // Local pre-check: with 30 coins and a price of 25 the balance would be 5, so the request
        // goes out; with 20 it would be -5, so the add-coins screen opens with no request. The
        // server still decides through its code.
        if (CurrentUserManager.getInstance().get().getCoins() - coinsPrice >= 0) {
            final WeakReference<BoostAttentionActivity> activityRef = new WeakReference<BoostAttentionActivity>(this);

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("product", 1);

            OapiRequest request = new OapiRequest("billing.coins", parameters);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject response) {
                    final BoostAttentionActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }

                    int coins = response.get("coins").getAsInt();
                    int code = response.get("code").getAsInt();

                    // The server's balance replaces the local one before the code is checked, so
                    // it is stored whether the purchase succeeded or not.
                    UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                    userModel.setCoins(coins);
                    CurrentUserManager.getInstance().set(userModel);

                    // Code -1 is the server's shortfall answer and 1 is success; any other code
                    // only updates the balance and leaves the screen open.
                    if (code == -1) {
                        Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        activity.startAddCoinsActivity(activity);
                    } else if (code == 1) {
                        Toast.makeText(BoostAttentionActivity.this,
                                R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                        // Stored with apply(), which writes to preferences asynchronously.
                        SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();
                        TripleEffectPromoActivity.showPromo(activity, "buy_boost_motivator", TripleEffectPromoActivity.PromoType.BOOST);
                        activity.finish();
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                    Timber.e("error: " + error);
                }
            });
        } else {
            startAddCoinsActivity(this);
        }
    }

    /**
     * Opens the add-coins screen through startActivityWithReferrer and counts the redirect; used
     * for both the local and the server-side shortfall.
     */
    private void startAddCoinsActivity(Context context) {
        Intent intent = new Intent(context, AddCoinsActivity.class);
        startActivityWithReferrer(intent);

        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_COINS);
    }
}
