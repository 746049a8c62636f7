package version

/** A version as the packet carries it: a major and a minor byte and the fix bytes. */
class VersionInfo(
    @JvmField val major: Byte,
    @JvmField val minor: Byte,
    @JvmField val fix: ByteArray
) {
    /** Throws IllegalStateException for a version that can't be sent (negative part or no fix). */
    fun validate() {
        check(major >= 0 && minor >= 0) { "negative version part" }
        check(fix.isNotEmpty()) { "no fix bytes" }
    }
}
