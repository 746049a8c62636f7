/*
 * Static helpers for Base64 encoding and decoding over byte arrays, and for MD5 digests rendered
 * as hex. encodeBase64 reads the 64-entry alphabet table by 6-bit index, breaks lines with a
 * newline and pads with '='. decodeBase64 reverses this with its own range arithmetic and skips
 * whitespace. md5Hex hashes with the platform MessageDigest and hands the digest to toHex, which
 * prints two digits per byte.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class EncodingUtils {
    /**
     * Indexed by a 6-bit value from 0 to 63; the encoder reads it, while the decoder computes
     * values without it.
     */
    public static final byte[] BASE64_ALPHABET = new byte[]{(byte)65, (byte)66, (byte)67, (byte)68, (byte)69, (byte)70, (byte)71, (byte)72, (byte)73, (byte)74, (byte)75, (byte)76, (byte)77, (byte)78, (byte)79, (byte)80, (byte)81, (byte)82, (byte)83, (byte)84, (byte)85, (byte)86, (byte)87, (byte)88, (byte)89, (byte)90, (byte)97, (byte)98, (byte)99, (byte)100, (byte)101, (byte)102, (byte)103, (byte)104, (byte)105, (byte)106, (byte)107, (byte)108, (byte)109, (byte)110, (byte)111, (byte)112, (byte)113, (byte)114, (byte)115, (byte)116, (byte)117, (byte)118, (byte)119, (byte)120, (byte)121, (byte)122, (byte)48, (byte)49, (byte)50, (byte)51, (byte)52, (byte)53, (byte)54, (byte)55, (byte)56, (byte)57, (byte)43, (byte)47};

    public static String encodeBase64(byte[] input) throws UnsupportedEncodingException {
        int estimatedLength = input.length * 4 / 3;
        // Sized as the 4/3 estimate plus room for newlines and a few extra bytes; only the first
        // outIndex bytes become the string.
        byte[] output = new byte[estimatedLength / 76 + 3 + estimatedLength];
        // The loop encodes whole 3-byte groups, and the 0, 1 or 2 leftover bytes are handled after
        // it; for 7 input bytes fullLength is 6 and the remainder is 1.
        int fullLength = input.length - input.length % 3;
        int inIndex = 0;
        int outIndex = 0;
        int lineBreaks = 0;

        for (; inIndex < fullLength; inIndex += 3) {
            // Three input bytes (24 bits) split into four 6-bit indexes; & 255 stops negative
            // bytes from sign-extending before the shift.
            output[outIndex] = BASE64_ALPHABET[(input[inIndex] & 255) >> 2];
            output[outIndex + 1] = BASE64_ALPHABET[(input[inIndex] & 3) << 4 | (input[inIndex + 1] & 255) >> 4];
            output[outIndex + 2] = BASE64_ALPHABET[(input[inIndex + 1] & 15) << 2 | (input[inIndex + 2] & 255) >> 6];
            output[outIndex + 3] = BASE64_ALPHABET[input[inIndex + 2] & 63];
            // next already counts the newlines written so far, so lineBreaks is subtracted; after
            // 19 groups next is 76 and a newline goes at index 76.
            int next = outIndex + 4;
            // Break the line after every 76 encoded characters.
            if ((next - lineBreaks) % 76 == 0 && next != 0) {
                output[next] = 10;
                outIndex = next + 1;
                lineBreaks++;
            } else {
                outIndex = next;
            }
        }

        int remainder = input.length % 3;
        // One leftover byte gives two characters and two '=' bytes (61); two leftover bytes give
        // three characters and one '='.
        if (remainder == 1) {
            output[outIndex] = BASE64_ALPHABET[(input[fullLength] & 255) >> 2];
            output[outIndex + 1] = BASE64_ALPHABET[(input[fullLength] & 3) << 4];
            output[outIndex + 2] = 61;
            output[outIndex + 3] = 61;
            outIndex += 4;
        } else if (remainder == 2) {
            output[outIndex] = BASE64_ALPHABET[(input[fullLength] & 255) >> 2];
            output[outIndex + 1] = BASE64_ALPHABET[(input[fullLength + 1] & 255) >> 4 | (input[fullLength] & 3) << 4];
            output[outIndex + 2] = BASE64_ALPHABET[(input[fullLength + 1] & 15) << 2];
            output[outIndex + 3] = 61;
            outIndex += 4;
        }

        // The charset given by name is why this method declares UnsupportedEncodingException.
        return new String(output, 0, outIndex, "utf-8");
    }

    public static String md5Hex(byte[] data, boolean upperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            return toHex(digest.digest(), upperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] decodeBase64(final byte[] input) {

        int inputLength = input.length;
        // This is an upper bound taken before whitespace and padding are removed; input shorter
        // than four bytes gives 0 and returns an empty array with no validation.
        int outputLength = inputLength / 4 * 3;
        byte[] output;

        if (outputLength == 0) {
            output = new byte[0];
        } else {
            byte[] temp = new byte[outputLength];
            int outIndex = 0;
            int bits = 0;
            int charCount = 0;
            int index = 0;
            int padding = 0;
            // Drop trailing whitespace and count '=' padding.
            while (inputLength > 0) {
                byte b = input[inputLength - 1];
                if (!(b == 10 || b == 13 || b == 32 || b == 9)) {
                    if (b != 61) {
                        break;
                    }
                    // Any trailing mix of whitespace and '=' is consumed, but only the '=' bytes
                    // are counted.
                    padding++;
                }
                inputLength--;
            }
            while (index < inputLength) {
                int value = input[index];
                if (!(value == 10 || value == 13 || value == 32 || value == 9)) {
                    // Each accepted byte is shifted to its 6-bit value, for example 65 becomes 0,
                    // 97 becomes 26, 48 becomes 52, 43 becomes 62 and 47 becomes 63. Any other
                    // non-whitespace byte makes the method return null.
                    if (value >= 65 && value <= 90) {
                        value -= 65;
                    } else if (value >= 97 && value <= 122) {
                        value -= 71;
                    } else if (value >= 48 && value <= 57) {
                        value += 4;
                    } else if (value == 43) {
                        value = 62;
                    } else if (value == 47) {
                        value = 63;
                    } else {
                        return null;
                    }
                    // bits keeps growing past 24 bits, but only its low 24 are read, so older
                    // characters are masked out.
                    bits = (bits << 6) | ((byte) value);
                    // Every fourth significant character completes a group and emits three bytes.
                    if (charCount % 4 == 3) {
                        int second = outIndex + 1;
                        temp[outIndex] = (byte) ((16711680 & bits) >> 16);
                        int third = second + 1;
                        temp[second] = (byte) ((65280 & bits) >> 8);
                        temp[third] = (byte) (bits & 255);
                        outIndex = third + 1;
                    }
                    charCount++;
                }
                index++;
            }
            // With one '=', three characters left 18 bits, which a shift of 6 fills to 24 to yield
            // two bytes. With two '=', 12 bits shifted by 12 yield one byte.
            if (padding > 0) {
                int shifted = bits << (padding * 6);
                int next = outIndex + 1;
                temp[outIndex] = (byte) ((shifted & 16711680) >> 16);
                if (padding == 1) {
                    outIndex = next + 1;
                    temp[next] = (byte) ((shifted & 65280) >> 8);
                } else {
                    outIndex = next;
                }
            }
            // Copies only the bytes written, dropping the unused tail of temp.
            byte[] result = new byte[outIndex];
            System.arraycopy(temp, 0, result, 0, outIndex);
            output = result;
        }
        return output;
    }

    public static String toHex(byte[] bytes, boolean upperCase) {
        StringBuilder builder = new StringBuilder();
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            // & 255 maps negative bytes into 128..255, so -1 gives ff. A single digit gets a
            // leading 0, so 10 gives 0a, or 0A when upperCase is set.
            String hex = Integer.toHexString(bytes[i] & 255);
            String digits = hex;
            if (upperCase) {
                digits = hex.toUpperCase();
            }

            if (digits.length() == 1) {
                builder.append("0");
            }

            builder.append(digits);
        }

        return builder.toString();
    }
}
