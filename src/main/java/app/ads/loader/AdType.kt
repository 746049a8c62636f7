package app.ads.loader

/**
 * The kinds of ad that the ad cache keeps. Screens take interstitials (full-screen video ads) from
 * it at their trigger points.
 */
enum class AdType {
    interstitial
}
