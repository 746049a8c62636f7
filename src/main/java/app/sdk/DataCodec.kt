/*
 * encode reads the bytes as at least two little-endian ints and mixes them in place with a
 * four-int key. It then writes them back, so the output length is always a multiple of four: 5
 * input bytes give 2 ints and 8 output bytes.
 */
package app.sdk

/**
 * The SDK's block codec: XXTEA over 32-bit little-endian words, keyed by the first 16 bytes of the
 * key (zero-padded). Data shorter than two words is padded with zeros.
 */
object DataCodec {
    private const val DELTA = -0x61c88647

    fun encode(data: ByteArray, key: ByteArray): ByteArray {
        if (data.isEmpty()) return data
        val v = toInts(data, maxOf(2, (data.size + 3) / 4))
        val k = toInts(key.copyOf(16), 4)
        val n = v.size
        // Fewer words get more rounds: 2 ints give 32 rounds and 4 ints give 19.
        var rounds = 6 + 52 / n
        var sum = 0
        var z = v[n - 1]
        while (rounds-- > 0) {
            sum += DELTA
            val e = (sum ushr 2) and 3
            for (p in 0 until n) {
                val y = v[(p + 1) % n]
                v[p] += mx(sum, y, z, p, e, k)
                z = v[p]
            }
        }
        return toBytes(v)
    }

    private fun mx(sum: Int, y: Int, z: Int, p: Int, e: Int, k: IntArray): Int =
        ((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)) xor ((sum xor y) + (k[(p and 3) xor e] xor z))

    private fun toInts(bytes: ByteArray, count: Int): IntArray {
        val ints = IntArray(count)
        for (i in bytes.indices) {
            // Byte i lands in int i/4 at bit (i%4)*8, so byte 5 fills bits 8–15 of the second int.
            ints[i ushr 2] = ints[i ushr 2] or ((bytes[i].toInt() and 0xff) shl ((i and 3) shl 3))
        }
        return ints
    }

    private fun toBytes(ints: IntArray): ByteArray {
        val bytes = ByteArray(ints.size * 4)
        for (i in bytes.indices) {
            bytes[i] = (ints[i ushr 2] ushr ((i and 3) shl 3)).toByte()
        }
        return bytes
    }
}
