/*
 * Holds MainActivity's storage-permission logic. initPermission reports whether external storage
 * read and write are both usable. When they are not, it starts the system request under
 * MainActivity.REQUEST_CODE_PERMISSION, and the answer comes back to the activity's callbacks
 * rather than to this presenter.
 */
package com.prinerex.customifont.ifont.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prinerex.customifont.ifont.data.DataCache;
import com.prinerex.customifont.ifont.ui.BasePresenter;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.prinerex.customifont.ifont.ui.main.MainActivity.REQUEST_CODE_PERMISSION;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(DataCache dataCache) {
        super(dataCache);
    }

    public String[] arrayPermissions() {
        return new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Returns false while the request is in flight. The caller must wait for the permission result
     * instead of reading false as a refusal.
     */
    public boolean initPermission(Activity activity) {
        if (!checkPermissionStorage(activity)) {
            requestPermissions(activity, arrayPermissions(), REQUEST_CODE_PERMISSION);
            return false;
        }

        return true;
    }

    // Runtime permissions are only needed from API 23 on
    private boolean checkPermissionStorage(Context context) {
        // Precedence groups this as (read && write) || below-M. So before API 23 it returns true
        // whatever checkSelfPermission reports.
        return ((ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M));
    }

    public void requestPermissions(Activity activity, String[] permission, int permission_code) {
        ActivityCompat.requestPermissions(activity,
                permission,
                permission_code);
    }
}
