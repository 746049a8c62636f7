package app.camera.main

/** Told which mode (1–4) was chosen in the mode-select dialog. */
fun interface ModeChangeListener {
    fun onModeChanged(mode: Int)
}
