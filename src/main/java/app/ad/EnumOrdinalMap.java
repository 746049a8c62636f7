package app.ad;

public abstract class EnumOrdinalMap {

    /**
     * The array has nine entries. Index 0 maps to 9, and indexes 1 to 8 map
     * to themselves. An index past the length throws, and the catch blocks do not catch that.
     */
    public static final int[] switchMap = new int[9];

    static {
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[7] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[8] = 8;
        } catch (NoSuchFieldError e1) {
        }
        try {
            switchMap[0] = 9;
        } catch (NoSuchFieldError e2) {
        }
    }

}
