/*
 * Builds a questions screen from JSON: optional skip and question texts, plus question objects
 * built from the "questions" array. Only entries that the switch in createQuestions recognises
 * become question objects. getPreferQuestions narrows that list to questions whose alias appears
 * in a list the caller passes.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OnboardingScreenItemQuestions extends OnboardingScreenItemBase {
	private String textSkip;
	private String textQuestion;
	private List<OnboardingQuestionItemBase> questions;

	/**
	 * Absent keys leave the matching field null; without "questions" the list itself stays null.
	 */
	public OnboardingScreenItemQuestions(JsonObject object) {
		super();
		if (object.has("text_skip")) {
			this.textSkip = object.get("text_skip").getAsString();
		}
		if (object.has("text_question")) {
			this.textQuestion = object.get("text_question").getAsString();
		}
		if (object.has("questions")) {
			JsonArray questionsJson = object.get("questions").getAsJsonArray();
			createQuestions(questionsJson);
		}
	}

	private void createQuestions(JsonArray questionsJson) {
		questions = new ArrayList<>();
		//Select only questions that are supported, skip the rest
		for (JsonElement jsonElement : questionsJson) {
			JsonObject jsonQuestion = jsonElement.getAsJsonObject();
			if (!jsonQuestion.has("type")) {
				continue;
			}

			String type = jsonQuestion.get("type").getAsString();
			// Matches case-sensitively, and only "selector" builds an object, so "Selector" or any
			// other type is dropped.
			switch (type) {
				case "selector":
					questions.add(new OnboardingQuestionItemSelector(jsonQuestion));
					break;
			}
		}
	}

	public String getTextSkip() {
		return textSkip;
	}

	public String getTextQuestion() {
		return textQuestion;
	}

	/**
	 * Return all questions
	 */
	public List<OnboardingQuestionItemBase> getQuestions() {
		return questions;
	}

	/**
	 * Get only questions whose alias is in the given list, or all questions if the list is null
	 */
	public List<OnboardingQuestionItemBase> getPreferQuestions(List<String> metha) {
		// A null filter returns the stored list itself, not a copy. Otherwise order is kept: the
		// filter ["age","city"] over questions aliased age, height, city gives [age, city].
		if (metha == null) {
			return getQuestions();
		}
		List<OnboardingQuestionItemBase> preferQuestions = new ArrayList<>();
		for (OnboardingQuestionItemBase question : getQuestions()) {
			if (metha.contains(question.getAlias())) {
				preferQuestions.add(question);
			}
		}
		return preferQuestions;
	}

	@Override
	public SCREEN_TYPE getScreenType() {
		return SCREEN_TYPE.QUESTIONS;
	}
}
