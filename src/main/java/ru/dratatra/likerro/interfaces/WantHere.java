package ru.dratatra.likerro.interfaces;

import android.view.View;

/**
 * Интерфейс для работы с баннером "Сейчас тут"
 */
public interface WantHere {

    /**
     * Проинициализировать баннер
     */
    void initWantHereBanner();

    /**
     * Установить состояние баннера
     *
     * @param lastRequestTime время последнего запроса
     */
    void setWantHereLastRequestTime(long lastRequestTime);

    /**
     * Спрятать баннер
     */
    void hideWantHereView();

    /**
     * Показать баннер
     */
    void showWantHereBanner();

    /**
     * Нажатие на кнопку баннера, когда пользователь он не в списке "Сейчас тут"
     */
    void wantWhereBannerButtonClick();

    /**
     * Обновить список "Сейчас тут"
     */
    void fetchWantHere();

    void initWantHereView(View fragmentView);

    void updateWantHereView();
}
