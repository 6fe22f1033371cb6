/*
 * Shared base for the app's JSON WebSockets. connect opens a socket through one static OkHttp
 * client, write sends controller/method/params commands, and incoming text frames are parsed and
 * passed to every registered WebSocketListener. The object is also the OkHttp callback for its own
 * socket, so onOpen, onClosed and onFailure keep the websocket field and the connecting flag in
 * step with the real connection. A lock on the instance guards the listener table and the socket
 * changes in connect, onClosed and onFailure.
 */
package ru.dratatra.likerro.websocket;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.WebSocket;

import okio.ByteString;

import ru.dratatra.likerro.oapi.OapiSession;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

abstract class WebSocketBase extends okhttp3.WebSocketListener {

    private static final ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(
                    TlsVersion.TLS_1_3,
                    TlsVersion.TLS_1_2,
                    TlsVersion.TLS_1_1,
                    TlsVersion.TLS_1_0
            )
            .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA)
            .build();

    /**
     * One client serves every instance; a read timeout of zero disables read timeouts, so an idle
     * socket stays open until the server or a close call ends it.
     */
    private static final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .connectionSpecs(Arrays.asList(spec,
                    ConnectionSpec.CLEARTEXT)
            )
            .build();

    protected WebSocket websocket;
    protected String url;
    /**
     * True from a connect call until onOpen, onClosed or onFailure reports back, which lets
     * callers tell a handshake in progress from an open socket.
     */
    private boolean isOnConnectionOpen = false;
    /**
     * Listeners are keyed by tag; adding under an existing tag replaces the earlier listener.
     */
    protected Hashtable<String, WebSocketListener> listeners = new Hashtable<String, WebSocketListener>();

    public synchronized void connect() {

        if (isOpen()) {

            // The old socket is only asked to close, asynchronously; once the field no longer
            // holds it, its later onClosed fails the identity check and cannot clear the new
            // connection.
            this.close();
            websocket = null;
        }

        // Without a URL nothing is opened and the connecting flag keeps its previous value.
        if (url == null) {

            Log.e("Websocket", "[ERROR] Url not set!");
            return;
        }

        Request.Builder builder = new Request.Builder().url(this.url);
        String token = OapiSession.getInstance().getToken();
        // The session token travels as an access_token cookie; with no token the request goes out
        // without that cookie.
        if (null != token) {
            builder.addHeader("Cookie", "access_token=" + token);
        }

        // newWebSocket returns before the handshake finishes, so isOpen reports true from here on
        // even though onOpen has not yet fired.
        websocket = mHttpClient.newWebSocket(builder.build(), this);
        isOnConnectionOpen = true;

    }

    public void close() {
        if (websocket != null) {
            // The current socket is captured so the deferred close acts on it even if connect
            // replaces the field before the io thread runs; the field itself is cleared only by
            // onClosed or onFailure.
            final WebSocket socket = websocket;
            Observable.just(null)
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            try {
                                if (null != socket) {
                                    socket.close(1000, "Goodbye, World!");
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            Timber.e(e);
                        }
                    })
            ;
        }
    }

    /**
     * Sends one frame shaped like {"controller":"webnotify","method":"feeds","params":{...}}; the
     * call is dropped silently when no socket exists, and the actual send happens on an io thread.
     */
    public void write(final String controller, final String method, final JsonObject params) {

        if (null == websocket) return;

        final JsonObject ob = new JsonObject();
        ob.addProperty("controller", controller);
        ob.addProperty("method", method);
        if (null != params) {
            ob.add("params", params);
        }
        Observable.just(ob)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject json) {
                        try {
                            websocket.send(json.toString());
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Timber.e(e);
                    }
                });

    }

    public boolean isOpeningConnection() {
        return isOnConnectionOpen;
    }

    public boolean isOpen() {
        return websocket != null;
    }

    public void addListener(String tag, WebSocketListener listener) {

        synchronized (this) {
            listeners.put(tag, listener);
        }
    }

    public void removeListener(String tag) {

        synchronized (this) {
            listeners.remove(tag);
        }
    }


    // WebSocketListener
    public void onMessage(WebSocket webSocket, String text) {
        JsonParser parser = new JsonParser();
        JsonObject data;

        try {
            data = (JsonObject) parser.parse(text);
        } catch (JsonSyntaxException e) {
            return;
        }

        // Dispatch holds the same lock as addListener and removeListener, so the table cannot
        // change while its key set is being iterated.
        synchronized (WebSocketBase.this) {

            for (String k : listeners.keySet()) {

                if (listeners.get(k) != null) {
                    listeners.get(k).onWebSocketMessage(data);
                }
            }
        }
    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);

    }

    /**
     * The identity check matters after a reconnect: a late close report from the replaced socket
     * must not clear the new one.
     */
    public void onClosed(WebSocket webSocket, int code, String reason) {
        synchronized (this) {
            if (webSocket == websocket) {
                websocket = null;
                isOnConnectionOpen = false;
            }
        }
    }

    public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {

        synchronized (this) {
            if (webSocket == websocket) {
                websocket = null;
                isOnConnectionOpen = false;
            }
        }

    }

    /**
     * Marks the handshake as finished; when the socket came from connect the field already holds
     * it.
     */
    public void onOpen(final WebSocket webSocket, Response response) {
        this.websocket = webSocket;
        isOnConnectionOpen = false;
    }

}
