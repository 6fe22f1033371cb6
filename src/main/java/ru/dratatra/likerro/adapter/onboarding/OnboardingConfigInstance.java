/*
 * Holds one process-wide onboarding configuration parsed from a JSON object. create clears the
 * screen list, then fills the flags, version, options map and screens from whichever keys are
 * present. The getters serve that state until destroy resets it. Keys missing from a later create
 * keep the values from the earlier one, except the screen list, which is rebuilt on every call.
 */
package ru.dratatra.likerro.adapter.onboarding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemQuestions;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemVip;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemWelcome;

public class OnboardingConfigInstance
{
    private static OnboardingConfigInstance instance;

    private boolean isEnabled;
    private boolean isIgnoredBackArrow;

    private int version;

    private HashMap<String, Object> options = new HashMap<String, Object>();
    private List<OnboardingScreenItemBase> onboardingScreens = new ArrayList<OnboardingScreenItemBase>();

    private OnboardingConfigInstance()
    {
    }

    /**
     * Created on the first call and then returned to every caller, so all of them share the same
     * parsed state.
     */
    public static OnboardingConfigInstance getInstance()
    {
        if (instance == null)
        {
            instance = new OnboardingConfigInstance();
        }

        return instance;
    }

    public void create(JsonObject config)
    {
        if (onboardingScreens != null)
        {
            onboardingScreens.clear();
        }

        if (config.has("enabled"))
        {
            isEnabled = config.get("enabled").getAsBoolean();
        }

        // "enable" is read after "enabled", so when both keys exist "enable" wins; for example,
        // enabled=true with enable=false leaves the flag false.
        if (config.has("enable"))
        {
            isEnabled = config.get("enable").getAsBoolean();
        }

        if (config.has("version"))
        {
            version = config.get("version").getAsInt();
        }

        if (config.has("options"))
        {
            Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
            // Replaces the whole map. Gson reads JSON numbers in an Object-valued map as Double,
            // so an option of 3 comes back as 3.0.
            options = new Gson().fromJson(config.get("options"), type);
        }
        // Screens are appended in this fixed order, welcome, userinfo, vipScreen, whatever order
        // the keys have in the JSON.
        if (config.has("welcome"))
        {
            onboardingScreens.add(new OnboardingScreenItemWelcome(config.get("welcome").getAsJsonObject()));
        }

        if (config.has("userinfo"))
        {
            onboardingScreens.add(new OnboardingScreenItemQuestions(config.get("userinfo").getAsJsonObject()));
        }

        if (config.has("vipScreen"))
        {
            onboardingScreens.add(new OnboardingScreenItemVip(config.get("vipScreen").getAsJsonObject()));
        }

        // A value that is not a primitive, such as an object, is skipped, which leaves the
        // previous flag in place.
        if (config.has("ignoredBackArrow") && config.get("ignoredBackArrow").isJsonPrimitive()) {

            isIgnoredBackArrow = config.get("ignoredBackArrow").getAsBoolean();

        }

    }

    public List<OnboardingScreenItemBase> getOnboardingScreens()
    {
        return onboardingScreens;
    }

    public Object getOption(String key)
    {
        return options.get(key);
    }

    public boolean isEnable()
    {
        return isEnabled;
    }

    public int getVersion()
    {
        return version;
    }

    public boolean isIgnoredBackArrow() {
        return isIgnoredBackArrow;
    }

    /**
     * Returns the first screen whose type matches, or null if none does; the result is typed
     * Object, so callers cast it to the concrete screen class.
     */
    public Object getScreenByType(final OnboardingScreenItemBase.SCREEN_TYPE type)
    {
        for (OnboardingScreenItemBase item : onboardingScreens)
        {
            if (item.getScreenType() == type)
            {
                return item;
            }
        }

        return null;
    }

    public void destroy()
    {
        isEnabled = false;
        version = 0;
        options.clear();
        onboardingScreens.clear();
    }
}
