package ru.dratatra.likerro.models.messages;

/**
 * A row of the chat list: a user's message or the mutual-match marker.
 */
public abstract class Message {

    private long mId;

    public abstract String getText();

    public abstract void setText(String text);

    /**
     * Unix time in seconds.
     */
    public abstract long getTime();

    public abstract boolean isMy();

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }
}
