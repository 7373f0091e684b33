/*
 * Context wrapper that, outside debug mode, serves classes, assets, resources, theme, layout
 * inflater and package name from an APK kept in the app's private files directory, so code and
 * views using it resolve against that APK instead of the host. The constructor builds a
 * DexClassLoader and a reflectively created AssetManager for the APK, then a Resources object that
 * shares the host's display metrics and configuration. Each getter falls back to the wrapped
 * context when debug is set or the matching field stayed null, for example because the APK file
 * was missing.
 */
package com.calvira.sdk.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import com.calvira.sdk.constant.FileConstants;
import com.calvira.sdk.constant.XJContants;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 加载插件资源
 */
public class ProxyContextImpl extends ContextWrapper {
    private boolean debug = false;
    public DexClassLoader classLoader; // 插件类加载器
    private AssetManager mAssetManager; // 管理资源
    private Resources mResources; // 资源重载
    private Resources.Theme mTheme; // 主题

    /**
     * debug is fixed here for the object's lifetime and is read by every override to decide
     * between the APK's objects and the base context's.
     */
    public ProxyContextImpl(Context mContext, boolean debug) {
        super(mContext);
        this.debug = debug;

        if (!debug) {
            // apk文件地址，必须放置到APP的私有目录内(该路径要和插件化设置的存放路径一致)
            String dexPath = mContext.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + FileConstants.XJ_RES_URI;
            File file = new File(dexPath);
            if (!file.exists()) {
                // With no APK file, all the APK fields stay null and every getter behaves like the
                // base context.
                return;
            }

            // The host's class loader is the parent, so classes not found in the APK still resolve
            // from the host.
            classLoader = new DexClassLoader(dexPath,  // 目标类所在的APK文件名
                    mContext.getApplicationContext().getFilesDir().getAbsolutePath(), // 解压路径
                    null,  // 库路径
                    mContext.getClassLoader());

            try {
                // addAssetPath is a hidden method reached by reflection; if any step throws, the
                // error is only printed and construction continues.
                mAssetManager = AssetManager.class.newInstance();
                Method addAssetPath = mAssetManager.getClass().getMethod("addAssetPath",
                        String.class);
                addAssetPath.invoke(mAssetManager, dexPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 创建宿主端的Resource，不能通过getResource()，否则会造成递归调用
            Resources superRes = mContext.getApplicationContext().getResources();
            mResources = new Resources(mAssetManager, superRes.getDisplayMetrics(),
                    superRes.getConfiguration());
        }
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * 获取ClassLoader
     */
    @Override
    public ClassLoader getClassLoader() {
        if(!debug) {
            return classLoader == null ? super.getClassLoader() : classLoader;
        }else{
            return super.getClassLoader();
        }
    }

    /**
     * 获取Resources
     */
    @Override
    public Resources getResources() {
        if(!debug) {
            return mResources == null ? super.getResources() : mResources;
        }else{
            return super.getResources();
        }
    }

    /**
     * 获取AssetManager
     */
    @Override
    public AssetManager getAssets() {
        if(!debug){
            return mAssetManager == null ? super.getAssets() : mAssetManager;
        }else{
            return super.getAssets();
        }
    }

    @Override
    public Object getSystemService(String name) {
        // A new inflater is built on every call with this wrapper as its context, so layouts it
        // inflates look up resources through getResources above; any reflection failure falls
        // through to the base service.
        try {
			if(!debug) {
				// 宿主是用LayoutInflate.from()的方式加载，插件是调用了mContent.getSystemService()来加载的。
				if (name.equals(Context.LAYOUT_INFLATER_SERVICE)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// 反射创建com.android.internal.policy.PhoneLayoutInflater
						Class<?> classType = Class.forName("com.android.internal.policy.PhoneLayoutInflater");
						Constructor<?> con = classType.getConstructor(Context.class);
						LayoutInflater inflater = (LayoutInflater) con.newInstance(this);
						return inflater;
					} else {
						// 反射调用com.android.internal.policy.PolicyManager
						Class<?> policyClass = Class.forName("com.android.internal.policy.PolicyManager");
						Method makeNewLayoutInflater = policyClass.getMethod("makeNewLayoutInflater", Context.class);
						LayoutInflater inflater = (LayoutInflater) makeNewLayoutInflater.invoke(null, this);
						return inflater;
					}
				}
			}
        }catch(Exception e){
            e.printStackTrace();
        }
        return super.getSystemService(name);
    }

    @Override
    public Resources.Theme getTheme() {
        if(!debug) {
            // 只在首次创建并复制主题，之后应用的样式保留
            if (mTheme == null) {
                // The theme is created from getResources, so it uses the APK's Resources when they
                // loaded, and it then copies the base context theme's attributes.
                mTheme = getResources().newTheme();
                // 复制主题
                Resources.Theme theme = getBaseContext().getTheme();
                if (theme != null) {
                    mTheme.setTo(theme);
                }
            }
            return mTheme == null ? super.getTheme() : mTheme;
        }else{
            return super.getTheme();
        }
    }

    // 自定义Resources加载器不能按照默认方式加载资源时候，需要实现方法来实现
    // 否则重写的Resources中的public int getIdentifier(String name, String defType, String
    // defPackage) 方法不能执行
    @Override
    public String getPackageName() {
        if(!debug) {
            return XJContants.YL_RES_PACKAGE_NAME;
        }else{
            return super.getPackageName();
        }
    }
}
