/*
 * Holds the ad cooldown settings for one placement, read from a JSON object, plus two counters
 * that callers maintain through setters. The constructor fills in only the keys that are present,
 * and absent keys leave Java defaults. So a missing "cooldown" means the cooldown is off with zero
 * delay, and a missing "cooldownResetCount" means zero.
 */
package ru.dratatra.likerro.providers.advert;

import com.google.gson.JsonObject;

// класс конфиг для каждого плейсмента
public class PlacementItemConfig {

    // список возможных плейсментов
    public enum PLACE {
        TABS,
        PROFILE,
        FEED,
        AFTER_MESSAGE,
        INLINE,
    }


    private PLACE place; // плейсмент, к которому принадлежит текущий конфиг

    private boolean isCooldownEnable; // включяен ли кулдаун в принципе для плейсмента
    private long cooldownDelayInMillis; // время задержки в миллисекундах
    private int cooldownResetCount; // число вызовов для сброса

    /**
     * Both counters start at zero, and nothing in this class changes them except their setters.
     */
    private int cooldownCurrentCounter; // текущий счетчик для плейсмента
    private int fakeCooldownCurrentCounter;



    public PlacementItemConfig(PLACE place, JsonObject item) {
        this.place = place;

        // The cooldown is given in seconds, so 30 turns it on with a delay of 30,000 ms, while 0
        // or a negative value turns it off but is still stored as the delay. A non-numeric value
        // makes getAsInt throw, which fails the constructor.
        if (item.has("cooldown")) {
            int value = item.get("cooldown").getAsInt();

            isCooldownEnable = value > 0;
            cooldownDelayInMillis = value * 1000;
        }

        if (item.has("cooldownResetCount")) {
            cooldownResetCount = item.get("cooldownResetCount").getAsInt();
        }
    }



    public PLACE getPlace() {
        return place;
    }

    public boolean isCooldownEnable() {
        return isCooldownEnable;
    }

    public long getCooldownDelayInMillis() {
        return cooldownDelayInMillis;
    }

    public int getCooldownResetCount() {
        return cooldownResetCount;
    }

    public int getFakeCooldownCurrentCounter() {
        return fakeCooldownCurrentCounter;
    }

    public void setFakeCooldownCurrentCounter(int fakeCooldownCurrentCounter) {
        this.fakeCooldownCurrentCounter = fakeCooldownCurrentCounter;
    }

    public int getCooldownCurrentCounter() {
        return cooldownCurrentCounter;
    }

    public void setCooldownCurrentCounter(int cooldownCurrentCounter) {
        this.cooldownCurrentCounter = cooldownCurrentCounter;
    }
}
