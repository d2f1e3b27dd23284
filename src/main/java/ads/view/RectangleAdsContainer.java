/*
 * A LinearLayout that shows one rectangle banner ad at a time for a named ad group. When it is
 * attached to a window with auto control on, it registers with AdVisibilityTracker and asks the ad
 * repository for an ad, passing itself as the callback. The repository answers through onAdReady,
 * which swaps in the delivered agent, hands it the listener and this container, then shows it.
 * Detaching reverses this: it unregisters, releases the current ad and cancels the group request.
 */
package ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import ads.agent.AdStateListener;
import ads.agent.BaseAd;
import ads.agent.RectangleBannerAdAgent;
import util.DebugConfig;
import listener.OnViewSizeChangeListener;
import manager.AdManager;
import state.AdVisibilityTracker;

/**
 * Rectangle 广告展示容器
 */
public class RectangleAdsContainer extends LinearLayout  implements AdManager.AdRequestListener {

    /**
     * Stays null when the view is built from code or the XML attribute is absent, until
     * setGroupName is called; requestAd and releaseAd pass it on as is.
     */
    private String groupName;
    private boolean autoControl;                 //广告的请求与释放是否自动控制
    private boolean loadNextAd;
    private RectangleBannerAdAgent currentAd;                //当前展示的广告

    private AdStateListener adListener;          //广告状态监听器

    public RectangleAdsContainer(Context context) {
        this(context, null);
    }

    /**
     * Both flags default to true, whether attrs is null or the attributes are simply missing from
     * the XML.
     */
    public RectangleAdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, RectangleAdsAttrs.styleable);
            groupName = ta.getString(RectangleAdsAttrs.groupName);
            autoControl = ta.getBoolean(RectangleAdsAttrs.autoControl, true);
            loadNextAd = ta.getBoolean(RectangleAdsAttrs.loadNextAd, true);
            // The TypedArray must be recycled once it has been read; the fields already hold
            // copies of the values.
            ta.recycle();
        } else {
            autoControl = loadNextAd = true;
        }
        // Switches the container and its children to software rendering once, at construction; the
        // check skips the call when it is already set.
        if (getLayerType() != LAYER_TYPE_SOFTWARE) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onAdReady(BaseAd baseAd) {
        if (baseAd == null) {
            //加载空的广告
            return;
        }
        // Only ads whose type is 3 are accepted. Other types are dropped, leave currentAd
        // untouched, and are logged only in debug builds.
        if (baseAd.getAdType() != 3) {
            if (DebugConfig.DEBUG) {
                Log.e("RectangleAdsContainer", "mGroupName:" + groupName + " 不是Rectangle类型广告!");
            }
            return;
        }
        // The previous agent is released before it is replaced, so only one agent is tied to this
        // container at a time.
        if (currentAd != null) {
            currentAd.release();
        }
        currentAd = (RectangleBannerAdAgent) baseAd;
        // The listener is added before show, so state changes raised while the ad shows reach it.
        if (adListener != null) {
            currentAd.addListener(adListener);
        }
        currentAd.setContainer(this);
        currentAd.show();
    }

    public void requestAd() {
        // This container registers itself as the callback, and onAdReady runs when the manager
        // delivers an ad for the group.
        AppSettings.getInstance().getAdRepository().requestAd(groupName, false, this);
    }

    /**
     * 释放单个广告位数据
     */
    public void releaseAd() {
        // The group request is cancelled even when no ad was ever delivered.
        if (currentAd != null) {
            currentAd.release();
        }
        // Unregisters this container from the group, so the manager stops calling onAdReady on a view
        // that has been released.
        AppSettings.getInstance().getAdRepository().cancelRequest(groupName, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor preview, tracking and ad requests are skipped.
        if (!isInEditMode()) {
            AdVisibilityTracker.register(this);
            if (autoControl) {
                requestAd();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            AdVisibilityTracker.unregister(this);
            if (autoControl) {
                // With autoControl off, the owner must call releaseAd itself, or the ad and the
                // group registration stay held.
                releaseAd();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置是否广告的请求与释放是否自动控制
     *
     * @param autoControl 默认为true, true时在附加到窗口时请求，在从窗口分离时释放
     */
    public void setAutoControl(boolean autoControl) {
        // The new value is only read on the next attach or detach.
        this.autoControl = autoControl;
    }

    /**
     * 设置广告位的名称
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 设置本次展示完成后是否继续加载下一个广告的数据
     */
    public void setLoadNextAd(boolean loadNextAd) {
        this.loadNextAd = loadNextAd;
    }

    /**
     * 设置广告播放状态的监听回调
     */
    public void setOnAdListener(AdStateListener adListener) {
        // The listener is stored so that ads delivered later get it in onAdReady. It is also added
        // at once to the ad already showing.
        this.adListener = adListener;
        if (this.currentAd != null) {
            this.currentAd.addListener(adListener);
        }
    }

    /**
     * 广告容器宽度/高度监听器，当前不做任何处理
     *
     * @param listener 监听
     */

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
    }
}
