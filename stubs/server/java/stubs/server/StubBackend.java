/*
 * Stand-in for the app's backend, which can't be had: a small HTTPS + websocket server on loopback
 * (OkHttp's MockWebServer with our own dispatcher) that answers the app's API
 * (POST /oapi/method/<name>, multipart form), its websocket (/ws), the photos it keeps (/photo/),
 * the plain placeholder images it draws (/img/) and the pages /agreement, /policy and /terms.
 * The work itself is done in memory by BackendState, from the seed file backend-data.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import okhttp3.Headers;
import okhttp3.MultipartReader;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StubBackend {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern COOKIE_TOKEN = Pattern.compile("access_token=([^;\\s]+)");

    /** Where trust() leaves the certificate (with its key) for the servers of every class loader in this JVM. */
    private static final String CERTIFICATE_PROPERTY = "stubs.server.certificate";

    private static HeldCertificate certificate;
    private static StubBackend running;

    private final MockWebServer server = new MockWebServer();
    private final BackendState state;

    private StubBackend() {
        state = new BackendState(this);
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 = any free one), or returns the one already
     * running. Before that it makes this JVM trust the server's certificate through
     * javax.net.ssl.trustStore, so this must run before the app's first request.
     */
    public static synchronized StubBackend start(int port) throws IOException {
        if (running != null) {
            return running;
        }
        HandshakeCertificates handshake = new HandshakeCertificates.Builder().heldCertificate(trust()).build();
        StubBackend backend = new StubBackend();
        try {
            // Conscrypt explicitly: under Robolectric it is the first security provider, and the JDK's
            // own TLS server then fails to initialise.
            SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            context.init(new KeyManager[]{handshake.keyManager()}, null, null);
            backend.server.useHttps(context.getSocketFactory(), false);
        } catch (Exception e) {
            throw new IOException(e);
        }
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    backend.server.takeRequest(0, TimeUnit.SECONDS); // keeps MockWebServer's request log from growing
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return backend.handle(request);
            }
        });
        backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        running = backend;
        return backend;
    }

    /**
     * Makes this JVM trust the server's certificate (made once per JVM) through javax.net.ssl.trustStore.
     * The app's OkHttp clients are static and keep the trust of their first use, so this must run before
     * the app's first request: start() calls it, and BackendTrust calls it before any test runs.
     */
    public static synchronized HeldCertificate trust() throws IOException {
        if (certificate == null && System.getProperty(CERTIFICATE_PROPERTY) != null) {
            certificate = HeldCertificate.decode(System.getProperty(CERTIFICATE_PROPERTY));
        }
        if (certificate == null) {
            certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("127.0.0.1")
                    .addSubjectAlternativeName("localhost")
                    .build();
            try {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setCertificateEntry("stub-backend", certificate.certificate());
                File file = File.createTempFile("stub-backend-trust", ".p12");
                file.deleteOnExit();
                try (OutputStream out = new FileOutputStream(file)) {
                    store.store(out, "stub-backend".toCharArray());
                }
                System.setProperty("javax.net.ssl.trustStore", file.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "stub-backend");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty(CERTIFICATE_PROPERTY, certificate.certificatePem() + certificate.privateKeyPkcs8Pem());
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return certificate;
    }

    /** What to give the app as its domain: "127.0.0.1:PORT". */
    public String domain() {
        return "127.0.0.1:" + server.getPort();
    }

    public static synchronized StubBackend running() {
        return running;
    }

    public void stop() throws IOException {
        synchronized (StubBackend.class) {
            if (running == this) {
                running = null;
            }
        }
        server.shutdown();
    }

    // Helpers for tests: act as the other side.

    /** The id of the user that signed up or logged in with this e-mail, or of a seeded user by name. */
    public long userId(String emailOrName) {
        return state.userId(emailOrName);
    }

    /** The session token outlives its lifetime: requests with it answer error 7 until the app refreshes it. */
    public void expire(String token) {
        state.expire(token);
    }

    /** meeting.getConfig answers this value under the key from now on, as a server's A/B setting would. */
    public void config(String key, JsonElement value) {
        state.config(key, value);
    }

    /** User `from` likes user `to`, as a swipe in the game would. */
    public void like(long from, long to) {
        state.like(from, to);
    }

    /** The "fields" of each statistic.push batch the server has accepted, in arrival order. */
    public List<String> statistics() {
        synchronized (state.statistics) {
            return new ArrayList<>(state.statistics);
        }
    }

    /** meeting.getUnitsForPlacement hands out these units (its answer's elements) for the placement group. */
    public void adUnits(String placementGroup, JsonArray units) {
        state.adUnits.put(placementGroup, units);
    }

    /** The data of each content.update the server has accepted. */
    public List<String> contents() {
        return state.content.values().stream().map(String::valueOf).collect(Collectors.toList());
    }

    /** A moderator declines photo `photoId` of user `userId` (the user hears of it over the websocket). */
    public void declinePhoto(long userId, long photoId) {
        state.declinePhoto(userId, photoId);
    }

    /** A moderator accepts photo `photoId` of user `userId` (the user hears of it over the websocket). */
    public void acceptPhoto(long userId, long photoId) {
        state.acceptPhoto(userId, photoId);
    }

    /** A moderator bans the user: user.getMyInfo answers is_banned (and is_hidden) true, and others no longer see the user. */
    public void ban(long userId) {
        state.ban(userId);
    }

    /** meeting.mclickAndGetPool asks for an ad every this many swipes from now on (0: none; the data file's setting at start). */
    public void countClickForAdvert(int swipes) {
        state.countClickForAdvert(swipes);
    }

    /** Puts a promo card of the given game card type before the users of the user's next pool. */
    public void offerCard(long userId, int type) {
        state.offerCard(userId, type);
    }

    /** Play puts the user's VIP subscription on account hold (its renewal payment failed): no VIP, the state says "hold". */
    public void holdSubscription(long userId) {
        state.holdSubscription(userId);
    }

    /** User `from` writes `text` to user `to`. */
    public void sendMessage(long from, long to, String text) {
        state.sendMessage(from, to, text);
    }

    // Transport.

    void push(long userId, JsonObject frame) {
        state.sockets(userId).forEach(socket -> socket.send(frame.toString()));
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() != null ? request.getRequestUrl().encodedPath() : "";
        try {
            if (path.startsWith("/oapi/method/")) {
                JsonElement answer = state.call(path.substring("/oapi/method/".length()), form(request));
                return json(answer);
            }
            if (path.equals("/ws")) {
                return webSocket(request);
            }
            if (path.startsWith("/photo/")) {
                BackendState.Photo photo = state.photo(path.substring("/photo/".length()));
                return photo == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", photo.type).setBody(new Buffer().write(photo.bytes));
            }
            if (path.startsWith("/img/")) {
                byte[] png = BackendState.png(path.substring("/img/".length()).replace(".png", ""));
                return png == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
            }
            String html = state.page(path.substring(1));
            return html == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
        } catch (RuntimeException | IOException e) {
            return json(BackendState.error(1, String.valueOf(e)));
        }
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private MockResponse webSocket(RecordedRequest request) {
        String cookie = request.getHeader("Cookie");
        Matcher matcher = COOKIE_TOKEN.matcher(cookie == null ? "" : cookie);
        Long userId = matcher.find() ? state.userByToken(matcher.group(1)) : null;
        if (userId == null) {
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                state.sockets(userId).add(webSocket);
                state.presence(userId, true);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                gone(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                gone(webSocket);
            }

            private void gone(WebSocket webSocket) {
                if (state.sockets(userId).remove(webSocket) && state.sockets(userId).isEmpty()) {
                    state.presence(userId, false);
                }
            }
        });
    }

    /** Text fields as strings and file parts as BackendState.Upload; a repeated field keeps its last value. */
    private static Map<String, Object> form(RecordedRequest request) throws IOException {
        Map<String, Object> params = new HashMap<>();
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return params;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Headers headers = part.headers();
                String disposition = headers.get("Content-Disposition");
                Matcher name = PART_NAME.matcher(disposition == null ? "" : disposition);
                if (!name.find()) {
                    continue;
                }
                Matcher file = PART_FILE.matcher(disposition);
                if (file.find()) {
                    String contentType = headers.get("Content-Type");
                    params.put(name.group(1), new BackendState.Upload(part.body().readByteArray(),
                            contentType == null ? "image/jpeg" : contentType));
                } else {
                    params.put(name.group(1), part.body().readString(StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

}
