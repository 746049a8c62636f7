// Stand-in for the AMap search SDK's main-looper message handler: it hands a finished search
// (what 603, an app.ad.SearchResultMessage with the "errorCode" in the data bundle) to its listener.
package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ad.SearchResultMessage;
import app.ad.error.SearchFailedException;

public class MessageHandler extends Handler {
    public static final int SEARCH_DONE = 603;

    public String callbackName;

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != SEARCH_DONE || !(msg.obj instanceof SearchResultMessage)) {
            return;
        }
        SearchResultMessage result = (SearchResultMessage) msg.obj;
        // The code is missing when the search stopped on an unexpected exception.
        int code = msg.getData().getInt("errorCode", SearchFailedException.FAILED);
        if (result.listener instanceof poisearch.PoiSearchListener) {
            ((poisearch.PoiSearchListener) result.listener).onPoiSearched(result.payload, code);
        }
    }
}
