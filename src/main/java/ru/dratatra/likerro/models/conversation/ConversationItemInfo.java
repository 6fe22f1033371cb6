/*
 * Holds the summary data for one conversation row, filled by Gson from JSON and adjustable through
 * setters. Fields with @SerializedName map to the short JSON keys given there; the others map
 * under Gson's default rule, by their own field names such as mFrom. Implementing Serializable
 * lets the object go through Java serialization, which needs every field type to be serializable
 * too; all fields here are primitives or String.
 */
package ru.dratatra.likerro.models.conversation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConversationItemInfo implements Serializable
{
    @SerializedName("time")
    private int mTime;

    @SerializedName("type")
    private int mTypeNumber;
    private String mTypeText;

    private String mFrom;
    private String mTo;

    private String mText;

    private String mTimeId;

    @SerializedName("isMy")
    private boolean mIsMy;

    @SerializedName("newCount")
    private int mNewCount;

    private String mAttachmentsTextInfo;

    /**
     * Package-private with a getter but no setter, so outside this package only Gson
     * deserialization fills it; it stays null when the JSON has no source key.
     */
    @SerializedName("source")
    String source;

    /**
     * Gson can use this no-argument constructor to create the instance before it sets the fields.
     */
    public ConversationItemInfo()
    {

    }

    public int getTime()
    {
        return mTime;
    }

    public void setTime(int time)
    {
        this.mTime = time;
    }

    public int getTypeNumber()
    {
        return mTypeNumber;
    }

    public void setTypeNumber(int type)
    {
        this.mTypeNumber = type;
    }

    public String getTypeText()
    {
        return mTypeText;
    }

    public void setTypeText(String typeText)
    {
        this.mTypeText = typeText;
    }

    public String getFrom()
    {
        return mFrom;
    }

    public void setFrom(String from)
    {
        this.mFrom = from;
    }

    public String getTo()
    {
        return mTo;
    }

    public void setTo(String to)
    {
        this.mTo = to;
    }

    public String getText()
    {
        return mText;
    }

    public void setText(String text)
    {
        this.mText = text;
    }

    public String getTimeId()
    {
        return mTimeId;
    }

    public void setTimeId(String timeId)
    {
        this.mTimeId = timeId;
    }

    public boolean isMy()
    {
        return mIsMy;
    }

    public void setMy(boolean my)
    {
        this.mIsMy = my;
    }

    public int getNewCount()
    {
        return mNewCount;
    }

    public void setNewCount(int newCount)
    {
        this.mNewCount = newCount;
    }

    public String getAttachmentsTextInfo()
    {
        return mAttachmentsTextInfo;
    }

    public String getSource()
    {
        return source;
    }

    public void setAttachmentsTextInfo(String attachmentsTextInfo)
    {
        this.mAttachmentsTextInfo = attachmentsTextInfo;
    }
}
