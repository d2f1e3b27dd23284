/*
 * Shows a progress dialog that neither back nor an outside touch can close, and keeps it in static
 * fields so later calls can dismiss it from anywhere, either unconditionally or only for one owner
 * activity. showProgress first clears any held dialog, then builds, stores and shows a new one.
 * The dismiss listener sends a dismissal of a held dialog back through dismissAll, so both fields
 * end up null.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import ads.view.AppLayout;
import ads.view.ExtraResourceIds;

import util.DebugConfig;

public class CustomProgressDialog extends Dialog implements DialogInterface.OnDismissListener {
    private static CustomProgressDialog sProgressDialog;
    /**
     * Holds the dialog built by showProgress; it stays set even when show() was skipped because
     * the activity was finishing.
     */
    private static CustomProgressDialog sPendingDialog;

    public CustomProgressDialog(Context context, int layoutId, boolean transparent) {
        super(context, ExtraResourceIds.progressDialogStyle);
        // getContext() is a theme wrapper, so dismissForActivity matches the owner instead.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(layoutId);
        // The transparent variant fills the window, centered, with dimAmount 0, so nothing behind
        // it is darkened.
        if (transparent) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    public static void dismissAll() {
        // Each dismiss has its own try, so a failure on the first dialog still lets the second be
        // dismissed; both fields are cleared whatever happens.
        try {
            if (null != sProgressDialog) sProgressDialog.dismiss();
        } catch (Exception e) {
            DebugConfig.logError("CustomProgressDialog", e);
        }
        sProgressDialog = null;
        try {
            if (null != sPendingDialog) sPendingDialog.dismiss();
        } catch (Exception e) {
            DebugConfig.logError("CustomProgressDialog", e);
        }
        sPendingDialog = null;
    }

    /**
     * Only dialogs owned by this activity are dismissed; a field stays set if its dismiss
     * throws, because the null assignment follows the dismiss.
     */
    public static void dismissForActivity(Activity activity) {
        try {
            if (null != sProgressDialog && sProgressDialog.getOwnerActivity() == activity) {
                sProgressDialog.dismiss();
                sProgressDialog = null;
            }
        } catch (Exception e) {
            DebugConfig.logError("CustomProgressDialog", e);
        }
        try {
            if (null != sPendingDialog && sPendingDialog.getOwnerActivity() == activity) {
                sPendingDialog.dismiss();
                sPendingDialog = null;
            }
        } catch (Exception e) {
            DebugConfig.logError("CustomProgressDialog", e);
        }
    }

    public static void showProgress(Context context, boolean useFullScreenLayout) {
        // Clearing first keeps at most one dialog from this class held at a time.
        dismissAll();
        sPendingDialog = new CustomProgressDialog(context, useFullScreenLayout ? AppLayout.layoutProgressLarge : AppLayout.layoutProgressSmall, true);
        // The cast requires an Activity; with a null or finishing activity the dialog is still
        // built and stored but not shown.
        if (context != null && !((Activity) context).isFinishing()) {
            sPendingDialog.show();
        }
    }

    /**
     * Dismissing a dialog still held clears both static fields; the late callback of a dialog
     * already replaced leaves the newer one alone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog == sProgressDialog || dialog == sPendingDialog) {
            dismissAll();
        }
    }
}
