package oaid;

/**
 * Why the advertising-id (OAID) lookup gave no id.
 */
public class OaidException extends Exception {
    public OaidException(String message) {
        super(message);
    }
}
