package ads

/** The ad loader under the name some screens use: AdLoader.load is AdController.loadAd. */
typealias AdLoader = app.ads.loader.AdController
