/*
 * Part of the stand-in for the app's backend (see StubBackend): a JUnit run listener, named in
 * surefire's configuration, that makes the JVM trust the stand-in's certificate before any test
 * starts the Application, whose background work may already build the app's static HTTP clients.
 */
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public final class BackendTrust extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        StubBackend.trust();
    }
}
