package events.collect

import app.camera.main.MaskUpdateContinuation

/**
 * The handler that collectDialogEvents and collectDialogEventsB hand each event to: a bus-event
 * handler of the mask screens (SignalHandler, or the edit dialog's MaskEditInfoContinuation).
 */
typealias DialogEventHandler = MaskUpdateContinuation
