// Stand-in for the AMap search SDK's asynchronous search request. TaskRunnable (kind 27) runs
// fetch() on a worker thread and sends the result to handler, which hands it to the search
// listener on the main looper.
package app.ad;

import android.os.Handler;
import android.os.Looper;

import app.ad.data.PoiPage;
import app.ad.error.SearchFailedException;
import handler.MessageHandler;

public abstract class SearchTask {
    public final Handler handler = new MessageHandler(Looper.getMainLooper());
    /** A poisearch.PoiSearchListener; anything else is not told. */
    public Object listener;

    public abstract PoiPage fetch() throws SearchFailedException;
}
