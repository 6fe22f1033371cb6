package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static ru.dratatra.likerro.core.AppStart.open;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.OfferwallActivity;

@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {

    /** The offer network's feed (a fixed outside http host) is absent: the JVM's proxy setting sends
     * its request to a closed port of this machine, and the wall ends in its own connection error. */
    @Test
    public void offerwallWithoutItsServerEndsInConnectionError() throws Exception {
        signedIn("Offers", 1);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));

        OfferwallActivity wall = open(OfferwallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfferwallActivity.class));
        View progress = wall.findViewById(R.id.offerwall_progress_view);
        waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals(wall.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) wall.findViewById(R.id.offerwall_list_view)).getAdapter().getCount());
    }

    /** A proxy (or the offer server itself, with the tree's placeholder keys) answers with an error
     * status instead of offers: the wall stops its spinner with the same connection message. */
    @Test
    public void errorAnswerInsteadOfOffersEndsInConnectionError() throws Exception {
        signedIn("Refused", 1);
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket client = proxy.accept()) {
                client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            } catch (IOException ignored) {
                // the wall's request never came
            }
        }).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));

        OfferwallActivity wall = open(OfferwallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfferwallActivity.class));
        View progress = wall.findViewById(R.id.offerwall_progress_view);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(wall.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        proxy.close();
    }
}
