// Stand-in for the AMap search SDK's result message body (TaskRunnable): the search listener to
// tell and the result page, or null when the search failed.
package app.ad;

import app.ad.data.PoiPage;

public class SearchResultMessage {
    public Object listener;
    public PoiPage payload;
}
