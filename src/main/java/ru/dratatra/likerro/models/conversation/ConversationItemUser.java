/*
 * A user conversation row that pairs a UserModel with its ConversationItemInfo summary, plus a
 * typing flag toggled by setTyping and setNotTyping; Gson reads the summary from the eInfo key.
 */
package ru.dratatra.likerro.models.conversation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.dratatra.likerro.models.user.UserModel;

public class ConversationItemUser extends ConversationItem implements Serializable
{
    private UserModel mUser;

    @SerializedName("eInfo")
    private ConversationItemInfo mInfo;

    /**
     * Boxed, but it starts false and both setters assign a fixed true or false.
     */
    private Boolean isTyping = false;

    public ConversationItemUser()
    {

    }

    public UserModel getUser()
    {
        return mUser;
    }

    public void setUser(UserModel user)
    {
        mUser = user;
    }

    public ConversationItemInfo getInfo()
    {
        return mInfo;
    }

    public void setInfo(ConversationItemInfo info)
    {
        mInfo = info;
    }

    @Override
    public String toString()
    {
        // Requires a user to be set; with mUser null this throws NullPointerException.
        return mUser.getName() + ", " + mUser.getAge();
    }

    @Override
    public ConversationItemType getType()
    {
        return ConversationItemType.USER;
    }

    public void setTyping()
    {
        isTyping = true;
    }

    public void setNotTyping()
    {
        isTyping = false;
    }

    public Boolean getTyping()
    {
        return isTyping;
    }
}
