/*
 * Common parent for onboarding screens, whose concrete subclasses must each report their kind as a
 * SCREEN_TYPE constant through getScreenType.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import java.io.Serializable;

public abstract class OnboardingScreenItemBase implements Serializable {
	public enum SCREEN_TYPE {
		WELCOME,
		MANIFEST,
		PREFER,
		USER_SETTINGS,
		QUESTIONS,
		UPLOAD_PHOTO,
		VERIFICATION,
		CARE,
		FINAL,
		VIP
	}

	public SCREEN_TYPE type;


	abstract public SCREEN_TYPE getScreenType();
}
