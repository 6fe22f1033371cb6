/*
 * Reads a selector question from JSON, adding to the base question fields an optional preset id
 * and a map from option id to option label.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OnboardingQuestionItemSelector extends OnboardingQuestionItemBase {
	/**
	 * Stays -1 when the JSON has no "predifenedId" key.
	 */
	private int predifenedId = -1;
	private HashMap<Integer, String> listMap;

	public OnboardingQuestionItemSelector(JsonObject object) {
		super(object);
		if (object.has("predifenedId")) {
			this.predifenedId = object.get("predifenedId").getAsInt();
		}
		// Gson turns object keys such as "3" into Integer 3; without "values" the map stays null.
		if (object.has("values")) {
			Type type = new TypeToken<HashMap<Integer, String>>() {}.getType();
			this.listMap = new Gson().fromJson(object.get("values"), type);
		}
	}

	public int getPredifenedId() {
		return predifenedId;
	}

	public HashMap<Integer, String> getListMap() {
		return listMap;
	}
}
