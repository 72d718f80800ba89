// Stand-in for com.github.getActivity:XXPermissions (served only by JitPack, not by Maven
// Central): requests runtime permissions through a headless fragment of the calling activity and
// opens the app's settings page for permissions refused for good.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) if (p != null && !this.permissions.contains(p)) this.permissions.add(p);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permission(permissions.toArray(new String[0]));
    }

    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) throw new IllegalArgumentException("The requested permission cannot be empty");
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(context, p)) missing.add(p);
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new IllegalStateException("Permissions can only be requested from a FragmentActivity");
        }
        PermissionFragment.launch(activity, new ArrayList<>(permissions), missing, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    private static boolean isGranted(Context context, String permission) {
        // notifications need no runtime grant before Android 13
        if ("android.permission.POST_NOTIFICATIONS".equals(permission) && Build.VERSION.SDK_INT < 33) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the permission was refused with "don't ask again". */
    public static boolean isPermanentDenied(Activity activity, String permission) {
        return !isGranted(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Opens the app's settings page. */
    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, Collections.emptyList());
    }

    public static void startPermissionActivity(Context context, String[] permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** Opens the settings page where the given permissions are granted. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent;
        boolean onlyNotifications = !permissions.isEmpty();
        for (String p : permissions) {
            if (!"android.permission.POST_NOTIFICATIONS".equals(p)) onlyNotifications = false;
        }
        if (onlyNotifications && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            if (findActivity(context) == null) fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }

    static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof FragmentActivity) return (FragmentActivity) c;
            if (!(c instanceof ContextWrapper)) return null;
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) return null;
            c = base;
        }
        return null;
    }
}
