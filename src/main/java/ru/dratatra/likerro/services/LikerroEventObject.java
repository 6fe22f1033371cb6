/*
 * Carries an event's status, type, text and key-value payload. The fields are set only in the
 * constructor and have no setters. getPayload returns the map itself, so a caller that changes it
 * changes the event.
 */
package ru.dratatra.likerro.services;

import java.util.HashMap;

/**
 * Обьект события который летает по шине
 */
public class LikerroEventObject {

    private EVENT_STATUS_CODE status;
    private EVENT_TYPE type;
    private String message;
    private HashMap<String, Object> payload;

    public LikerroEventObject(EVENT_STATUS_CODE status, EVENT_TYPE type, String message, HashMap<String, Object> payload) {
        this.status = status;
        this.type = type;
        this.message = message;
        this.payload = payload;
    }

    public EVENT_STATUS_CODE getStatus() {
        return status;
    }

    public EVENT_TYPE getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, Object> getPayload() {
        return payload;
    }

}
