package app.diskcache

import java.io.File

/**
 * Files kept by key in a directory: an entry is written to its file and becomes readable when its
 * edit is committed. Locking on the store keeps a commit and a read apart.
 */
class DiskStore(val directory: File) {

    private val readable = HashSet<String>()

    /** The committed file of [key], or null when none is committed. */
    @Synchronized
    fun get(key: String): File? = if (key in readable) DiskStoreEntry(key, this).file else null

    /** Makes [entry] readable, or drops its file when the edit failed. */
    @Synchronized
    fun complete(entry: DiskStoreEntry, success: Boolean) {
        if (success && entry.file.exists()) readable.add(entry.key) else {
            entry.file.delete()
            readable.remove(entry.key)
        }
    }
}

/** One key of a DiskStore and its file. */
class DiskStoreEntry(val key: String, store: DiskStore) {
    val file = File(store.directory, key)
}

/** What a read of a DiskStore gave (kind 0: the entry's committed file). */
class SnapshotView(val kind: Int, val snapshot: Any)
