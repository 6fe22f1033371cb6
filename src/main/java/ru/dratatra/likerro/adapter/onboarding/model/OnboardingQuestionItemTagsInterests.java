/*
 * Reads a tags question from JSON: an optional display limit, plus a list of tag entries that Gson
 * maps into TagInterest objects through their @SerializedName fields.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OnboardingQuestionItemTagsInterests extends OnboardingQuestionItemBase {
	/**
	 * Left at 0 when the JSON has no "show_limit" key.
	 */
	private int showLimit;
	/**
	 * Null when the JSON has no "list" key.
	 */
	private List<TagInterest> list;

	public OnboardingQuestionItemTagsInterests(JsonObject object) {
		super(object);
		if (object.has("show_limit")) {
			this.showLimit = object.get("show_limit").getAsInt();
		}
		if (object.has("list")) {
			Type type = new TypeToken<ArrayList<TagInterest>>() {}.getType();
			this.list = new Gson().fromJson(object.get("list"), type);
		}
	}

	public int getShowLimit() {
		return showLimit;
	}

	public List<TagInterest> getList() {
		return list;
	}

	public class TagInterest implements Serializable {
		@SerializedName("id")
		private int id;
		@SerializedName("text")
		private String text;
		@SerializedName("icon")
		private String icon;
		/**
		 * Filled from the JSON key "popular", not from the field name.
		 */
		@SerializedName("popular")
		private boolean isPopular;

		public int getId() {
			return id;
		}

		public String getIcon() {
			return icon;
		}

		public String getText() {
			return text;
		}

		public boolean isPopular() {
			return isPopular;
		}
	}
}
