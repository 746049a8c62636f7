package app.camera.event

/** A payload event; received by subscribePayloads, which nothing calls. Nothing posts it. */
class PayloadEvent
