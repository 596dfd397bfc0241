/*
 * Handles a dialog button click by asking for WRITE_EXTERNAL_STORAGE on the stored activity, with
 * callback handed to PermissionHelper to receive the result.
 */
package app.share;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.helpers.AppHelper;

import permission.PermissionHelper;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final FragmentActivity activity;
    public final AppHelper callback;

    public PermissionRequestListener(FragmentActivity activity, AppHelper helper) {
        this.activity = activity;
        this.callback = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button that was pressed are ignored, so any click makes the request.
        PermissionHelper.askForPermission(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, callback);
    }
}
