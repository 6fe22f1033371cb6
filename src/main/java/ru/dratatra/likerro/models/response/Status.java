/*
 * One flag that Gson fills from a JSON key named status.
 */
package ru.dratatra.likerro.models.response;

public class Status {

    public boolean status;

}
