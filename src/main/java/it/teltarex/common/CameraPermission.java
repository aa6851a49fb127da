/*
 * Checks whether the app holds the camera permission and asks the system for it if not. A false
 * result means the request was started, and the user's answer arrives later through the activity's
 * permission callback, tagged with the given request code.
 */
package it.teltarex.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CameraPermission {
    public static boolean checkAndRequestPermissions(Activity activity, int requestCode) {
        String[] permissions = permissionNeeded(activity,
                new String[]{android.Manifest.permission.CAMERA});
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Keeps, in their given order, only the permissions not yet granted to the activity. An empty
     * result means nothing needs requesting, which is how the caller decides to return true.
     */
    private static String[] permissionNeeded(Activity activity, String[] permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(
                    activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        return needed.toArray(new String[0]);
    }
}
