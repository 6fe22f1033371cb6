/*
 * Keeps the current user's coin figures in step with the app. It broadcasts balance and progress
 * changes as intents, runs a repeating timer that takes the day's coins back off, and sends the
 * billing.coins request whose reply overwrites the stored balance. Every change to the user
 * follows the same pattern: read the model from CurrentUserManager, call a setter, then set the
 * model back.
 */
package ru.dratatra.likerro.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;

public class Coins {
    /**
     * The action names and extra keys are shared by sender and receiver, and a receiver gets both
     * the before and after values so it can work out the difference itself.
     */
    public static final String CHANNEL_COINS = "BoxCoinsInToolbarFragment.CHANNEL_COINS";
    public static final String PARAM_COINS_BEFORE = "BoxCoinsInToolbarFragment.PARAM_COINS_BEFORE";
    public static final String PARAM_COINS_AFTER = "BoxCoinsInToolbarFragment.PARAM_COINS_AFTER";

    public static final String CHANNEL_COINS_PROGRESS = "BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS";
    public static final String PARAM_COINS_PROGRESS_BEFORE = "BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE";
    public static final String PARAM_COINS_PROGRESS_AFTER = "BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER";

    public static void sendCoinsCountChangesToBroadcast(int coinsBefore, int coinsAfter) {
        // Nothing is broadcast while the application context is null.
        Context context = Likerro.getAppContext();
        if (context != null) {
            Intent intent = new Intent(Coins.CHANNEL_COINS);
            intent.putExtra(Coins.PARAM_COINS_BEFORE, coinsBefore);
            intent.putExtra(Coins.PARAM_COINS_AFTER, coinsAfter);
            context.sendBroadcast(intent);
        }
    }

    public static void sendCoinsProgressChangesToBroadcast(int coinsBefore, int coinsAfter) {
        Context context = Likerro.getAppContext();
        if (context != null) {
            Intent intent = new Intent(Coins.CHANNEL_COINS_PROGRESS);
            intent.putExtra(Coins.PARAM_COINS_PROGRESS_BEFORE, coinsBefore);
            intent.putExtra(Coins.PARAM_COINS_PROGRESS_AFTER, coinsAfter);
            context.sendBroadcast(intent);
        }
    }


    // Эти методы нужны, чтобы обновлять coinsDaily раз в сутки

    /**
     * поставить таймер очистки (обнуления) начисленных coinsDaily
     */
    private static void setHanlderForClearCoinsInfo() {
        // The default timeout is 86,400 seconds, one full day.
        setHanlderForClearCoinsInfo(24 * 60 * 60); // 1 день = 24 часа * 60 минут * 60 секунд
    }

    /**
     * поставить таймер очистки (обнуления) начисленных coinsDaily за указанное время
     * @param timeout - через сколько секунд очистить начисленные coinsDaily
     */
    public static void setHanlderForClearCoinsInfo(int timeout) {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, and the timeout is converted to milliseconds here. Each run clears the
        // coins and schedules another full day, so a single call starts an endless daily cycle,
        // and every further call starts another such cycle alongside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearCoins();
                // и поставить новый таймер
                setHanlderForClearCoinsInfo();
            }
        }, timeout * 1000);
    }


    /**
     * обнулить coinsDaily и текущий дневной прогресс
     */
    private static void clearCoins(){
        // Does nothing when there is no current user.
        if (CurrentUserManager.getInstance().exists()) {
            UserModelCurrent user = CurrentUserManager.getInstance().get();

            // вычесть из суммарной текущей суммы монет coins значение начисленные за день coinsDaily
            int newValue = user.getCoins() - user.getCoinsDaily();
            // The result is clamped at zero, so coins 30 with coinsDaily 50 gives -20, which
            // becomes 0.
            if (newValue < 0) {
                newValue = 0;
            }
            user.setCoinsDaily(0);
            // обновить в модели
            user.setCoins(newValue);
            user.setDailyCoinsProgressCurrent(0);
            CurrentUserManager.getInstance().set(user);
        }
    }

    /**
     * BUY THROW COINS
     *
     * @param activity
     * @param parameters
     * @param callbacks
     */
    public static void buyThrowCoins(final ReferrerActivity activity, OapiRequest.Parameters parameters, final BuyCallbacks callbacks) {
        new OapiRequest("billing.coins", parameters)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // The new balance is saved before the code is checked, so it is updated
                        // even when the purchase is refused for lack of coins.
                        int coins = data.get("coins").getAsInt();
                        int code = data.get("code").getAsInt();

                        UserModelCurrent user = CurrentUserManager.getInstance().get();
                        user.setCoins(coins);
                        CurrentUserManager.getInstance().set(user);

                        // если не хватило монет
                        if (code == -1) {
                            // When coins run short, the add-coins screen is opened and neither
                            // callback is called.
                            Intent addCoinsActivityIntent = new Intent(activity, AddCoinsActivity.class);
                            activity.startActivityWithReferrer(addCoinsActivityIntent);
                            return;
                        }

                        // если все успешно, то перенаправить в другой коллбэк
                        if (code == 1) {
                            // Only code 1 reaches onSuccess, and any code other than 1 or -1
                            // leaves both callbacks uncalled.
                            callbacks.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        // Request errors are passed through unchanged.
                        callbacks.onError(error);
                    }
                });
    }

    /**
     * Narrows onSuccess to JSON objects: a non-object reply is reported as onError(null), so a
     * subclass's onError must accept a null error.
     */
    public static abstract class BuyCallbacksObject implements BuyCallbacks {

        @Override
        public final void onSuccess(JsonElement data) {
            if (data.isJsonObject()) {
                onSuccess(data.getAsJsonObject());
            } else {
                onError(null);
            }
        }

        public abstract void onSuccess(JsonObject data);
    }

    public interface BuyCallbacks {
        void onSuccess(JsonElement data);

        void onError(OapiRequest.OapiError error);
    }
}
