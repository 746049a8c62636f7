// Stand-in for the AMap search SDK's result message body, under the name TaskRunnable uses: the
// listener to tell (requestKey) and the result page, or null when the search failed.
package app.ad;

import app.ad.data.Payload;

public class AdResult {
    public Object requestKey;
    public Payload payload;
}
