package ru.dratatra.likerro.oapi;

import ru.dratatra.likerro.utils.SharedPrefs;

/**
 * Данный класс хранит текущую сессию
 */
public class OapiSession {

    // Константы: откуда пришёл пользователь
    public static final int USER_COME_FROM_REGISTRATION = 1;
    public static final int USER_COME_FROM_LOGIN = 2;
    public static final int USER_COME_FROM_SOCIAL_NETWORK = 3;

    /**
     * Токен пользователя
     */
    private String token = null;

    public int PageOnScreen = 0;

    public String eRf = null;

    public int userWasOnLandingPage = 0;

    /**
     * Данный класс используется как синглтон, единственный экземпляр можно
     * получить через вызов данного метода.
     */
    public static synchronized OapiSession getInstance() {

        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (instance == null) {

            instance = new OapiSession();

        }

        return (instance);

    }

    /**
     * Единственный экземпляр данного класса
     */
    private static OapiSession instance = null;

    /**
     * Конструктор приватный чтобы невозможно было его вызвать, разрешен вызов
     * только через getInstance
     */
    private OapiSession() {

    }  // OapiSession

    /**
     *      Функция подгружает TOKEN из хранилища настроек
     * @return String
     */
    public String getToken() {
        // The token is loaded lazily from SharedPrefs. While prefs still return null, every call
        // reads them again.
        if(token == null) {
            token = SharedPrefs.getInstance().getToken();
        }
        return token;
    }

    /**
     *      Функция сохраняет в настройках TOKEN
     * @param token String
     */
    public void setToken(String token) {
        // The token is kept in memory and also persisted, so later getToken calls return it
        // without reading prefs.
        this.token = token;
        SharedPrefs.getInstance().setToken(token);
    }

    /**
     *      Функция очищает токен
     */
    public void clearToken() {
        // Clearing the field too makes the next getToken read the already cleared prefs.
        token = null;
        SharedPrefs.getInstance().clearToken();
    }

}  // class OapiSession
