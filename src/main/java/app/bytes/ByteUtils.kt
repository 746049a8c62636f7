package app.bytes

/** Byte-array helpers of the tag computation. */
object ByteUtils {

    /** Copies all of [src] into [dest] starting at [offset]. */
    fun put(dest: ByteArray, offset: Int, src: ByteArray) {
        System.arraycopy(src, 0, dest, offset, src.size)
    }
}
