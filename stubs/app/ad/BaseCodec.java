// Stand-in for the AMap SDK's internal log-encoder chain node (FormattedPayloadEncoder,
// LogBufferEncoder): a node made from settings or from the next node, which encodes a batch and
// may take single log entries.
package app.ad;

import java.security.GeneralSecurityException;

public abstract class BaseCodec {
    protected final CodecSettings settings;
    protected final BaseCodec next;
    /** The last batch this node produced. */
    public byte[] output;

    protected BaseCodec(CodecSettings settings) {
        this.settings = settings;
        this.next = null;
    }

    protected BaseCodec(BaseCodec next) {
        this.settings = null;
        this.next = next;
    }

    public abstract byte[] encode(byte[] data) throws GeneralSecurityException;

    /** Nodes that buffer entries override this; the others ignore single entries. */
    public void appendLogEntry(byte[] logData) {
    }
}
