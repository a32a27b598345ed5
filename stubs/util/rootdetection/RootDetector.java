// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.rootdetection;

import java.io.File;

/** Reports what it can see of the device: an su binary on the usual paths means rooted. */
public class RootDetector {
    public enum Status { NOT_ROOTED, ROOTED }

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"};

    public Status getRootStatus() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return Status.ROOTED;
        }
        return Status.NOT_ROOTED;
    }
}
