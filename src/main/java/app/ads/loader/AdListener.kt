package app.ads.loader

/**
 * Hears one ad's life: asked for (onTrigger), loaded or not, shown, clicked, skipped and closed.
 * The screens that show cached ads implement it; a cached ad tells the screen it is shown over.
 */
interface AdListener {
    fun onSuccess(adView: AdRecord)

    fun onError(msg: String)

    fun onLoad(adView: AdRecord)

    fun onLoadError(adView: AdRecord)

    fun onSkipped()

    fun onTrigger(adView: AdRecord?)

    fun onAdClick(adView: AdRecord)

    fun onAdClose(adView: AdRecord)

    fun onAdShow(adView: AdRecord)
}
