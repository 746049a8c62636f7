package app.config

/** A set of config values; an AdEventBridge made from it (kind 18) keeps a read-only view of them. */
class ConfigHolder(@JvmField val values: Map<String, Any?>)
