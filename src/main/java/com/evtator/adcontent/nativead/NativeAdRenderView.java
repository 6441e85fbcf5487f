/*
 * Abstract FrameLayout that loads a native ad for a position code and renders it with a registered
 * renderer. Construction inflates a placeholder layout, creates the renderer registry, and calls
 * the subclass's registerViewRender. requestAd stores the position, params and listener, then
 * tries the cache before starting a new load, with results going to onAdLoaded. onAdLoaded tells
 * the listener and renders with the first renderer named "FB". Detaching releases the entry and
 * empties the registry.
 */
package com.evtator.adcontent.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtator.adcommon.request.AdParams;
import com.obtavel.wts.R;

import app.ads.cache.NativeAdListener;
import app.ads.cache.NativeCacheLoader;
import ad.model.AdEntry;
import app.ad.renderer.NativeAdRenderer;
import app.ad.renderer.RendererRegistry;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

public abstract class NativeAdRenderView extends FrameLayout{

    public String mAdPositionCode;
    public AdParams mAdParams;
    public NativeAdListener mListener;

    // 注册的渲染器，包含facebook渲染器
    public RendererRegistry mAdViewRegister;

    // 广告实体
    public AdEntry mAdEntity;
    /**
     * Becomes true after the first successful render and is never reset here.
     */
    public boolean isPreLoaded = false;

    public NativeAdRenderView(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // registerViewRender runs from this super constructor, before any subclass field
        // initializers, so a subclass override must not rely on its own fields.
        init();
    }

    private void init() {
        // view layout
        LayoutInflater.from(getContext()).inflate(R.layout.native_ad_list_item, this, true);
        // 初始化view渲染器
        mAdViewRegister = new RendererRegistry();

        // 注册不同平台的广告渲染器
        registerViewRender();
    }

    // 注册渲染器
    public abstract void registerViewRender();

    /**
     * The registry is a list, so registering the same renderer twice adds it twice; only the first
     * "FB" match is used.
     */
    public void registerView(NativeAdRenderer renderer) {
        if (mAdViewRegister != null)
            mAdViewRegister.renderers.add(renderer);
    }

    public void requestAd(String adPositionCode, NativeAdListener listener) {
        requestAd(adPositionCode, null, listener);
    }

    public void requestAd(String adPositionCode, AdParams adParams, NativeAdListener listener) {
        mAdPositionCode = adPositionCode;
        mAdParams = adParams;
        mListener = listener;
        request();
    }

    // 根据广告位ID请求广告
    private void request() {
        NativeCacheLoader loader = new NativeCacheLoader(mAdPositionCode);
        // A method reference, so results reach onAdLoaded on this same view.
        loader.listener = this::onAdLoaded;
        loader.adParams = mAdParams;
        LogUtil.logInfo("Native start Request ad, position  = " + loader.adId);
        if (!loader.tryShowCache()) {
            loader.loadAd();
            CommonUtils.reportPositionEvent(loader.adId, loader.adParams, "", "", 1, 0L);
        }
    }


    // 广告加载结果回调 adEntry 广告实体
    public void onAdLoaded(AdEntry adEntry) {
        if (mListener != null) {
            // Reports success for any non-null entry, even if no "FB" renderer is found and
            // nothing is drawn.
            mListener.onAdLoaded(null != adEntry);
        }
        if (null == adEntry) {
            return;
        }
        // Stored before rendering, so release() destroys it whether or not rendering succeeded.
        mAdEntity = adEntry;
        renderAdByAdEntity(adEntry);
    }

    // 渲染广告
    // 可以采用不同的平台的渲染器，根据渲染器的名称做区分
    private void renderAdByAdEntity(AdEntry adEntry) {
        RendererRegistry adRenderer = this.mAdViewRegister;
        Context context = this.getContext();
        AdResult result = (AdResult) adEntry;
        View rendererView = null;

        // 查找名称为 "FB" 的渲染器
        NativeAdRenderer renderer = null;
        // Scans in registration order and stops at the first renderer whose name equals "FB"; a
        // null name from getName does not match.
        for (NativeAdRenderer item : adRenderer.renderers) {
            if ("FB".equals(item.getName())) {
                renderer = item;
                break;
            }
        }
        if (renderer != null) {
            rendererView = renderer.createView(context, this);
            renderer.bindView(rendererView, result);
        }

        // The inflated placeholder is replaced only when a renderer view exists; otherwise the
        // current content stays.
        if (rendererView != null) {
            removeAllViews();
            addView(rendererView);
            onRenderSuccess();
        }
    }

    // 广告渲染成功
    private void onRenderSuccess() {
        if (!isPreLoaded) {
            isPreLoaded = true;

        }
    }

    public void release() {

        try {
            if (mAdEntity != null) {
                mAdEntity.destroy();
            }
            if (mAdViewRegister != null) {
                if (mAdViewRegister.renderers != null) {
                    // Emptying the list means that after a detach a later request finds no "FB"
                    // renderer, because registerViewRender runs only at construction.
                    mAdViewRegister.renderers.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }


}
