package oaid;

/**
 * Hears the outcome of the advertising-id (OAID) lookup: the id, or the error that stopped it.
 */
public interface OaidListener {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
