package app.camera.event

/** An ad event received by FilteredAdCollector and AdEventCollector, which nothing uses. Nothing posts it. */
class FilteredEvent
