package app.camera.event

/** A message event; received by subscribeEvents, which nothing calls. Nothing posts it. */
class MessageEvent
