package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One onboarding question of the "userinfo" screen. Each key is optional; an absent one leaves its
 * field at its default.
 */
public abstract class OnboardingQuestionItemBase implements Serializable {
	private int id;
	private String type;
	private String alias;
	private String title;

	public OnboardingQuestionItemBase(JsonObject object) {
		if (object.has("id")) {
			this.id = object.get("id").getAsInt();
		}
		if (object.has("type")) {
			this.type = object.get("type").getAsString();
		}
		if (object.has("alias")) {
			this.alias = object.get("alias").getAsString();
		}
		if (object.has("title")) {
			this.title = object.get("title").getAsString();
		}
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getAlias() {
		return alias;
	}

	public String getTitle() {
		return title;
	}
}
