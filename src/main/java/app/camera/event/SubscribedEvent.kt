package app.camera.event

/** An event received by FilteredCollectLambda, which nothing uses. Nothing posts it. */
class SubscribedEvent
