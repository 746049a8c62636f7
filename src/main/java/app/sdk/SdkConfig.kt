package app.sdk

/**
 * The SDK's init parameters and keys: AdEventBridge builds the one-shot init map from the values
 * (buildInitParams) and encrypts request parameters with this config's public key (encryptParams).
 */
class SdkConfig(private val publicKeyText: String) {

    fun getPublicKeyText(): String = publicKeyText

    companion object {
        /** Set once the init map has been built. */
        @JvmStatic
        var initialized = false

        @JvmStatic
        var primaryValue = ""

        @JvmStatic
        var secondaryValue = ""

        @JvmStatic
        var signSecret = ""

        @JvmStatic
        var encryptKey = ""

        @JvmStatic
        var keyValue: String? = null
    }
}
