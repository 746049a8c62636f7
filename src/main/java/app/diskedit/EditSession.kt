package app.diskedit

import app.diskcache.DiskStore
import app.diskcache.DiskStoreEntry

/** An edit of one DiskStore entry: the caller writes the entry's file, then completes the edit. */
class EditSession(@JvmField val store: DiskStore, @JvmField val entry: DiskStoreEntry) {

    /** Commits the written file (true) or drops it (false). */
    fun complete(success: Boolean) {
        store.complete(entry, success)
    }
}
