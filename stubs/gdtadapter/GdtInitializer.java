// Stand-in for the GroMore GDT adapter's initializer: its init config and the callback that hears init events.
package gdtadapter;

import android.util.SparseArray;
import java.util.function.Function;

public class GdtInitializer {
    public InitConfig initConfig;

    public static class InitConfig {
        private final Function<SparseArray<Object>, Object> initCallback;

        public InitConfig(Function<SparseArray<Object>, Object> initCallback) {
            this.initCallback = initCallback;
        }

        public Function<SparseArray<Object>, Object> getInitCallback() {
            return initCallback;
        }
    }
}
