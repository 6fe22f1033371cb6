/*
 * A Message with empty text, time 0 and never marked as own, whose setText always throws
 * UnsupportedOperationException.
 */
package ru.dratatra.likerro.models.messages;

public class MutualMessage extends Message {
    @Override
    public String getText() {
        return "";
    }

    @Override
    public void setText(String text) {
        throw new UnsupportedOperationException(this.getClass().getSimpleName()
                + " setText is not supported");
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public boolean isMy() {
        return false;
    }
}
