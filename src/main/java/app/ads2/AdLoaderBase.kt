package app.ads2

/**
 * An ad loader whose loading runs as a background job (TaskRunnable kind 6); an exception from it
 * goes to AdLoaderErrors.handleError.
 */
abstract class AdLoaderBase {

    /** Loads the ad; may throw. */
    protected abstract fun loadAd()

    companion object {
        @JvmStatic
        fun load(loader: AdLoaderBase) {
            loader.loadAd()
        }
    }
}
