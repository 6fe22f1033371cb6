package cloud.pelnevan.api;

/**
 * A stored row too large for the cursor window: the read is deferred.
 */
public class CursorWindowException extends RuntimeException {
    public CursorWindowException(String message) {
        super(message);
    }
}
