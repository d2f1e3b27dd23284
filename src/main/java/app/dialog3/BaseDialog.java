/*
 * Provides an abstract dialog base that builds its body through a subclass hook, sizes and styles
 * its window from a shared parameter object, and tracks each undismissed instance in a static
 * registry. The constructor registers the dialog under a key that begins with the creating
 * context's toString(), wraps the subclass view in a configuration-aware frame and applies the
 * cancel flags. show() applies the window attributes, a configuration change recomputes the 90%
 * width, and dismiss() unregisters before closing. dismissAll and dismissForActivity close
 * registered dialogs in bulk, the latter by key prefix.
 */
package app.dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lb.library.configuration.ConfigurationFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.ConfigUtil;
import util.ThemeRes;
import listener.ConfigurationListener;

public abstract class BaseDialog extends Dialog implements ConfigurationListener {
    /**
     * Undismissed dialogs by buildKey; a new dialog with an equal key replaces the earlier entry,
     * and entries leave only through dismiss() or the bulk methods.
     */
    protected static final Map<String, BaseDialog> activeDialogs = new HashMap<>();
    private DialogParams params;
    private String key;
    private boolean rtl;
    public static class DialogParams {
        /**
         * -1 means applyLayoutParams leaves the window's own soft input mode untouched.
         */
        public int softInputMode = -1;
        public DialogInterface.OnDismissListener onDismissListener;
        public boolean autoDismiss;
        public boolean canceledOnTouchOutside;
        public boolean cancelable;
        public DialogInterface.OnKeyListener onKeyListener;
        public float dimAmount;
        public int paddingLeft;
        // -10 stands for 90% of the screen width
        public int width;
        public int height;
        public boolean allCaps;
        public Drawable background;
        public String tag;
        public int paddingBottom;
        public int paddingTop;
        public int paddingRight;
        protected String cachedKey;
        /**
         * The key is computed once and cached, so later field changes never alter it. Untagged
         * params use the object's toString(), which for Object includes hashCode(), so
         * MessageParams' override feeds in. Tagged params give one key for every params object
         * with that tag under the same context string.
         */
        public String buildKey(Context context) {
            if (cachedKey != null) {
                return cachedKey;
            }
            if (tag == null) {
                cachedKey = context.toString() + toString().hashCode();
            } else {
                cachedKey = context.toString() + tag;
            }
            return cachedKey;


        }



    }
    public BaseDialog(Context context,DialogParams params) {
        super(context, ThemeRes.dialogTheme);
        this.params = params;
        this.key=params.buildKey(context);
        activeDialogs.put(this.params.buildKey(context),this);
        this.rtl = ConfigUtil.isRtl(context);
        // Window features must be requested before setContentView, so this precedes the frame
        // setup.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ConfigurationFrameLayout frameLayout=new ConfigurationFrameLayout(context);
        frameLayout.setOnConfigurationChangeListener(this);
        // Subclass instance fields are not yet initialised while the superclass constructor runs,
        // so createContentView must rely on params alone.
        View contentView = createContentView(context, this.params);
        frameLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,this.params.height));
        setContentView(frameLayout);
        clearFitsSystemWindows(frameLayout);
        setCancelable(this.params.cancelable);
        setCanceledOnTouchOutside(this.params.canceledOnTouchOutside);
    }
    private void clearFitsSystemWindows(View main){
        // Climbs from the frame through each View ancestor and stops at the first parent that is
        // not a View, the top of the hierarchy.
        View rootView=main;
        do {
            rootView.setFitsSystemWindows(false);
            ViewParent viewParent = rootView.getParent();
            if(viewParent instanceof View){
                rootView=(View) viewParent;
            }else{
                rootView=null;
            }
        }while (rootView!=null);
    }
    public static void dismissAll(){
        if(activeDialogs.isEmpty())return;
        // Copy and clear first because dismiss() removes from activeDialogs; iterating the live
        // map while it shrinks would throw ConcurrentModificationException.
        Map<String, BaseDialog> dialogs = new HashMap<>(activeDialogs);
        activeDialogs.clear();
        for(BaseDialog activeDialog:dialogs.values()){
            // A failure on one dialog is printed and the loop goes on with the rest.
            try{
                activeDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public static void dismissForActivity(Activity activity){

        if(activeDialogs.isEmpty())return;
        // Selects dialogs whose key begins with this activity's toString(), the prefix buildKey
        // puts on every key.
        String key = activity.toString();
        Set<String> strings = activeDialogs.keySet();
        Iterator<String> iterator = strings.iterator();
        List<BaseDialog> dismissDialog = new ArrayList<>();
        while (iterator.hasNext()){
            String next = iterator.next();
            if(next.startsWith(key)){
                dismissDialog.add(activeDialogs.get(next));
                // Entries leave through the iterator, and dismissal waits until after the loop
                // because dismiss() also edits the map.
                iterator.remove();
            }

        }
        for(BaseDialog dialog:dismissDialog){
            try {
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        dismissDialog.clear();
    }

    protected abstract View createContentView(Context context, DialogParams params);

    protected void applyLayoutParams(){
        if(getWindow()==null||params==null){return;}
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        if(lp==null)return;
        // Width -10 is resolved at show time through ConfigUtil with factor 0.9f; any other value,
        // such as MATCH_PARENT or a pixel count, passes straight through.
        lp.width= params.width== -10 ? ConfigUtil.getScaledWidth(getContext(),0.9f) : params.width;
        lp.height= params.height;
        lp.gravity= Gravity.CENTER;
        // The dim flag is set every time; dimAmount defaults to 0, so without a caller value the
        // dim layer is transparent.
        lp.flags|= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount= params.dimAmount;
        if(params.softInputMode!= -1)lp.softInputMode= params.softInputMode;
        getWindow().setAttributes(lp);
        if(params.background != null){
            getWindow().setBackgroundDrawable(params.background);
        } else {
            getWindow().setBackgroundDrawableResource(android.R.color.white);
        }

    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The caller's key listener sees key-up events first; returning true consumes the event
        // before default handling such as back-to-cancel.
        if(params != null && params.onKeyListener != null){
            if(params.onKeyListener.onKey(this,keyCode,event)){
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are applied after super.show() on each show, so a reused dialog gets a width
        // computed for the current screen.
        applyLayoutParams();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Window window = getWindow();
        if(window != null &&  params!= null){
            if(params.width == -10){
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if(layoutParams==null){
                    return;
                }
                layoutParams.width=ConfigUtil.getScaledWidthForConfig(getContext(),newConfig,0.9f);
                window.setAttributes(layoutParams);
            }
        }
    }
    @Override
    public void dismiss(){
        try{
            // Unregisters before the listener runs, so a listener that shows a new dialog under
            // the same key gets a fresh entry; the listener runs before the window actually
            // closes.
            activeDialogs.remove(key);
            if(params!=null)
                if(params.onDismissListener != null){
                    params.onDismissListener.onDismiss(this);
                }
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
