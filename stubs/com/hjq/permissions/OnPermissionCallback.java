// Stand-in for com.github.getActivity:XXPermissions (served only by JitPack, not by Maven
// Central): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the permissions that are granted
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that were refused
     * @param never       whether at least one was refused for good ("don't ask again"), so only
     *                    the settings screen can grant it
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
