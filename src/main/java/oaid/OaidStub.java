/*
 * Abstract Binder base for local OaidService implementations, with a zero constant.
 */
package oaid;

import android.os.Binder;

public abstract class OaidStub extends Binder implements OaidService {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
