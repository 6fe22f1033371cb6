/*
 * A card that prompts the user to upload a photo. It carries no data, and only a yes answer has an
 * effect: it opens the uploader, drops the card from the front of the list and logs a statistic.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class GameCardUploadPhoto extends GameCard {

    public GameCardUploadPhoto(IGameCardViewType.CardType type, JsonElement jsonElement) {
        // Both arguments are ignored, so the card is always built with the UPLOAD_AVATAR type and
        // null data.
        super(IGameCardViewType.CardType.UPLOAD_AVATAR, null);
    }

    @Override
    protected void parseData(JsonElement data) {
        // NOP
    }

    @Override
    public void onYes() {
        // Without a listener the yes answer does nothing at all, not even the statistic.
        if (activityListener != null) {
            activityListener.openUploadPhoto();
            activityListener.removeFirstItem();
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "card_upload_photo_click_open_uploader");
        }
    }

    @Override
    public void onNo() {
        // NOP
    }

    @Override
    public void onClick() {
        // NOP
    }

    @Override
    public void onDestroy() {
        // NOP
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return CardType.UPLOAD_AVATAR;
    }
}
