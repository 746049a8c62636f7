// Stand-in for the AMap SDK's internal log-encoder settings (FormattedPayloadEncoder): nothing
// reads a setting from it.
package app.ad;

public class CodecSettings {
}
