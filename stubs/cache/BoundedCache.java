// Stand-in for the crash SDK's small bounded cache: a map that keeps at most its capacity of
// entries, dropping the least recently used.
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedCache extends LinkedHashMap<Object, Object> {

    private final int capacity;

    public BoundedCache(int capacity) {
        super(capacity, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > capacity;
    }
}
