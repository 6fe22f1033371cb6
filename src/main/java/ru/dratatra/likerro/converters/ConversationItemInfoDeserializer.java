/*
 * Turns an event "eInfo" JSON object into a ConversationItemInfo in two passes. Plain Gson
 * reflection fills the matching fields first. If there is a nested "data" object, its from, to,
 * time_id and text then overwrite those fields, and its attachments choose a summary string from
 * the app's string resources. Likerro.getAppContext() must be usable whenever an attachment key
 * matches one of the known prefixes.
 */
package ru.dratatra.likerro.converters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.conversation.ConversationItemInfo;

public class ConversationItemInfoDeserializer implements JsonDeserializer<ConversationItemInfo> {

    public ConversationItemInfo deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // A bare Gson has no adapter registered for ConversationItemInfo, so this call fills
        // fields by reflection and does not re-enter this deserializer.
        ConversationItemInfo info = new Gson().fromJson(json, ConversationItemInfo.class);

        if (json.getAsJsonObject().has("data")) {
            JsonObject data = json.getAsJsonObject().get("data").getAsJsonObject();

            // Once data is present, from, to and time_id are required: a missing key makes get
            // return null and this chain throws NullPointerException.
            info.setFrom(data.get("from").getAsString());
            info.setTo(data.get("to").getAsString());
            info.setTimeId(data.get("time_id").getAsString());
            try {
                // A JSON null or an object as text makes getAsString throw
                // UnsupportedOperationException, which is swallowed and leaves text as reflection
                // set it.
                if (data.get("text") != null) {
                    String text = data.get("text").getAsString();
                    // Any text containing a gift marker is blanked, e.g. "[gift:7] hi" becomes "",
                    // so only the attachment summary describes it.
                    info.setText(text.contains("[gift:") ? "" : text);
                }
            } catch (UnsupportedOperationException notStringException) {
                //do nothing
            }

            JsonObject attachments = null;
            // Only an object is used; an array, null or missing attachments leaves
            // attachmentsTextInfo as reflection set it.
            if (data.has("attachments") && data.get("attachments").isJsonObject()) {
                attachments = data.getAsJsonObject("attachments");
            }

            if (attachments != null) {
                Set<Map.Entry<String, JsonElement>> entries = attachments.entrySet();

                // Stays empty when no key has a known prefix, e.g. a lone "audio:3" key yields "".
                String textInfoString = "";
                // The first matching key wins because every branch breaks. Gson's JsonObject keeps
                // insertion order, so keys "sticker:5" then "photo:2" give the sticker text.
                for (Map.Entry<String, JsonElement> entry : entries) {

                    String attachment = entry.getKey();

                    if (attachment.startsWith("photo:")) {
                        textInfoString = Likerro.getAppContext().getResources().getString(R.string.conversation_item_text_photo);
                        break;
                    }
                    if (attachment.startsWith("sticker:")) {
                        textInfoString = Likerro.getAppContext().getResources().getString(R.string.conversation_item_text_sticker);
                        break;
                    }
                    if (attachment.startsWith("gift:")) {
                        // The gift value must be an object, or getAsJsonObject throws
                        // IllegalStateException; if it has action_data, the chat input prompt
                        // string is shown instead of the gift label.
                        if (entry.getValue().getAsJsonObject().has("action_data")) {
                            textInfoString = Likerro.getAppContext().getResources().getString(R.string.chat_enter_your_message);
                        } else {
                            textInfoString = Likerro.getAppContext().getResources().getString(R.string.conversation_item_text_gift);
                        }
                        break;
                    }
                }
                // This is set even when it is empty, so an attachments object with no recognised
                // keys still overwrites the field with "".
                info.setAttachmentsTextInfo(textInfoString);
            }
        }

        return info;
    }
}
