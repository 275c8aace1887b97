package cn.raltetor.tianfangcatering.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Android 6.0+权限申请通用方法
 */
public class PermissionUtil {

    /**
     * Every request made here uses code 0, so a result callback cannot tell one request from
     * another by its code.
     */
    private static int mRequestCode = 0;

    public static void requestPermissions(Activity context,
                                          String[] permissions) {
        ActivityCompat.requestPermissions(context, permissions, mRequestCode);
    }

    /**
     * Returns whether the permission is currently held, as reported by hasPermission; when it is
     * not, an activity asks for it.
     */
    public static boolean getSinglePermission(Context context,
                                              String permission,
                                              String errorMsg) {
        if (!hasPermission(permission, context)) {
            if (context instanceof Activity)
                requestPermissions((Activity) context, new String[]{permission});
            return false;
        } else return true;
    }

    /**
     * 查看app是否有此权限
     *
     * @param permissionName 权限名称
     * @param context        上下文内容
     * @return 是否有权限
     */
    public static boolean hasPermission(String permissionName, Context context) {
        // Before Android 6.0, permissions are granted at install time, so this is always true
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else return ContextCompat.checkSelfPermission(context, permissionName)
                == PackageManager.PERMISSION_GRANTED;
    }
}
