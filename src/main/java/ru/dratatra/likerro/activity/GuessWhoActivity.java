/*
 * Runs a guess-who screen. It loads a server list of candidate users for the uid passed in the
 * intent, shows them in a three-column grid, and lets the player pick which one is meant. The
 * first pick is free and is only registered on the server. Each later pick is bought with coins
 * through a billing request and is checked only when the purchase succeeds. The loaded model is
 * shared state that every click and cost refresh reads. The listener's result callback, given a
 * hit or a miss, either opens the success screen or updates the title and the paid-cost line. A
 * RESULT_OK from the success screen is forwarded to the caller and closes this screen too.
 */
package ru.dratatra.likerro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.adapter.guess.GuessWhoAdapter;
import ru.dratatra.likerro.adapter.guess.OnGuessClickListener;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.guess.GuessModel;
import ru.dratatra.likerro.models.guess.GuessWhoModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class GuessWhoActivity extends BaseActivity {

    @BindView(R.id.guess_who_back) ImageView mNavBackArrow;
    @BindView(R.id.guess_who_coin_box) FrameLayout mCoinsBoxContainer;
    @BindView(R.id.guess_who_rv) RecyclerView mRecyclerView;
    @BindView(R.id.guess_who_title) TextView mGuessTitle;
    @BindView(R.id.guess_who_guess_try_cost_value) TextView mGuessCostView;
    @BindView(R.id.guess_who_reward_btn) Button mRewardedBtn;

    /**
     * Passed as the "source" extra to AddCoinsActivity when a paid pick finds too few coins.
     */
    public static final String GUESS_WHO_SOURCE = "guess_who";
    /**
     * Resolved through the application context while the activity object is constructed, before
     * onCreate, so that context must already exist at that point.
     */
    private final String mMissText = Likerro.getAppContext().getString(R.string.guess_who_miss);
    /**
     * Set on the first miss so that the title is replaced only once.
     */
    private boolean isMissTextAppear = false;
    /**
     * Read from shared preferences in onCreate; it decides whether the rewarded-ad button may
     * appear next to the paid cost.
     */
    private boolean isRewardedEnable = false;
    /**
     * Set when the rewarded call credits coins, and consumed by onAdClose to tell an earned reward
     * from a failed one.
     */
    private boolean isRewardEarned = false;

    /**
     * Built from the list response; it stays null until the request succeeds and is nulled again
     * in onDestroy.
     */
    private GuessWhoModel mGuessWhoModel;
    private GuessWhoAdapter mAdapter;

    /**
     * The user whose admirers are being guessed; it goes into the list, hit and billing requests
     * and stays 0 if the intent has no "uid".
     */
    private int mGuessUserId;
    /**
     * Not a grid index: it is taken from the caller's intent and handed on to the success screen,
     * which sends it back in its result.
     */
    private int mPosition;
    private int mTryCount = 1; // статистика ключ "ACTIVITY_GUESS_WHO"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("uid")) {
            // The uid arrives as a string extra, so a non-numeric value makes parseInt throw
            // NumberFormatException in onCreate.
            mGuessUserId = Integer.parseInt(getIntent().getStringExtra("uid"));
        }
        if (getIntent().hasExtra("position")) {
            mPosition = getIntent().getIntExtra("position", 0);
        }

        isRewardedEnable = SharedPrefs.getInstance().getBoolean("showRewardedBannerInGuess", false);

        // Views are wired before the request is started, so the grid already has its layout
        // manager when the adapter is set.
        viewInit();

        showBoxCoins();

        fetchGuessList();

        // guess_who_on_start
        StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_on_start");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_guess_who;
    }

    private void viewInit() {
        if (mNavBackArrow != null) {
            mNavBackArrow.setOnClickListener(view -> onNavArrowClick());
        }
        if (mRewardedBtn != null) {
            mRewardedBtn.setOnClickListener(view -> onRewardedClick());
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    private void fetchGuessList() {
        // A single-thread executor runs this one request off the calling thread. Calling shutdown
        // still lets the queued task finish before the thread ends, so the executor needs no field
        // to hold it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::requestGuessList);
        executor.shutdown();
    }

    private void requestGuessList() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uid", mGuessUserId);

        OapiRequest request = new OapiRequest("meeting.LikesMeGuessList", parameters);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(OapiRequest.OapiError error) { }

            @Override
            public void onSuccess(JsonElement response) {
                Log.e("Success", response.toString());

                handleGuessListResult(response);
            }
        });
    }

    private void handleGuessListResult(JsonElement response) {
        // Replaces any earlier model; the cost line and then the adapter are built from it in that
        // order.
        mGuessWhoModel = new GuessWhoModel(response);

        setupViews();
        setupAdapter();
    }

    /* Меняем лейаут в зависимости от того, были ли уже попытки. Если были - показать стоимость
    * следующей попытки. Если нет - показать "Бесплатно".
    * */
    private void setupViews() {
        changeToPayGuess(mGuessWhoModel.isHasAnyClicks());
    }

    private void setupAdapter() {
        // A new adapter is made on each successful load and given the guessed-about uid, the
        // candidate list and the shared click listener.
        mAdapter = new GuessWhoAdapter(mGuessUserId);
        mAdapter.setItems(mGuessWhoModel.getGuessUsers());
        mAdapter.setOnClickListener(onGuessClickListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /* Показать монетки */
    private void showBoxCoins() {
        // Puts the coin-balance fragment into the toolbar container; because it uses replace, a
        // second call swaps the fragment instead of stacking another.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.guess_who_coin_box, BoxCoinsInToolbarFragment.newInstance(true, false))
                .commit();
    }

    private void onNavArrowClick() {
        finish();
    }

    // Когда на фото нажимаем
    private OnGuessClickListener onGuessClickListener = new OnGuessClickListener() {

        @Override
        public void onClick(int position) {
            // The model's click flag picks the path: no clicks yet means the free first pick,
            // otherwise the pick is paid with coins.
            if (mGuessWhoModel.isHasAnyClicks()) {
                guessViaCoins(position);
            } else {
                guessForFree(position);
            }
        }

        @Override
        public void onGuessResult(int position, boolean isHit) {
            // guess_who_try_(номер попытки)
            StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_try_" + mTryCount);
            // The counter starts at 1 and rises on every result, hit or miss. The first result
            // logs "activity_guess_who_try_1", the second "activity_guess_who_try_2", and so on.
            mTryCount++; // статистика

            if (isHit) {

                // guess_who_click_success
                StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_click_success");
                // A hit changes nothing else on this screen; whether this screen closes depends on
                // the result the success screen returns.
                showCongratsScreen(position);

            } else {
                // isHit is always false on this branch, so this call only swaps in the miss title,
                // and only on the first miss.
                checkIfNeedChangeTitle(isHit);
                // Re-reads the model's click flag, so the cost line can switch from the free label
                // to the paid price.
                changeToPayGuess(mGuessWhoModel.isHasAnyClicks());

                // guess_who_click_miss
                StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_click_miss");
            }
        }
    };

    /**
     * Если попытки уже были - за монетки покупаем одну попытку
     *
     * @param position позиция картинки в сетке
     */
    private void guessViaCoins(final int position) {

        // The position must be a valid index into the model's list, the same list that was given
        // to the adapter.
        GuessModel otherUserInfo = mGuessWhoModel.getGuessUsers().get(position); // получаем того, чья картинка на этой позиции в сетке

        // param = <uid>|<uidGuess>, product = 14
        String productId = String.format(Locale.getDefault(), "%d|%s", mGuessUserId, otherUserInfo.getmUser().getId());

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // The "param" value joins both ids with a bar; for example, uid 42 and candidate id 7 give
        // "42|7".
        params.put("param", productId);
        params.put("product", 14);

        OapiRequest req = new OapiRequest("billing.coins", params);
        req.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(OapiRequest.OapiError error) { }

            @Override
            public void onSuccess(JsonObject response) {
                // Balance and status are read before anything is checked. Gson's JsonObject.get
                // returns null for a missing key, so a reply without "coins" or "code" throws
                // here.
                int currentUserCoinsMoneys = response.get("coins").getAsInt();
                int status = response.get("code").getAsInt();

                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(currentUserCoinsMoneys);

                // The new balance is stored on the shared current-user object whatever the status
                // turns out to be.
                CurrentUserManager.getInstance().set(currentUser);

                // Status -1 is handled as a shortfall: the user is told, sent to the coin shop,
                // and two counters are bumped, but the pick is not checked.
                if (status == -1) {
                    Toast.makeText(GuessWhoActivity.this, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    startAddCoinsActivity();
                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_COINS);

                    // guess_who_redirect_coins
                    StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_redirect_coins");

                } else if (status == 1) {
                    // Only status 1 leads to the pick being checked; any other status stops after
                    // the balance update.
                    Toast.makeText(GuessWhoActivity.this, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                    // guess_who_click_via_coins
                    StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_click_via_coins");

                    // Проверяем выбранное фото
                    mAdapter.checkGuess(position);
                }
            }
        });
    }

    /**
     * Если попыток ещё не было - одна попытка бесплатно
     *
     * @param position позиция картинки в сетке
     */
    private void guessForFree(final int position) {
        // Первая бесплатная попытка. Регистрируем на сервере
        registerFirstHit(position);

        // The local check runs at once and does not wait for the reply to the registration call.
        mAdapter.checkGuess(position);
    }

    /**
     * Выполняется запрос для регистрации первой бесплатной попытки
     *
     * @param position позиция картинки в сетке
     */
    private void registerFirstHit(int position) {
        GuessModel otherUserInfo = mGuessWhoModel.getGuessUsers().get(position); // получаем того, чья картинка на этой позиции в сетке

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mGuessUserId);
        // Unlike the paid path, the two ids go as separate "uid" and "uidGuess" parameters here.
        params.put("uidGuess", otherUserInfo.getmUser().getId());

        new OapiRequest("meeting.LikesMeGuessHit", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(OapiRequest.OapiError error) {

            }

            @Override
            public void onSuccess(JsonObject response) {

            }
        });
    }

    /* Изменение тайтл-текста на текст промаха
     * @params isHit - true значит попали  */
    private void checkIfNeedChangeTitle(boolean isHit) {
        if (!isHit) {
            if (!isMissTextAppear) {
                mGuessTitle.setText(mMissText);
            }
            isMissTextAppear = true;
        }
    }

    /**
     * Показывает стоимость следующей попытки (и кнопку за просмотр рекламы),
     * либо текст бесплатной попытки
     */
    private void changeToPayGuess(boolean hasAnyClicks) {
        if (hasAnyClicks) {
            String tryNextText = Likerro.getAppContext().getString(R.string.guess_who_next_try);
            // The cost comes after a colon and three spaces; with a label "Next" and a cost of 12,
            // the text is "Next:   12".
            String costText = String.format(Locale.getDefault(), "%s:   %d", tryNextText, mGuessWhoModel.getGuessCost());
            SpannableString costSpannableString = new SpannableString(costText);

            Drawable drawable = getResources().getDrawable(R.drawable.t_con);
            // The coin icon is drawn 20 pixels smaller than its intrinsic size in both width and
            // height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 20, drawable.getIntrinsicHeight() - 20);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers index label length + 2 up to label length + 3, which is the middle
            // of the three spaces. In "Next:   12" (label length 4) that is index 6, so the icon
            // sits between single spaces just before the number.
            costSpannableString.setSpan(imageSpan, tryNextText.length() + 2, tryNextText.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // меняем текст
            mGuessCostView.setText(costSpannableString);

            if (mRewardedBtn != null && isRewardedEnable) {

                // The button text is built only when the button first turns visible. Later misses
                // redraw the cost line but leave the button as it is.
                if (mRewardedBtn.getVisibility() != View.VISIBLE) {
                    mRewardedBtn.setVisibility(View.VISIBLE);

                    String free_text = Likerro.getAppContext().getString(R.string.free).toLowerCase();
                    String get_text = Likerro.getAppContext().getString(R.string.get_text);
                    // Two leading spaces leave room for the video icon at index 0; for example,
                    // label "Get", cost 12 and word "free" give "  Get   12 free".
                    String costRewardText = String.format(Locale.getDefault(), "  %s   %d %s", get_text, mGuessWhoModel.getGuessCost(), free_text);

                    SpannableString costRewardSpannableString = new SpannableString(costRewardText);
                    Drawable rewardedIcon = getResources().getDrawable(R.drawable.ic_rewarded_video);
                    rewardedIcon.setBounds(0, 0, rewardedIcon.getIntrinsicWidth(), rewardedIcon.getIntrinsicHeight());
                    costRewardSpannableString.setSpan(new ImageSpan(rewardedIcon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The coin span object from the cost line is used again here, on index label
                    // length + 3, the middle of the three spaces after the label: index 6 in "
                    // Get   12 free".
                    costRewardSpannableString.setSpan(imageSpan, get_text.length() + 3, get_text.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    mRewardedBtn.setText(costRewardSpannableString);
                }
            }

        } else {
            // Before any click, only the free label is shown and the rewarded button keeps its
            // state from the layout.
            String freeText = Likerro.getAppContext().getString(R.string.free);
            // меняем текст
            mGuessCostView.setText(freeText);
        }
    }

    /**
     * Если угадали, перенаправляем на экран поздравления с удачной угадайкой
     *
     * @param position позиция картинки в сетке
     */
    private void showCongratsScreen(int position) {
        mGuessWhoModel.getGuessUsers().get(position).getmUser();

        Intent intent = new Intent(this, GuessWhoSuccessActivity.class);
        // The picked user's model goes to the success screen as a parcelable extra, together with
        // mPosition, which that screen sends back.
        intent.putExtra(GuessWhoSuccessActivity.PARAM_USER_MODEL, mGuessWhoModel.getGuessUsers().get(position).getmUser());
        intent.putExtra("position", mPosition);

        // Started for a result, so onActivityResult can close this screen when the success screen
        // reports RESULT_OK.
        startActivityForResultWithReferrer(intent, 1337);
    }

    private void startAddCoinsActivity() {
        Intent addCoinsIntent = new Intent(this, AddCoinsActivity.class);
        addCoinsIntent.putExtra("source", GUESS_WHO_SOURCE);
        startActivityWithReferrer(addCoinsIntent);
    }

    private void onRewardedClick() {

        // Shows the preloader and logs the click; whether the button is visible at all is decided
        // in changeToPayGuess.
        showProgress(getResources().getString(R.string.ad_preloader_text));
        // guess_who_on_reward_click
        StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_on_reward_click");
    }

    private void onRewardSuccess() {
        OapiRequest oapiRequest = new OapiRequest("advert.rewarded");

        oapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(OapiRequest.OapiError error) { }

            @Override
            public void onSuccess(JsonElement response) {
                JsonObject data = response.getAsJsonObject();

                // Coins are credited only when the reply has "coins" and a nonzero "ret";
                // otherwise the flag stays false and onAdClose logs a failed earn.
                if (data.has("coins")) {
                    int respRet = data.get("ret").getAsInt();

                    if (respRet != 0) {
                        int coins = data.get("coins").getAsInt();

                        CurrentUserManager.getInstance().get().setCoins(coins);
                        // guess_who_on_reward_success_earned
                        StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_on_reward_success_earned");
                        isRewardEarned = true;
                    }
                }
            }
        });
    }

    private void onAdClose() {
        // Each ad close either logs a failed earn or clears the earned flag, so one earned reward
        // counts for one ad only.
        if (!isRewardEarned) {
            // guess_who_on_reward_earn_failed
            StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "activity_guess_who_on_reward_earn_failed");
        } else {
            this.isRewardEarned = false;
        }
    }

    @Override
    protected void onDestroy() {
        mAdapter = null;
        mGuessWhoModel = null;
        StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO", "actiity_guess_who_exit");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. On RESULT_OK the success screen's data, its position URI,
        // is passed up to this screen's caller and this screen finishes, so both screens leave
        // together.
        if(resultCode == Activity.RESULT_OK){

            setResult(Activity.RESULT_OK, data);
            finish();

        }
    }
}
