/*
 * Keeps advertising settings taken from a JSON config in a lazily created singleton. create reads
 * each known key and puts some values in fields (preloader, card replacement, consent,
 * inline-in-contacts, placement configs, templates) and writes others to SharedPrefs. Most getters
 * read SharedPrefs rather than fields. For several keys, a missing or wrongly typed value adds the
 * pref name to a list, and when shouldRemovePrev is true those prefs are removed so the getters
 * fall back to their defaults. update applies a config only after create has run once. The union
 * placement lists are cached, rebuilt from prefs on demand, and reset when a new list arrives.
 */
package ru.dratatra.likerro.providers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.providers.advert.PlacementItemConfig;
import ru.dratatra.likerro.providers.advert.TemplateConfig;
import ru.dratatra.likerro.providers.advert.YandexFullscreenCloseConfig;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdvertSettingsProvider {
    private static AdvertSettingsProvider instance;
    private boolean isFullscreenPreloaderEnable;
    private boolean isReplaceToCardsInFeed;
    private boolean isNeedToShowAdmobConsent;
    private boolean isShowInlineInContacts;
    /**
     * Replaced as a whole by create when "templateConfig" is an object, so place names left out of
     * the new config disappear.
     */
    private HashMap<String,TemplateConfig> templateConfigMap = new HashMap<>();
    /**
     * Only unionPlace has a setter; the reward and inline places keep these initial values.
     */
    private AdsMediationBase.Places unionPlace = AdsMediationBase.Places.GAME_INTERNATIONAL;
    private AdsMediationBase.Places unionPlaceReward = AdsMediationBase.Places.WWM_REWARD;
    private AdsMediationBase.Places unionInlinePlace = AdsMediationBase.Places.FEED_INLINE;
    private boolean isShowRewardInWWM;
    /**
     * Lock duration in milliseconds; create writes it, but getPopupMutualRewardInFeedLockTime
     * reads the pref, not this field.
     */
    private long popupMutualRewardInFeedLockTime;
    /**
     * Becomes true at the end of the first create call and controls whether update does anything.
     */
    private boolean isInited = false;
    /**
     * Caches for the parsed union placement lists; null means the next getter call re-reads them
     * from prefs.
     */
    private List<String> unionPlaces;
    private List<String> unionPlacesReward;

    /**
     * Достаем данные по конфигу для каждого места и сохраняем их в отдельный массив
     * для дальнейшей возможности их получения в другом блоке приложения
     */
    private List<PlacementItemConfig> placementsConfig = new ArrayList<>();

    /**
     * Creates the instance on the first call; every later call returns the same object.
     */
    public static AdvertSettingsProvider getInstance() {
        if(instance == null) {
            instance =  new AdvertSettingsProvider();
        }
        return instance;
    }

    private AdvertSettingsProvider() {
        this.isInited = false;
    }

    /**
     * Обновление конфигов. Выполняется только если конфиги уже были инициализированы
     */
    public boolean update(JsonObject config, boolean shouldRemovePrev) {
        // Before any create call, the config is ignored and false tells the caller it was not
        // applied.
        if(!isInited) {
            return false;
        }
        create(config, shouldRemovePrev);
        return true;
    }

    public void create(JsonObject config) {
        // The one-argument form always removes prefs for tracked keys that are missing from this
        // config.
        create(config, true);
    }

    public void create(JsonObject config, boolean shouldRemovePrev) {
        // Collects pref names whose keys are absent or wrongly typed in this config, for
        // removeUnsetValues.
        List<String> updates = new ArrayList<String>();

        // In-memory flags keep their previous value when the key is absent; they are never reset
        // here.
        if(config.has("enableFullscreenPreloader") && config.get("enableFullscreenPreloader").isJsonPrimitive()) {
            this.isFullscreenPreloaderEnable = config.get("enableFullscreenPreloader").getAsBoolean();
        }

        if(config.has("replaceNativeToCardAdInGameFeed") && config.get("replaceNativeToCardAdInGameFeed").isJsonPrimitive()) {
            this.isReplaceToCardsInFeed = config.get("replaceNativeToCardAdInGameFeed").getAsBoolean();
        }

        if(config.has("showConsent") && config.get("showConsent").isJsonPrimitive()) {
            this.isNeedToShowAdmobConsent = config.get("showConsent").getAsBoolean();
        }

        // Each call replaces the entry for a place, so getConfigByPlace returns the latest one.
        if(config.has("tabs") && config.get("tabs").isJsonObject()) {
            setPlacementConfig(new PlacementItemConfig(PlacementItemConfig.PLACE.TABS, config.get("tabs").getAsJsonObject()));
        }

        if(config.has("profile") && config.get("profile").isJsonObject()) {
            setPlacementConfig(new PlacementItemConfig(PlacementItemConfig.PLACE.PROFILE, config.get("profile").getAsJsonObject()));
        }

        if(config.has("showInlineAdvertInContacts") && config.get("showInlineAdvertInContacts").isJsonPrimitive()) {
            this.isShowInlineInContacts = config.get("showInlineAdvertInContacts").getAsBoolean();
        }

        // Stored only in prefs. When the key is missing it is queued for removal, which makes
        // isUnionPlacementEnable return false.
        if(config.has("onePlacementEnabled") && config.get("onePlacementEnabled").isJsonPrimitive()) {
            boolean isUnionPlacementEnable = config.get("onePlacementEnabled").getAsBoolean();
            SharedPrefs.getInstance().set("onePlacementEnabled", isUnionPlacementEnable);
        } else {
            updates.add("onePlacementEnabled");
        }

        if(config.has("oneRewardPlacementEnabled") && config.get("oneRewardPlacementEnabled").isJsonPrimitive()) {
            boolean isUnionRewardPlacementEnable = config.get("oneRewardPlacementEnabled").getAsBoolean();
            SharedPrefs.getInstance().set("oneRewardPlacementEnabled", isUnionRewardPlacementEnable);
        } else {
            updates.add("oneRewardPlacementEnabled");
        }

        // Each name maps to an integer in the persistent prefs, which getPlacementIdByName reads.
        // Nothing is removed when this key is absent.
        if(config.has("placements_real_string_map")) {
            HashMap<String,Integer> configPlacementMap = new HashMap<String, Integer>();
            Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
            configPlacementMap =  new Gson().fromJson(config.get("placements_real_string_map"), type);
            savePlacementMapToPrefs(configPlacementMap);
        }

        if(config.has("templateConfig") && config.get("templateConfig").isJsonObject()) {
            Type type = new TypeToken<HashMap<String, TemplateConfig>>() {
            }.getType();
            this.templateConfigMap = new Gson().fromJson(config.get("templateConfig"), type);
        }

        if (config.has("showRewardInWWM") && config.get("showRewardInWWM").isJsonPrimitive()) {
            this.isShowRewardInWWM = config.get("showRewardInWWM").getAsBoolean();
            SharedPrefs.getInstance().set("advert_settings_show_reward_in_wwn", this.isShowRewardInWWM);
        } else {
            updates.add("advert_settings_show_reward_in_wwn");
        }

        if (config.has("rewardInWWMTTL") && config.get("rewardInWWMTTL").isJsonPrimitive()) {
            // Seconds are converted to milliseconds as a long, so the product cannot overflow int;
            // for example 3600 becomes 3600000.
            this.popupMutualRewardInFeedLockTime = config.get("rewardInWWMTTL").getAsInt() * 1000L;
            SharedPrefs.getInstance().set("advert_settings_popup_mutual_reward_lock", this.popupMutualRewardInFeedLockTime);
        } else {
            // The field default of 10800000 ms equals 3 hours and matches the fallback in
            // getPopupMutualRewardInFeedLockTime.
            this.popupMutualRewardInFeedLockTime = 10800000L;
            updates.add("advert_settings_popup_mutual_reward_lock");
        }

        if (config.has("yandexFullscreenAdvertCloseConfig") && config.get("yandexFullscreenAdvertCloseConfig").isJsonArray()) {
            // Keeps the raw JSON array text, which getYandexFullscreenConfig passes on to be
            // parsed.
            SharedPrefs.getInstance().set("yandexFullscreenAdvertCloseConfig", config.get("yandexFullscreenAdvertCloseConfig").toString());
        } else {
            updates.add("yandexFullscreenAdvertCloseConfig");
        }

        if (config.has("enableFullscreenExtendCloseAreaForAdmob") && config.get("enableFullscreenExtendCloseAreaForAdmob").isJsonPrimitive()) {
            SharedPrefs.getInstance().set("enableFullscreenExtendCloseAreaForAdmob", config.get("enableFullscreenExtendCloseAreaForAdmob").getAsBoolean());
        } else {
            updates.add("enableFullscreenExtendCloseAreaForAdmob");
        }

        if (config.has("fullscreenUnionPlacementsList") && config.get("fullscreenUnionPlacementsList").isJsonArray()) {
            SharedPrefs.getInstance().set("fullscreenUnionPlacementsList", config.get("fullscreenUnionPlacementsList").toString());
            // Сбрасываем массив со списком, если поменяли его в настройках
            this.unionPlaces = null;
        } else {
            updates.add("fullscreenUnionPlacementsList");
        }

        if (config.has("rewardUnionPlacementsList") && config.get("rewardUnionPlacementsList").isJsonArray()) {
            SharedPrefs.getInstance().set("rewardUnionPlacementsList", config.get("rewardUnionPlacementsList").toString());
            // Сбрасываем массив со списком, если поменяли его в настройках
            this.unionPlacesReward = null;
        } else {
            updates.add("rewardUnionPlacementsList");
        }

        // Runs after every key has been checked, so the full set of missing names is known.
        removeUnsetValues(updates, shouldRemovePrev);

        isInited = true;
    }

    private void savePlacementMapToPrefs(HashMap<String, Integer> placementMapPrefs) {
        for (Map.Entry<String, Integer> item: placementMapPrefs.entrySet()) {
            SharedPrefs.getPersistInstance().set(item.getKey(), item.getValue().intValue());
        }
    }

    /**
     * Replaces an existing entry for the same place in its current position, or appends one, so
     * the list holds at most one config per place.
     */
    private void setPlacementConfig(PlacementItemConfig placementConfig) {
        for (int i = 0; i < placementsConfig.size(); i++) {
            if (placementsConfig.get(i).getPlace() == placementConfig.getPlace()) {
                placementsConfig.set(i, placementConfig);
                return;
            }
        }
        placementsConfig.add(placementConfig);
    }

    // Включен ли полноэкранный прелоадер
    public boolean isFullscreenPreloaderEnable() {
        return isFullscreenPreloaderEnable;
    }

    // Заменять ли нативные в ленте на карточные
    public boolean isReplaceToCardsInFeed() {
        return isReplaceToCardsInFeed;
    }

    // Показывать диалог запроса согласия на обработку данных
    public boolean isNeedToShowAdmobConsent() {
        return isNeedToShowAdmobConsent;
    }

    // Показывать инлайн-рекламу в списке контактов
    public boolean isShowInlineInContacts() {
        return isShowInlineInContacts;
    }

    // Включено ли объединённое место для полноэкранной рекламы
    public boolean isUnionPlacementEnable() {
        return SharedPrefs.getInstance().getBoolean("onePlacementEnabled", false);
    }

    // Включено ли объединённое место для рекламы за вознаграждение
    public boolean isUnionRewardPlacementEnable() {
        return SharedPrefs.getInstance().getBoolean("oneRewardPlacementEnabled", false);
    }

    public AdsMediationBase.Places getUnionPlace() {
        return this.unionPlace;
    }

    public AdsMediationBase.Places getUnionPlaceReward() {
        return this.unionPlaceReward;
    }

    public AdsMediationBase.Places getUnionInlinePlace() {
        return this.unionInlinePlace;
    }

    public void setUnionPlace(AdsMediationBase.Places place) {
        this.unionPlace = place;
    }

    /**
     * Linear search that returns null when no config has arrived for the place.
     */
    public PlacementItemConfig getConfigByPlace(PlacementItemConfig.PLACE place) {
        for (PlacementItemConfig item: placementsConfig){
            if(item.getPlace() == place) {
                return item;
            }
        }
        return null;
    }

    public int getPlacementIdByName(String placeName) {

        // A result of 0 means the name was never mapped. The debug statistics event reports this,
        // and the caller still gets 0.
        int placeId = SharedPrefs.getPersistInstance().getInt(placeName, 0);
        if(placeId == 0) {
            HashMap<String,Object> params = new HashMap<>();
            params.put("requested_placement", placeName);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG", "ad_unit_zero", params);
        }

        return placeId;
    }

    // Показывать ли рекламу за вознаграждение в WWM
    public boolean isShowRewardInWWM() {
        // Reads the pref rather than the field, so it returns false once create has removed the
        // key.
        return SharedPrefs.getInstance().getBoolean("advert_settings_show_reward_in_wwn", false);
    }

    public long getPopupMutualRewardInFeedLockTime() {
        return SharedPrefs.getInstance().getLong("advert_settings_popup_mutual_reward_lock", 10800000L);
    }

    public TemplateConfig getTemplateConfigByPlace(String placeName) {
        return this.templateConfigMap.get(placeName);
    }

    public YandexFullscreenCloseConfig getYandexFullscreenConfig() {
        String savedConfigString = SharedPrefs.getInstance().get("yandexFullscreenAdvertCloseConfig", null);
        // Passes null when no close config has been saved.
        return YandexFullscreenCloseConfig.getInstance().create(savedConfigString);
    }

    public boolean isExtendCloseAreaForAdmobEnabled() {
        // Defaults to true while the pref is unset or after it has been removed.
        return SharedPrefs.getInstance().getBoolean("enableFullscreenExtendCloseAreaForAdmob", true);
    }

    /**
     * On a cache miss, a missing pref gives the built-in defaults; otherwise the stored JSON array
     * text is parsed. The cached list object itself is returned, so changes made by a caller show
     * up in later calls.
     */
    public List<String> getFullscreenUnionPlacements() {
        if(this.unionPlaces == null) {
            this.unionPlaces = new ArrayList();
            String savedConfigList = getFullscreenUnionPlacementsListConfig();
            if(savedConfigList == null) {
                this.unionPlaces = this.getDefaultUnionFullscreenPlacementsList();
            } else {
                Type type = new TypeToken<List<String>>(){}.getType();
                this.unionPlaces = new Gson().fromJson(getFullscreenUnionPlacementsListConfig(), type);
            }
        }

        return this.unionPlaces;
    }

    public List<String> getRewardUnionPlacements() {
        if(this.unionPlacesReward == null) {
            this.unionPlacesReward = new ArrayList();
            String savedConfigList = getRewardUnionPlacementsListConfig();
            if(savedConfigList == null) {
                this.unionPlacesReward = this.getDefaultUnionRewardPlacementsList();
            } else {
                Type type = new TypeToken<List<String>>(){}.getType();
                this.unionPlacesReward = new Gson().fromJson(getRewardUnionPlacementsListConfig(), type);
            }
        }

        return this.unionPlacesReward;
    }

    private String getFullscreenUnionPlacementsListConfig() {
        return SharedPrefs.getInstance().getString("fullscreenUnionPlacementsList", null);
    }

    private String getRewardUnionPlacementsListConfig() {
        return SharedPrefs.getInstance().getString("rewardUnionPlacementsList", null);
    }

    /**
     * Fallback list used only when no fullscreen union list has been saved.
     */
    private List<String> getDefaultUnionFullscreenPlacementsList() {
        List<String> items = new ArrayList<>();
        items.add(AdsMediationBase.Places.GAME_INTERNATIONAL.getId());
        items.add(AdsMediationBase.Places.DRAWER_INTERNATIONAL.getId());
        items.add(AdsMediationBase.Places.AFTER_MESSAGE_INTERNATIONAL.getId());
        items.add(AdsMediationBase.Places.PROFILE_FULLSCREEN.getId());

        return items;
    }

    private List<String> getDefaultUnionRewardPlacementsList() {
        List<String> items = new ArrayList<>();
        items.add(AdsMediationBase.Places.WWM_REWARD.getId());

        return items;
    }

    public boolean isShowOnChartStartEnabled() {
        // Defaults to false; create in this class never writes this key.
        return SharedPrefs.getInstance().getBoolean("showAdvertOnChatStart", false);
    }

    private void removeUnsetValues(List<String> updates, boolean shouldRemovePrev) {
        // With shouldRemovePrev false, prefs for keys missing from this config keep their earlier
        // values.
        if(!shouldRemovePrev) {
            return;
        }

        for (String name: updates) {
            SharedPrefs.getInstance().remove(name);
        }
    }
}
