/*
 * A card showing one other user's profile. parseData turns the card JSON into a UserModel, a
 * wannaTalk flag and an optional pool source. The swipe handlers turn yes and no into saved
 * answers and statistics through activityListener. A yes on a mutual match shows the mutual screen
 * instead of saving a like. Observers registered with addObserver are told once, in onDestroy,
 * that the card is gone.
 */
package ru.dratatra.likerro.models.gamecard;

import cloud.pelnevan.api.PNDTracker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;

public class GameCardUser extends GameCard {
    private boolean mWannaTalk;
    private boolean mIsVideoWatched = false;
    private String poolSource;
    /**
     * Notified with update(null, null) in onDestroy and then cleared; null entries are never
     * added.
     */
    private List<Observer> mObservers = new ArrayList<>();

    protected UserModel mUser;

    public GameCardUser(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    /**
     * Builds a card around an already loaded user, passing no card JSON to the base constructor.
     */
    public GameCardUser (UserModel user) {
        super(CardType.USER, null);
        mUser = user;
    }

    public boolean isVideoWatched() {
        return mIsVideoWatched;
    }

    public void setVideoWatched(boolean videoWatched) {
        this.mIsVideoWatched = videoWatched;
    }

    public void addObserver(Observer observer) {
        if (observer != null) {
            mObservers.add(observer);
        }
    }

    @Override
    protected void parseData(JsonElement data) {
        JsonObject dataObject = data.getAsJsonObject();

        // A missing wannaTalk key counts as false. The pool source stays null when absent, and is
        // then left out of every answer JSON.
        mWannaTalk = dataObject.has("wannaTalk") && dataObject.get("wannaTalk").getAsBoolean();

        if (dataObject.has("source")) {
            poolSource = dataObject.get("source").getAsString();
        }

        // A card without a user object still gets a UserModel, built from an empty JSON object.
        JsonObject userObject = dataObject.has("user") ? dataObject.getAsJsonObject("user") : new JsonObject();
        mUser = new UserModel(userObject);
    }

    public String getPoolSource() {
        return poolSource;
    }

    @Override
    public void onYes() {
        String answerSource = null;

        // A mutual match only opens the mutual screen and tags the BI event with "mutual". No
        // answer is saved in this branch.
        if (mUser.isMutual()) { // пользователи взаимно понравились
            if (activityListener != null) {
                StatisticsManager.getInstance().send("ACTIVITY_MEETING", "card_user_show_mutual");
                activityListener.showMutual(mUser, this);
            }
            answerSource = "mutual";
        } else {
            if (activityListener != null) {
                // отправка статистики, что поставили лайк
                StatisticsManager.getInstance().send("ACTIVITY_MEETING", "card_user_yes");

                CountersManager.getInstance().change(3, 1, true);

                JsonObject json = new JsonObject();
                // The user id must parse as an int, or Integer.parseInt throws
                // NumberFormatException. The answer code "3" becomes the number 3, giving JSON
                // such as {"uid":42,"answer":3,"source":"pool"}.
                json.addProperty("uid", Integer.parseInt(getUser().getId()));
                json.addProperty("answer", Integer.parseInt("3"));

                if (getPoolSource() != null) {
                    json.addProperty("source", getPoolSource());
                }

                // The like is recorded twice through the listener: once keyed by the hashed id,
                // and once as the JSON answer together with the user.
                activityListener.saveAnswer(mUser.getHashedId(), "3");
                activityListener.saveAnswer("3", json, getUser());
            }
        }

        // Runs even without a listener, so the first-reaction flag can be set by a swipe whose
        // answer was not saved.
        sendStatForFirstClick();

        // answerSource is null for a plain like and "mutual" for a match.
        new BIDashboardEvents().sendApPhotoLike(answerSource);
    }

    @Override
    public void onNo() {

        if (activityListener != null) {
            JsonObject json = new JsonObject();
            json.addProperty("uid", Integer.parseInt(getUser().getId()));
            // Same JSON shape as a like but with answer code 1. A dislike is saved only as JSON,
            // with no hashed-id call.
            json.addProperty("answer", Integer.parseInt("1"));

            if (getPoolSource() != null) {
                json.addProperty("source", getPoolSource());
            }
            activityListener.saveAnswer("1", json, getUser());
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "card_user_no");
        }

        sendStatForFirstClick();

        // The dislike event goes to both trackers whether or not a listener is attached.
        PNDTracker.getInstance().logEvent("ap_photo_dislike");
        ConversionEventsManager.INSTANCE.logEvent("ap_photo_dislike");
    }

    /**
     * Builds the answer JSON for any answer code string. The answer must be numeric or parseInt
     * throws, and source is added only when known; for example, "1" with no source gives
     * {"uid":42,"answer":1}.
     */
    public JsonObject getClickJson(String answer) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", Integer.parseInt(getUser().getId()));
        json.addProperty("answer", Integer.parseInt(answer));

        if (getPoolSource() != null) {
            json.addProperty("source", getPoolSource());
        }

        return json;
    }

    @Override
    public void onClick() {
        // пользователь кликнул на карточку пользователя, сохраняем статистики и открываем профиль
        if (activityListener != null) {
            // Opening a profile from the photo is counted both in the local Statistic counter and
            // in the statistics events.
            Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_FROM_PHOTO);
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_user_photo");
            activityListener.onOpenProfile(mUser);
        }
    }

    @Override
    public void onDestroy() {
        if (activityListener != null) {
            // Frees the cached medium avatar image before observers are told the card is
            // destroyed.
            activityListener.removeFromCache(mUser.getAvatar().getMedium());
        }

        // Observers get null for both arguments, so they learn only that destruction happened.
        // Clearing the list afterwards means a second onDestroy notifies nobody.
        for (Observer observer : mObservers) {
            observer.update(null, null);
        }
        mObservers.clear();
    }

    public UserModel getUser() {
        return mUser;
    }

    public void swipeLeft() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    public boolean isWannaTalk() {
        return mWannaTalk;
    }

    @Override
    public CardType getViewType() {
        return CardType.USER;
    }

    private void sendStatForFirstClick () {
        // The flag is kept in SharedPrefs, so the first-reaction statistic is counted once for the
        // stored preferences, not once per card.
        if (!SharedPrefs.getInstance().getBoolean("hasFirstReactionInGame")) {
            Statistic.getInstance().increment(Statistic.FIELD_FIRST_REACTION_IN_GAME);
            SharedPrefs.getInstance().set("hasFirstReactionInGame", true);
        }
    }

}
