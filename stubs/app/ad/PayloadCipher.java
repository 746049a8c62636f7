// Stand-in for the AMap SDK's internal cipher of the log envelope's info string
// (FormattedPayloadEncoder).
package app.ad;

public interface PayloadCipher {
    byte[] transform(byte[] data);
}
