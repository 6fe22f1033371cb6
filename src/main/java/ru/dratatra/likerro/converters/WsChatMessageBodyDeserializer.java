/*
 * Parses a websocket chat message payload into WsChatMessageInfo. Reflection fills the top-level
 * fields, then a nested "messages" object, if present, overwrites text, flags, participants, time
 * and message id.
 */
package ru.dratatra.likerro.converters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.dratatra.likerro.models.messages.WsChatMessageInfo;

public class WsChatMessageBodyDeserializer implements JsonDeserializer<WsChatMessageInfo> {

    public WsChatMessageInfo deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

        // This Gson has no custom adapters, so it neither recurses into this deserializer nor
        // applies any special handling.
        WsChatMessageInfo info = new Gson().fromJson(json, WsChatMessageInfo.class);

        if (json.getAsJsonObject().has("messages")) {
            JsonObject messagesObject = json.getAsJsonObject().get("messages").getAsJsonObject();
            if (messagesObject != null) {
                // Text, unread, is_system, author_id, to_user and time are all required; a missing
                // one throws NullPointerException at its get call.
                info.setText(messagesObject.get("text").getAsString());
                // Only the integer 1 counts as true, so 0 or 2 both give false.
                info.setUnread(messagesObject.get("unread").getAsInt() == 1);
                info.setSystem(messagesObject.get("is_system").getAsInt() == 1);
                info.setAuthorId(messagesObject.get("author_id").getAsString());
                info.setToUserId(messagesObject.get("to_user").getAsString());
                info.setTime(messagesObject.get("time").getAsString());
                // The id is read from "messege_id" first and from "mess_id" only as a fallback;
                // with neither key, the value set by reflection is kept.
                if (messagesObject.has("messege_id")) {
                    info.setMessageId(messagesObject.get("messege_id").getAsString());
                }else if (messagesObject.has("mess_id")){
                    info.setMessageId(messagesObject.get("mess_id").getAsString());
                }

            }
        }

        return info;
    }
}
