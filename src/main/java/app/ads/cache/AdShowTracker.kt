package app.ads.cache

/** The same follow-up as AdClickTracker, under the name used for the second ad type. */
typealias AdShowTracker = AdClickTracker
