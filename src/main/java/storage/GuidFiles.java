package storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Where the device's GUID is kept on shared storage, for the OAID lookup's fallback id.
 */
public final class GuidFiles {
    private GuidFiles() {
    }

    /**
     * The GUID file "Android/.GUID_uuid" on external storage, or null when the storage is not
     * mounted or the app may not write to it.
     */
    public static File getGuidFile(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), "Android/.GUID_uuid");
    }
}
