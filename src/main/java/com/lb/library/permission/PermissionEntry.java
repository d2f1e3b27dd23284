/*
 * Pairs a MessageDialog.MessageParams with an int request code. Only classes in this package can
 * read the code.
 */
package com.lb.library.permission;

import app.dialog3.MessageDialog;

public class PermissionEntry {
    private MessageDialog.MessageParams permission;
    private int requestCode;

    public MessageDialog.MessageParams getPermission() {
        return permission;
    }

    int getRequestCode() {
        return requestCode;
    }
}
