/*
 * Builds the welcome screen from JSON, copying the header, body and button texts for the view to
 * show.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingScreenItemWelcome extends OnboardingScreenItemBase {
	private String headerTitle;
	private String text;
	private String buttonText;

	/**
	 * Each of "text_header", "text" and "text_btn" is optional, and a missing key leaves its field
	 * null.
	 */
	public OnboardingScreenItemWelcome(JsonObject object) {
		super();
		if (object.has("text_header")) {
			this.headerTitle = object.get("text_header").getAsString();
		}
		if (object.has("text")) {
			this.text = object.get("text").getAsString();
		}
		if (object.has("text_btn")) {
			this.buttonText = object.get("text_btn").getAsString();
		}
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	public String getText() {
		return text;
	}

	public String getButtonText() {
		return buttonText;
	}

	@Override
	public SCREEN_TYPE getScreenType() {
		return SCREEN_TYPE.WELCOME;
	}
}
