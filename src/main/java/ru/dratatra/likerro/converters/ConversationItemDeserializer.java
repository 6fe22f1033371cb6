/*
 * Turns one conversation list entry into a ConversationItemUser. The "uInfo" object goes to the
 * UserModel constructor, and the "eInfo" element is parsed by a Gson that sends
 * ConversationItemInfo through ConversationItemInfoDeserializer.
 */
package ru.dratatra.likerro.converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.dratatra.likerro.models.conversation.ConversationItemInfo;
import ru.dratatra.likerro.models.conversation.ConversationItemUser;
import ru.dratatra.likerro.models.user.UserModel;

public class ConversationItemDeserializer implements JsonDeserializer<ConversationItemUser> {

    public ConversationItemUser deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // A new Gson is built on every call, so eInfo reaches the custom info deserializer through
        // this instance rather than through the context argument.
        Gson gson = new GsonBuilder().registerTypeAdapter(ConversationItemInfo.class,
                new ConversationItemInfoDeserializer()).create();
        ConversationItemUser info = new ConversationItemUser();

        // If uInfo is absent, get returns null and this line throws NullPointerException; a
        // non-object value makes getAsJsonObject throw IllegalStateException.
        info.setUser(new UserModel(json.getAsJsonObject().get("uInfo").getAsJsonObject()));
        info.setInfo(gson.fromJson(json.getAsJsonObject().get("eInfo"), ConversationItemInfo.class));

        return info;
    }

}
