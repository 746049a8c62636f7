package adrequest

import app.ads.loader.AdRecord

/** What asked for an ad and is told when that ad closes. */
interface AdRequester {
    fun onAdClose(ad: AdRecord)
}
