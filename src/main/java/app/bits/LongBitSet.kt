package app.bits

/**
 * A growable set of bits in 64-bit words, with its words and their count open to the tag
 * computation (AdEventBridge.computeTag): words beyond wordsInUse are zero, and the last word in
 * use is non-zero.
 */
class LongBitSet(nbits: Int) {

    @JvmField
    var words: LongArray = LongArray(if (nbits <= 0) 0 else ((nbits - 1) shr 6) + 1)

    @JvmField
    var wordsInUse: Int = 0

    /** Grows words to at least [wordsRequired], doubling the size. */
    fun ensureCapacity(wordsRequired: Int) {
        if (words.size < wordsRequired) {
            words = words.copyOf(maxOf(2 * words.size, wordsRequired))
        }
    }

    /** Sets wordsInUse to one past the last non-zero word. */
    fun recalculateWordsInUse() {
        var i = wordsInUse - 1
        while (i >= 0 && words[i] == 0L) {
            i--
        }
        wordsInUse = i + 1
    }

    fun xor(other: LongBitSet) {
        val common = minOf(wordsInUse, other.wordsInUse)
        if (wordsInUse < other.wordsInUse) {
            ensureCapacity(other.wordsInUse)
            wordsInUse = other.wordsInUse
        }
        for (i in 0 until common) {
            words[i] = words[i] xor other.words[i]
        }
        if (common < other.wordsInUse) {
            System.arraycopy(other.words, common, words, common, other.wordsInUse - common)
        }
        recalculateWordsInUse()
    }

    companion object {
        /** Throws unless 0 <= from <= to. */
        @JvmStatic
        fun checkRange(from: Int, to: Int) {
            if (from < 0) throw IndexOutOfBoundsException("fromIndex < 0: $from")
            if (to < 0) throw IndexOutOfBoundsException("toIndex < 0: $to")
            if (from > to) throw IndexOutOfBoundsException("fromIndex: $from > toIndex: $to")
        }

        /** The bits of [bytes] (little-endian: bit 0 is the low bit of bytes[0]). */
        @JvmStatic
        fun valueOf(bytes: ByteArray): LongBitSet {
            val set = LongBitSet(bytes.size * 8)
            for (i in bytes.indices) {
                set.words[i shr 3] = set.words[i shr 3] or ((bytes[i].toLong() and 0xff) shl ((i and 7) * 8))
            }
            set.wordsInUse = set.words.size
            set.recalculateWordsInUse()
            return set
        }
    }
}
