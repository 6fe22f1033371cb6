/*
 * Sends analytics events through the YandexMetrica SDK. The one-argument send reports only the
 * event name; the other overloads first drop the call when the event name or action is null, read
 * the cached base user attributes from getBaseParams, and add the action plus any extra, source or
 * VIP state fields. They then set the profile ID and report the event with a string payload.
 * getBaseParams fills the shared baseParams map only on the first call made after a current user
 * exists, and the map is reused for the rest of the instance's life.
 */
package ru.dratatra.likerro.utils.statistics.providers;

import com.google.gson.JsonObject;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.VipActiveStateModel;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.SharedPrefs;

/**
 * Each instance keeps its own cached attributes, so two instances collect them separately.
 */
public class YaMetricsProvider implements IStatSendable {

	/**
	 * Stays empty until a current user exists; after that it holds the attributes that get copied
	 * into most payloads.
	 */
	private Map<String, String> baseParams = new HashMap<>();

	/**
	 * Set once the attributes are collected and never reset, so later changes to age, avatar and
	 * the rest are not picked up by this instance.
	 */
	private boolean objectInited;

	@Override
	public void send(String event) {
		// A null event name is dropped silently rather than reported.
		if (event == null)
			return;

		YandexMetrica.reportEvent(event);
	}

	@Override
	public void send(String event, String action) {
		if (event == null || action == null)
			return;

		// Works on a copy of the base attributes, so the cached map is only read here.
		Map<String, String> reportedParams = new HashMap<>(getBaseParams());
		JsonObject object = new JsonObject();
		Iterator<String> it = reportedParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, reportedParams.get(key));
		}

		object.addProperty("action", action);

		// The profile ID is set before every report so the event is tied to the current user ID at
		// send time.
		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, object.toString());
	}

	@Override
	public void send(String event, Map<String, Object> params) {
		if (event == null || params == null)
			return;

		Map<String, String> reportedParams = new HashMap<>(getBaseParams());
		JsonObject object = new JsonObject();
		Iterator<String> it = reportedParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, reportedParams.get(key));
		}

		object.addProperty("action", params.toString());

		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, params.toString());
	}

	@Override
	public void send(String event, String action, Map<String, Object> params) {
		// Only event and action are required; params may be null and then gets the plain-string
		// branch below.
		if (event == null || action == null)
			return;

		Map<String, String> reportedParams = new HashMap<>(getBaseParams());
		JsonObject object = new JsonObject();
		Iterator<String> it = reportedParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, reportedParams.get(key));
		}

		JsonObject paramsObject = new JsonObject();

		// With action "open" and params {screen=feed, count=2}, the payload gets "action":
		// {"open": {"screen": "feed", "count": "2"}}; entries with null values are skipped and the
		// other values are stored through toString. With null params, the payload holds "action":
		// "open".
		if (params != null) {
			Iterator<String> anotherIt = params.keySet().iterator();
			while (anotherIt.hasNext()) {
				String key = anotherIt.next();
				if (params.get(key) != null) {
					paramsObject.addProperty(key, params.get(key).toString());
				}
			}
			JsonObject actionObject = new JsonObject();
			actionObject.add(action, paramsObject);
			object.add("action", actionObject);
		} else {
			object.addProperty("action", action);
		}

		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, object.toString());
	}

	@Override
	public void send(String event, String action, Map<String, Object> params, HashMap<String, String> extra) {
		if (event == null || action == null)
			return;

		// params and extra must be non-null here, since the HashMap copy and the extra loop use
		// them without a check. An empty params map gives a plain-string action.
		Map<String, Object> reportedParams = new HashMap<>(params);
		Map<String, String> baseParams = getBaseParams();
		JsonObject object = new JsonObject();

		Iterator<String> it = baseParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, baseParams.get(key));
		}

		// Extra keys are added after the base keys, so an extra key such as "age" replaces the
		// base value in the JSON object.
		it = extra.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, extra.get(key));
		}

		JsonObject paramsObject = new JsonObject();

		if (!reportedParams.isEmpty()) {
			Iterator<String> anotherIt = reportedParams.keySet().iterator();
			while (anotherIt.hasNext()) {
				String key = anotherIt.next();
				if (reportedParams.get(key) != null) {
					paramsObject.addProperty(key, reportedParams.get(key).toString());
				}
			}
			JsonObject actionObject = new JsonObject();
			actionObject.add(action, paramsObject);
			object.add("action", actionObject);
		} else {
			object.addProperty("action", action);
		}

		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, object.toString());
	}

	@Override
	public void send(String event, String action, HashMap<String, String> extra) {
		if (event == null || action == null)
			return;

		Map<String, String> baseParams = getBaseParams();
		JsonObject object = new JsonObject();
		Iterator<String> it = baseParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, baseParams.get(key));
		}

		// Because action is added after the extra keys, an extra entry named "action" cannot
		// override it.
		it = extra.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, extra.get(key));
		}

		object.addProperty("action", action);

		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, object.toString());
	}

	/**
	 * The first argument is used as the event name.
	 */
	@Override
	public void send(final String param, final String action, final String source, final String paywallId) {
		if (param == null || action == null)  {
			return;
		}

		Map<String, String> baseParams = getBaseParams();
		JsonObject object = new JsonObject();
		Iterator<String> it = baseParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, baseParams.get(key));
		}

		object.addProperty("action", action);
		if (source != null) {
			object.addProperty("source", source);
		}
		if (paywallId != null) {
			object.addProperty("paywallId", paywallId);
		}
		// The VIP status is added under "state" only when the provider currently holds a model.
		VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();
		if (vipActiveStateModel != null) {
			object.addProperty("state", vipActiveStateModel.getStatus());
		}
		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(param, object.toString());
	}

	@Override
	public void send(final String event, final Map<String, Object> params, final String source, final String secondSource) {
		if (event == null || params == null) {
			return;
		}

		Map<String, String> baseParams = getBaseParams();
		JsonObject object = new JsonObject();

		Iterator<String> it = baseParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, baseParams.get(key));
		}

		// The action is the map's toString form, for example {a=1}.
		object.addProperty("action", params.toString());

		if (source != null) {
			object.addProperty("source", source);
		}
		// Both values use the "source" key, so when both are given, secondSource replaces source.
		if (secondSource != null) {
			object.addProperty("source", secondSource);
		}

		VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();
		if (vipActiveStateModel != null) {
			object.addProperty("state", vipActiveStateModel.getStatus());
		}
		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, params.toString());
	}

	@Override
	public void send(final String event, final String action, final Map<String, Object> params,
					 final String source, final String paywallId) {
		if (event == null || action == null)
			return;

		// params must be non-null because it is copied without a check; an empty map falls back to
		// the plain-string action.
		Map<String, Object> reportedParams = new HashMap<>(params);
		Map<String, String> baseParams = getBaseParams();
		JsonObject object = new JsonObject();

		Iterator<String> it = baseParams.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			object.addProperty(key, baseParams.get(key));
		}

		JsonObject paramsObject = new JsonObject();

		if (!reportedParams.isEmpty()) {
			Iterator<String> anotherIt = reportedParams.keySet().iterator();
			while (anotherIt.hasNext()) {
				String key = anotherIt.next();
				if (reportedParams.get(key) != null) {
					paramsObject.addProperty(key, reportedParams.get(key).toString());
				}
			}
			JsonObject actionObject = new JsonObject();
			actionObject.add(action, paramsObject);
			object.add("action", actionObject);
		} else {
			object.addProperty("action", action);
		}
		// Unlike the other overloads, source is added here without a null check.
		object.addProperty("source", source);
		if (paywallId != null) {
			object.addProperty("source", paywallId);
		}

		VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();
		if (vipActiveStateModel != null) {
			object.addProperty("state", vipActiveStateModel.getStatus());
		}

		YandexMetrica.setUserProfileID(Likerro.getUserIdString());
		YandexMetrica.reportEvent(event, object.toString());
	}

	// Collected once, as soon as the current user is available
	private Map<String, String> getBaseParams() {
		// Calls made before a current user exists return the empty map, so those events carry no
		// base fields; the check runs again on each call until a user appears.
		if (!objectInited && CurrentUserManager.getInstance().exists()) {
			UserModelCurrent user = CurrentUserManager.getInstance().get();
			// A gender value of 1 maps to "male", and any other value maps to "female".
			baseParams.put("gender", user.getGender() == 1 ? "male" : "female");
			baseParams.put("age", String.valueOf(user.getAge()));
			// track_id comes from the persistent prefs store, while install_date below comes from
			// the regular one.
			baseParams.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
			baseParams.put("has_avatar", PhotoManager.getInstance().hasAvatar() ? "yes" : "no");
			baseParams.put("version_code", String.valueOf(296));
			baseParams.put("install_date", SharedPrefs.getInstance().get("keyInstallDate"));
			baseParams.put("international", Likerro.isInternational() ? "yes" : "no");

			objectInited = true;
		}
		return baseParams;
	}

	@Override
	public STATS_PROVIDER getType() {
		// Tells callers which provider this sender is.
		return STATS_PROVIDER.YA_METRICS;
	}
}
