// Stand-in for the AMap SDK's internal string helpers (PrivacyStore, the two log encoders,
// AdEventBridge): UTF-8 conversion and lower-case hex. The code's hidden strings are not decoded
// here: decode hands them back as they are.
package app.ad;

import java.nio.charset.StandardCharsets;

public final class StringCodec {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringCodec() {
    }

    public static String fromBytes(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    /** Hidden strings stay hidden: the text comes back unchanged. */
    public static String decode(String hidden) {
        return hidden;
    }
}
