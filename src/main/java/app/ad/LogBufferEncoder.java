/*
 * Gathers log entries as comma-joined {"log":...} objects, then hands the whole text out and
 * resets on encode, so the result fits inside a JSON array such as "els".
 */
package app.ad;

import org.json.JSONObject;

public final class LogBufferEncoder extends BaseCodec {
    public final StringBuilder buffer;
    public boolean firstEntry;

    public LogBufferEncoder(FormattedPayloadEncoder encoder) {
        super(encoder);
        this.buffer = new StringBuilder();
        this.firstEntry = true;
    }

    @Override
    public final byte[] encode(byte[] buffer) {
        // The drained text is also kept in output, and the buffer is cleared after reading, so
        // each entry is emitted once.
        byte[] drained = this.output = StringCodec.toBytes(this.buffer.toString());
        this.firstEntry = true;
        this.buffer.delete(0, this.buffer.length());
        return drained;
    }

    @Override
    public final void appendLogEntry(byte[] logData) {
        String entry = StringCodec.fromBytes(logData);
        if(this.firstEntry) {
            this.firstEntry = false;
        }
        else {
            this.buffer.append(",");
        }

        // JSONObject.quote escapes quotes and control characters, so any log text stays valid
        // inside the object.
        this.buffer.append("{\"log\":").append(JSONObject.quote(entry)).append("}");
    }
}
