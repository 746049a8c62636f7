package app.sdk

import app.bits.LongBitSet

/** The state of the tag computation: [bits] (a LongBitSet) and its bytes. */
class BitBuffer(val kind: Int) {

    @JvmField
    var bits: Any? = null

    /** The state as little-endian bytes, up to its highest non-zero byte. */
    fun toBytes(): ByteArray {
        val set = bits as LongBitSet
        if (set.wordsInUse == 0) return ByteArray(0)
        var len = 8 * (set.wordsInUse - 1)
        var last = set.words[set.wordsInUse - 1]
        while (last != 0L) {
            len++
            last = last ushr 8
        }
        val bytes = ByteArray(len)
        for (i in 0 until len) {
            bytes[i] = (set.words[i shr 3] ushr ((i and 7) * 8)).toByte()
        }
        return bytes
    }
}
