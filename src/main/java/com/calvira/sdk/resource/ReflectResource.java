/*
 * Looks up layouts, view ids, strings, drawables and colors by name through a ProxyContextImpl
 * whose resources come from the SDK resource package. getInstance reuses or builds the proxy for a
 * host context and caches it weakly per context. Every lookup then resolves a name to an id with
 * getIdentifier under XJContants.YL_RES_PACKAGE_NAME and reads the value from the proxy's
 * resources.
 */
package com.calvira.sdk.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.calvira.sdk.constant.XJContants;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 按名字从资源包(XJRes.apk)中取布局、控件、字符串、图片和颜色
 */
public class ReflectResource {
    /** 每个宿主Context一个代理，代理被其填充的View引用，随之释放 */
    private static final WeakHashMap<Context, WeakReference<ProxyContextImpl>> proxyMap = new WeakHashMap<>();

    private final ProxyContextImpl mProxy;

    private ReflectResource(ProxyContextImpl proxy) {
        this.mProxy = proxy;
    }

    public static ReflectResource getInstance(Context context) {
        // 由代理填充出来的View(TimeTextView、XJEditText)拿到的就是代理本身
        if (context instanceof ProxyContextImpl) {
            // This proxy is used as is and is not added to proxyMap.
            return new ReflectResource((ProxyContextImpl) context);
        }
        synchronized (proxyMap) {
            WeakReference<ProxyContextImpl> ref = proxyMap.get(context);
            ProxyContextImpl proxy = ref == null ? null : ref.get();
            // 资源包尚未拷贝时建的代理没有加载到资源，不能复用
            if (proxy == null || (!proxy.isDebug() && proxy.classLoader == null)) {
                // A new proxy replaces an entry that is missing, already collected, or built
                // without loaded resources. The context key is held weakly and the proxy only
                // through a WeakReference, so the cache by itself keeps neither alive.
                proxy = new ProxyContextImpl(context, XJContants.SOURCE_SWITCH);
                proxyMap.put(context, new WeakReference<>(proxy));
            }
            return new ReflectResource(proxy);
        }
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 for an unknown name or type. The string, drawable and color
        // lookups below then throw Resources.NotFoundException.
        return mProxy.getResources().getIdentifier(name, type, XJContants.YL_RES_PACKAGE_NAME);
    }

    /** 用代理的LayoutInflater填充布局，控件拿到的Context是代理 */
    public View getLayoutView(String name) {
        LayoutInflater inflater = (LayoutInflater) mProxy.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout's root layout params are not applied, and the caller must
        // attach the returned view itself.
        return inflater.inflate(getId(name, "layout"), null);
    }

    public View getWidgetView(View root, String idName) {
        return root.findViewById(getWidgetViewID(idName));
    }

    public int getWidgetViewID(String idName) {
        return getId(idName, "id");
    }

    public String getString(String name) {
        return getString(getId(name, "string"));
    }

    public String getString(int id) {
        return mProxy.getResources().getString(id);
    }

    public Drawable getDrawable(String name) {
        return mProxy.getResources().getDrawable(getId(name, "drawable"), null);
    }

    public int getColor(String name) {
        return mProxy.getResources().getColor(getId(name, "color"), null);
    }
}
