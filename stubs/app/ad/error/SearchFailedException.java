// Stand-in for the AMap search SDK's exception (TaskRunnable): a failed search with its error
// code, which reaches the search listener.
package app.ad.error;

public class SearchFailedException extends Exception {
    /** The query is missing or not acceptable (e.g. its keyword is too long). */
    public static final int INVALID_QUERY = 1001;
    /** The search failed in some other way. */
    public static final int FAILED = 1002;

    private final int errorCode;

    public SearchFailedException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
