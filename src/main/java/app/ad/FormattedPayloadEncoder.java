/*
 * Wraps a batch of log entries into one JSON object. The log text goes into an "els" array
 * unchanged, and a formatted info string, passed through the PayloadCipher, goes into "pinfo".
 */
package app.ad;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class FormattedPayloadEncoder extends BaseCodec {
    public final Object[] formatArgs;
    public final String formatPattern;
    public final PayloadCipher payloadCipher;

    public FormattedPayloadEncoder(CodecSettings settings, PayloadCipher payloadCipher, String fmt, Object... args) {
        super(settings);
        this.formatPattern = fmt;
        this.payloadCipher = payloadCipher;
        this.formatArgs = args;
    }

    @Override
    public final byte[] encode(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String logs = StringCodec.fromBytes(data);
        // No logs means no payload, so the caller gets null rather than a wrapper with an empty
        // array.
        if(TextUtils.isEmpty(logs)) {
            return null;
        }

        String pinfo = "";
        try {
            // The pattern is held encoded and is decoded before formatting. If decoding or
            // formatting throws, pinfo stays "" and the payload is still built and transformed.
            pinfo = String.format(StringCodec.decode(this.formatPattern), this.formatArgs);
        }catch(Throwable e){
            e.printStackTrace();
            DebugLogger.log("ofm", "gpj", e);
        }

        return StringCodec.toBytes("{\"pinfo\":\"" + StringCodec.fromBytes(this.payloadCipher.transform(StringCodec.toBytes(pinfo))) + "\",\"els\":[" + logs + "]}");
    }
}
