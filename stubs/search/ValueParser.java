// Stand-in for the AMap search SDK's settings value parser (AdCallbackHolder): reads a flag
// written as "1"/"0" or "true"/"false".
package search;

public final class ValueParser {
    private ValueParser() {
    }

    /** Any other text, or none, gives defValue. */
    public static boolean parseBool(String value, boolean defValue) {
        if (value == null) {
            return defValue;
        }
        String v = value.trim();
        if (v.equals("1") || v.equalsIgnoreCase("true")) {
            return true;
        }
        if (v.equals("0") || v.equalsIgnoreCase("false")) {
            return false;
        }
        return defValue;
    }
}
