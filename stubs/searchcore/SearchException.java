// Stand-in for the AMap search SDK's exception, under the name AdCallbackHub uses: a search that
// cannot be made. It is the app.ad.error.AdLoadException that the search task throws.
package searchcore;

import app.ad.error.AdLoadException;

public class SearchException extends AdLoadException {
    public SearchException(String message, int errorCode) {
        super(message, errorCode);
    }
}
