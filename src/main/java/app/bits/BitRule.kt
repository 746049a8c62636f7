package app.bits

/**
 * One step of the tag computation: the state bits [offset, offset + length) are combined by [op]
 * (0 AND, 1 XOR, 2 AND-NOT, 3 OR) with the bits that [derive] reads from the buffer.
 */
class BitRule(val offset: Int, val length: Int, val op: Int) {

    /**
     * The [length] bits of the bytes just before [end] in [buf] (the last state written there),
     * little-endian.
     */
    fun derive(end: Int, buf: ByteArray): LongBitSet {
        val count = (length + 7) / 8
        val start = maxOf(0, end - count)
        val bits = LongBitSet.valueOf(buf.copyOfRange(start, end))
        for (bit in length until bits.words.size * 64) {
            bits.words[bit shr 6] = bits.words[bit shr 6] and (1L shl bit).inv()
        }
        bits.recalculateWordsInUse()
        return bits
    }
}
