/*
 * Checks that CustomWebView keeps exceptions thrown by an ActionMode.Callback from escaping.
 * startActionMode still returns a mode and finishing it raises nothing, while each throwing call
 * is logged under the tag CustomActionCallBack.
 */
package com.lb.library.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewTest {

    /**
     * Every method throws, so the test reaches its assertions only if each call the web view makes
     * through the callback is caught.
     */
    private static class ThrowingCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            throw new IllegalStateException("create");
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            throw new IllegalStateException("prepare");
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            throw new IllegalStateException("click");
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            throw new IllegalStateException("destroy");
        }
    }

    @Test
    public void throwingActionModeCallbackIsLoggedAndAnswered() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomWebView webView = new CustomWebView(activity, null);
        // The web view is put into the activity's content so that startActionMode has a window to
        // start a floating mode from.
        FrameLayout root = new FrameLayout(activity);
        root.addView(webView);
        activity.setContentView(root);

        ActionMode mode = webView.startActionMode(new ThrowingCallback(), ActionMode.TYPE_FLOATING);
        assertNotNull(mode);
        // finish leads to onDestroyActionMode, the third logged exception. onActionItemClicked is
        // never called, so it adds no log entry.
        mode.finish();

        // create (answered true, so the mode starts), prepare and destroy each threw
        assertEquals(3, ShadowLog.getLogsForTag("CustomActionCallBack").size());
    }
}
