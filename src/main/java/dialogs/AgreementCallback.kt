package dialogs

/** Told whether the user accepted the privacy agreement (true) or declined it (false). */
interface AgreementCallback {
    fun onAgreementResult(agreed: Boolean)
}
