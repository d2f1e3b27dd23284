/*
 * A WebView that, below API 23, is built on a context created from an empty Configuration. Every
 * action-mode callback it starts, for itself or for a child, is wrapped in SafeActionModeCallback.
 * An exception thrown by the wrapped callback is logged through DebugConfig instead of
 * propagating, and a fixed result is returned in its place.
 */
package com.lb.library.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import util.DebugConfig;

public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }


    /**
     * Public and static so other code can prepare a context the same way. On API 23 and later the
     * caller's context is returned as it is.
     */
    public static Context createCompatContext(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // All four startActionMode overloads wrap the callback, so no entry point reaches super
        // with an unwrapped callback.
        return super.startActionMode(new SafeActionModeCallback(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(new SafeActionModeCallback(callback), type);
    }

    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        return super.startActionModeForChild(originalView, new SafeActionModeCallback(callback));
    }

    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback, int type) {
        return super.startActionModeForChild(originalView, new SafeActionModeCallback(callback), type);
    }

    /**
     * Delegates to a possibly null callback. The substitute results it uses when there is no
     * callback or the callback throws are chosen per method.
     */
    private static class SafeActionModeCallback implements ActionMode.Callback {

        private ActionMode.Callback callback;

        public SafeActionModeCallback(ActionMode.Callback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (callback != null) {
                try {
                    return callback.onActionItemClicked(mode, item);
                } catch (Exception e) {
                    DebugConfig.logException("CustomActionCallBack", e);
                    // On failure the click is reported as handled (true).
                    return true;
                }
            }
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (callback != null) {
                try {
                    return callback.onCreateActionMode(mode, menu);
                } catch (Exception e) {
                    DebugConfig.logException("CustomActionCallBack", e);
                    // Returning true lets the action mode still be created even though the
                    // callback failed.
                    return true;
                }
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (callback != null) {
                try {
                    callback.onDestroyActionMode(mode);
                } catch (Exception e) {
                    // onDestroyActionMode has no result, so a failure is only logged.
                    DebugConfig.logException("CustomActionCallBack", e);
                }
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if (callback != null) {
                try {
                    return callback.onPrepareActionMode(mode, menu);
                } catch (Exception e) {
                    DebugConfig.logException("CustomActionCallBack", e);
                    // false reports that the menu was not updated, matching the result used when
                    // there is no callback.
                    return false;
                }
            }
            return false;
        }
    }
}
