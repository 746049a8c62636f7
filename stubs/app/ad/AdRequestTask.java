// Stand-in for the AMap search SDK's asynchronous search request, under the name TaskRunnable
// uses. TaskRunnable (kind 27) runs fetch() on a worker thread and sends the result to handler,
// which hands it to requestKey, the search listener, on the main looper.
package app.ad;

import android.os.Handler;
import android.os.Looper;

import app.ad.data.Payload;
import app.ad.error.AdLoadException;
import handler.MessageHandler;

public abstract class AdRequestTask {
    public final Handler handler = new MessageHandler(Looper.getMainLooper());
    /** A poisearch.PoiSearchListener; anything else is not told. */
    public Object requestKey;

    public abstract Payload fetch() throws AdLoadException;
}
