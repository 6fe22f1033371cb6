/*
 * Sends a named log record to the endpoint that getLogUrl returns, but only while the
 * "loggerEnabled" preference is true; a subclass can override getLogUrl to send the records
 * elsewhere.
 */
package ru.dratatra.likerro.utils;

import ru.dratatra.likerro.oapi.OapiRequest;

public class BaseLogger {

    public String getLogUrl() {
        return "log";
    }

    public void sendLog(String type, String data) {
        if (SharedPrefs.getInstance().getBoolean("loggerEnabled")) {
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("name", type);
            params.put("log", data);

            OapiRequest request = new OapiRequest(getLogUrl(), params);
            // The request is sent once, with retry switched off, so a record that fails to send is
            // not queued again.
            request.dontRestoreTokenWithWebView()
                    .setNoRetry()
                    .send();
        }
    }
}
