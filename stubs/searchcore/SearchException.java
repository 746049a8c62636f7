// Stand-in for the AMap search SDK's exception, under the name AdCallbackHub uses: a search that
// cannot be made. It is the app.ad.error.SearchFailedException that the search task throws.
package searchcore;

import app.ad.error.SearchFailedException;

public class SearchException extends SearchFailedException {
    public SearchException(String message, int errorCode) {
        super(message, errorCode);
    }
}
