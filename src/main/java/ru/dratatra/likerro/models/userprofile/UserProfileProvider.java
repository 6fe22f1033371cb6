/*
 * Turns a profile structure, a JSON array of typed blocks, into a list of UserProfileItem
 * subclasses and reports the resulting blocks to statistics. Three public getters lead to one of
 * two builders: the no-argument one uses a built-in sample through createTestStructure, and the
 * other two store a JSON string in originStructure and call createStructure. Both builders fill
 * the one items list the provider holds, clearing and refilling it in place, so a list returned
 * earlier changes on the next build. sendProfileStat reads that same list, so it reports whatever
 * the latest build produced and sends nothing until a build has filled it.
 */
package ru.dratatra.likerro.models.userprofile;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileEditableTarget;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileGifts;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemHeader;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemNextRelation;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemVipOffer;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfilePreview;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemAbout;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemButtonGift;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemGallery;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemHobbyInfo;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemList;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemName;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemPhoto;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemTagsInfo;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemTagsInterests;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemTargetBlock;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class UserProfileProvider
{
	/**
	 * Raw JSON of the last structure handed in; written by the two public getters that take input
	 * and read only by createStructure.
	 */
	private String originStructure;
	/**
	 * Shared result list: created on the first build that gets past parsing, then cleared and
	 * reused but never replaced, so every getter returns this same instance.
	 */
	private List<UserProfileItem> items;


	/**
	 * Ignores originStructure and builds from the embedded sample; with that sample the list ends
	 * up with 11 items.
	 */
	public List<UserProfileItem> getProfileStructure()
	{
		createTestStructure();
		return items;
	}


	/**
	 * A null model becomes a null structure, and createStructure then leaves items untouched, so
	 * the caller gets the previous result, or null if nothing was built yet.
	 */
	public List<UserProfileItem> getProfileStructure(UserModel userModel)
	{
		originStructure = userModel == null ? null : userModel.getProfileStructure();
		createStructure();
		return items;
	}


	/**
	 * Same path as the UserModel overload but with the JSON passed in directly; null or empty
	 * input likewise returns the previous list unchanged.
	 */
	public List<UserProfileItem> getMyProfileStructure(String originStructure)
	{
		this.originStructure = originStructure;
		createStructure();
		return items;
	}


	/**
	 * Maps each array entry to a model class by its "type" string through 22 keys, deserializing
	 * the whole entry object with Gson into that class and appending it in array order.
	 */
	private void createStructure()
	{
		// Empty or missing input returns before items is touched, so the list from the previous
		// build survives as it is.
		if(originStructure == null || TextUtils.isEmpty(originStructure))
		{
			return;
		}

		// Malformed JSON makes the parser throw, and the exception leaves through whichever getter
		// called this.
		JsonElement element = new JsonParser().parse(originStructure);

		if (items == null)
		{
			items = new ArrayList<>();
		}

		if (element == null)
		{
			return;
		}
		// Cleared only after parsing has succeeded, so a parse failure above keeps the old items
		// in place.
		items.clear();

		// The top level must be a JSON array; any other value makes getAsJsonArray throw.
		JsonArray jsonArray = element.getAsJsonArray();

		for (int i = 0; i < jsonArray.size(); i++)
		{
			// Every entry must be a JSON object, or getAsJsonObject throws and the build stops
			// partway with items already cleared.
			JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
			// A missing "type" key yields null, and such an entry is skipped without adding
			// anything.
			String type = !jsonObject.has("type") ? null : jsonObject.get("type").getAsString();
			if (type != null)
			{
				// Unrecognized type strings match no case and add nothing. Example:
				// [{"type":"name"},{"text":"x"},{"type":"unknown"}] produces a one-item list
				// holding a UserProfileItemName.
				switch (type)
				{
					case "user_header":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemHeader.class));
						break;
					}
					case "editable_string":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemEditableString.class));
						break;
					}
					case "selector_editable":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemEditableStringWithSelector.class));
						break;
					}
					case "editable_tags_interests":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemEditableTagsInterests.class));
						break;
					}
					case "gallery_editable":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemGalleryEditable.class));
						break;
					}
					case "vip_offer":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemVipOffer.class));
						break;
					}
					case "profile_preview":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfilePreview.class));
						break;
					}
					case "next_relation":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileItemNextRelation.class));
						break;
					}

					case "photo":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemPhoto.class));
						break;
					}
					case "name":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemName.class));
						break;
					}
					case "about":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemAbout.class));
						break;
					}
					case "gallery":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemGallery.class));
						break;
					}
					case "list":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemList.class));
						break;
					}
					case "tags_info":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemTagsInfo.class));
						break;
					}
					case "button_gift":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemButtonGift.class));
						break;
					}
					case "hobby_info":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemHobbyInfo.class));
						break;
					}
					case "tags_interests":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemTagsInterests.class));
						break;
					}
					case "gifts":
					{
						// The "gifts" key is the one read-only block here whose class is
						// MyProfileGifts rather than a UserProfileItem-prefixed class.
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileGifts.class));
						break;
					}
					case "target_blocks":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemTargetBlock.class));
						break;
					}
					case "editable_basic_info":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileEditableBasicInfo.class));
						break;
					}
					case "editable_user_info":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileEditableUserInfo.class));
						break;
					}
					case "editable_target":
					{
						items.add(new Gson().fromJson(jsonArray.get(i), MyProfileEditableTarget.class));
						break;
					}
				}
			}
		}
	}


	/**
	 * Same mapping as createStructure but over getTestJson and only ten keys; it needs no stored
	 * input and has no early return for empty text.
	 */
	private void createTestStructure()
	{
		String json = getTestJson();

		JsonElement element = new JsonParser().parse(json);

		if(element == null)
			return;

		if(items == null)
			items = new ArrayList<>();

		// Both builders share items, so this clear discards any structure built from real data
		// before the sample is loaded.
		items.clear();

		JsonArray jsonArray = element.getAsJsonArray();

		for(int i = 0; i < jsonArray.size(); i++)
		{
			JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
			String type = !jsonObject.has("type") ?  null : jsonObject.get("type").getAsString();

			if(type != null)
			{
				// Keys outside these ten, including all the editable and header ones, are silently
				// dropped in this builder.
				switch (type)
				{
					case "photo":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemPhoto.class));
						break;
					case "name":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemName.class));
						break;
					case "about":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemAbout.class));
						break;
					case "gallery":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemGallery.class));
						break;
					case "list":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemList.class));
						break;
					case "tags_info":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemTagsInfo.class));
						break;
					case "button_gift":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemButtonGift.class));
						break;
					case "hobby_info":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemHobbyInfo.class));
						break;
					case "tags_interests":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemTagsInterests.class));
						break;
					case "target_blocks":
						items.add(new Gson().fromJson(jsonArray.get(i), UserProfileItemTargetBlock.class));
						break;
				}
			}
		}
	}


	/**
	 * Sends one "profile_structure" event per item in list order, carrying the item's type, and
	 * for each gallery item a second event naming its lock state. For the sample structure that is
	 * 11 type events plus 1 gallery event, 12 sends in all.
	 */
	public void sendProfileStat()
	{
		// Before any successful build items is null, and after an empty array it is empty; in both
		// cases nothing is sent.
		if (items != null && !items.isEmpty())
		{
			for (UserProfileItem item : items)
			{
				// A fresh map for each item, so every event carries only its own type entry.
				HashMap<String, Object> priorityTraffic = new HashMap<>();
				priorityTraffic.put("type", item.getType());

				StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_PROFILE",
					"profile_structure",
					priorityTraffic);

				// Checked with instanceof, so any item that is a UserProfileItemGallery instance
				// gets this extra event; it passes no parameter map.
				if(item instanceof UserProfileItemGallery)
				{
					UserProfileItemGallery galleryItem = (UserProfileItemGallery) item;

					StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_PROFILE",
						galleryItem.isLocked() ? "gallery_locked" : "gallery_unlocked");
				}
			}
		}
	}


	/**
	 * Fixed sample with 11 blocks, two of them photos and one locked gallery; every block's "type"
	 * is among the ten keys createTestStructure recognizes, so none are dropped.
	 */
	private String getTestJson()
	{
		return "[" +
			"   {" +
			"      \"type\":\"photo\"," +
			"      \"url\":\"https://picsum.photos/seed/1/2000/2000\"" +
			"   }," +
			"   {" +
			"      \"type\":\"name\"," +
			"      \"text\":\"Test user\"," +
			"      \"vip\":true," +
			"      \"online\":true" +
			"   }," +
			"   {" +
			"      \"type\":\"about\"," +
			"      \"text\":\"Я тестовый пользователь и писать о себе смысла нет. Я тут для того, чтобы можно было оценить наполнение блоков!\"\n" +
			"   }," +
			"   {" +
			"      \"type\":\"list\"," +
			"      \"list\":[" +
			"         {" +
			"            \"icon\":\"up_job\"," +
			"            \"text\":\"Разработчик и тестировщик\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_location\"," +
			"            \"text\":\"Санкт-Петербург, везде\"" +
			"         }" +
			"      ]" +
			"   }," +
			"   {" +
			"      \"type\":\"tags_info\"," +
			"      \"title\":\"Информация\"," +
			"      \"list\":[" +
			"         {" +
			"            \"icon\":\"up_target\"," +
			"            \"text\":\"Отношения без обязательств\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_alco\"," +
			"            \"text\":\"Не употребляю\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"z_capricorn\"," +
			"            \"text\":\"Козерог\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_smoking\"," +
			"            \"text\":\"Иногда за компанию\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_height\"," +
			"            \"text\":\"165 см\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_shape\"," +
			"            \"text\":\"Спортивный\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_religion\"," +
			"            \"text\":\"Агностик\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_education\"," +
			"            \"text\":\"Самое высшее образование\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_money\"," +
			"            \"text\":\"Миллиардер и филантроп\"" +
			"         }," +
			"         {" +
			"            \"icon\":\"up_children\"," +
			"            \"text\":\"Нет\"" +
			"         }" +
			"      ]" +
			"   }," +
			"   {" +
			"      \"type\":\"button_gift\"" +
			"   }," +
			"   {" +
			"      \"type\":\"photo\"," +
			"      \"url\":\"https://picsum.photos/seed/2/2000/2000\"" +
			"   }," +
			"   {" +
			"      \"type\":\"hobby_info\"," +
			"      \"title\":\"В свободное время я люблю...\"," +
			"      \"text\":\"Кататься на скейте по волнам бетонных волн \uD83C\uDF0A\"" +
			"   }," +
			"   {" +
			"      \"type\":\"tags_interests\"," +
			"      \"title\":\"Мне нравится\"," +
			"      \"list\":[" +
			"         {\n" +
			"            \"icon\":\"in_swimming\"," +
			"            \"text\":\"Катание\"," +
			"            \"intersected\":true" +
			"         }," +
			"         {" +
			"            \"icon\":\"in_photography\"," +
			"            \"text\":\"Фотография\"," +
			"            \"intersected\":false" +
			"         }," +
			"         {" +
			"            \"icon\":\"in_cats\"," +
			"            \"text\":\"Кошки\"," +
			"            \"intersected\":true" +
			"         }," +
			"         {" +
			"            \"icon\":\"in_computergames\"," +
			"            \"text\":\"Игры и разработка\"," +
			"            \"intersected\":true" +
			"         }," +
			"         {" +
			"            \"icon\":\"in_boardgames\"," +
			"            \"text\":\"Настольные игры\"," +
			"            \"intersected\":false" +
			"         }" +
			"      ]" +
			"   }," +
			"   {" +
			"      \"type\":\"gallery\"," +
			"      \"locked\":true," +
			"      \"locked_photo_count_text\":\"11 фото\"," +
			"      \"locked_text\":\"Загрузите не менее 3 своих фото, чтобы увидеть весь ее альбом\"," +
			"      \"locked_button_text\":\"Загрузите фото\"," +
			"      \"list\":[" +
			"         \"https://picsum.photos/seed/3/2000/2000\"," +
			"         \"https://picsum.photos/seed/4/2000/2000\"" +
			"      ]" +
			"   }," +
			"   {" +
			"      \"type\":\"target_blocks\"," +
			"      \"list\":[" +
			"         {" +
			"            \"title\":\"Моя цель\"," +
			"            \"text\":\"Отношения без обязательств\"" +
			"         }," +
			"         {" +
			"            \"text\":\"Я ищу мужчину 21-55 лет\\nЯ свободна ❤\"" +
			"         }," +
			"         {" +
			"            \"title\":\"Мы поладим, если ты…\"," +
			"            \"text\":\"Умен, амбициозен и хорошо\\nвоспитан :)))) Это и правда ты?\"" +
			"         }" +
			"      ]" +
			"   }" +
			"]";
	}
}
