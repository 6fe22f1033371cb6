/*
 * Builds the VIP screen from JSON, turning the optional "trialType" string into a
 * VIP_SCREEN_STYLE.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingScreenItemVip extends OnboardingScreenItemBase {
	private String rawTrialType;
	private VIP_SCREEN_STYLE trialScreenType;

	public OnboardingScreenItemVip(JsonObject object) {
		super();
		// Without "trialType" both fields stay null, so getTrialScreenType returns null.
		if (object.has("trialType")) {
			rawTrialType = object.get("trialType").getAsString();
			trialScreenType = getScreenStyle(rawTrialType);
		}
	}

	private VIP_SCREEN_STYLE getScreenStyle(String rawTrialType) {
		// Matches exactly: only "modern" gives MODERN, while "classic", "Modern" or any other
		// value falls back to CLASSIC.
		switch (rawTrialType) {
			case "modern":
				return VIP_SCREEN_STYLE.MODERN;
			case "classic":
			default:
				return VIP_SCREEN_STYLE.CLASSIC;
		}
	}

	public VIP_SCREEN_STYLE getTrialScreenType() {
		return trialScreenType;
	}

	@Override
	public OnboardingScreenItemBase.SCREEN_TYPE getScreenType() {
		return OnboardingScreenItemBase.SCREEN_TYPE.VIP;
	}

	public enum VIP_SCREEN_STYLE {
		CLASSIC,
		MODERN
	}
}
