// Stand-in for the AMap search SDK's main-looper message handler: it hands a finished search
// (what 603, an app.ad.AdResult with the "errorCode" in the data bundle) to its listener.
package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ad.AdResult;
import app.ad.error.AdLoadException;

public class MessageHandler extends Handler {
    public static final int SEARCH_DONE = 603;

    public String callbackName;

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != SEARCH_DONE || !(msg.obj instanceof AdResult)) {
            return;
        }
        AdResult result = (AdResult) msg.obj;
        // The code is missing when the search stopped on an unexpected exception.
        int code = msg.getData().getInt("errorCode", AdLoadException.FAILED);
        if (result.requestKey instanceof poisearch.PoiSearchListener) {
            ((poisearch.PoiSearchListener) result.requestKey).onPoiSearched(result.payload, code);
        }
    }
}
