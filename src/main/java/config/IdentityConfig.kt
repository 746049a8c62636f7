package config

/**
 * The identity chosen in ChooseIdentityActivity, kept by ClickListener kind 2 under "identity_id"
 * (the row) and "identity_type" (the job code); Java reaches the object through [instance].
 */
object IdentityConfig {
    @JvmField
    val instance: IdentityConfig = this
}
