package util;

/** Allocates the value arrays behind enum switch tables. */
public final class ArrayAllocator {

    private ArrayAllocator() {
    }

    /** A zeroed array with one slot for each of the {@code count} values. */
    public static int[] values(int count) {
        return new int[count];
    }
}
