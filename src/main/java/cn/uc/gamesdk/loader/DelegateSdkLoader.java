/*
 * Loads the real SDK implementation from a code file packaged in the app's assets and exposes it
 * as an ISdk. getSdk caches the first non-null result. loadDelegate has copyAssetIfChanged bring
 * the asset into a lib directory under the app's data directory, opens it with a DexClassLoader,
 * and builds the delegate class with an SdkBridge and the application. It returns a dynamic proxy
 * that routes ISdk calls to that delegate. Any failure yields null, which UCGameSdk reports as an
 * init failure.
 */
package cn.uc.gamesdk.loader;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import cn.uc.gamesdk.ISdk;
import cn.uc.gamesdk.SdkBridge;
import cn.uc.gamesdk.log.LogManager;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class DelegateSdkLoader extends SdkLoader {

    private ISdk sdk = null;

    private static final String logTag = DelegateSdkLoader.class.getSimpleName();
    
    protected DelegateSdkLoader() {
        
    }

    @Override
    public ISdk getSdk(Application application) {
        
        // A null result is not cached, so each later call retries the whole load.
        if (sdk == null){
            sdk = loadDelegate(application);
        }
        return sdk;
    }
    
    private static final String DELEGATE_CLASS_NAME = "cn.uc.gamesdk.GameSdkDelegate";

    /**
     * 加载代理对象
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private final ISdk loadDelegate(Application application) {
        // The source path is relative to the assets root, while libDirPath sits under the app's
        // data directory, beside its files directory.
        String libFilePath = libFolder + File.separator + "";
        String libDirPath = application.getFilesDir().getParent()
                + File.separator + libFolder;
        if (copyAssetIfChanged(application.getAssets(), libFilePath, libDirPath,
                "")) {
            String javaFilePath = libDirPath + File.separator
                    + "";
            String odexPath = application.getCacheDir() + File.separator + ""
                    + File.separator + "odex";
            // DexClassLoader writes optimized output into this directory, so it is created before
            // use.
            File optimizedDirectoryFile = new File(odexPath);
            if (!optimizedDirectoryFile.exists()) {
                optimizedDirectoryFile.mkdirs();
            }
            File javaFile = new File(javaFilePath);
            if (javaFile.exists()) {
                LogManager.getInstance().stat(100);
                // Native libraries are looked up in the app's own lib directory, and the app's
                // class loader is the parent, so types such as ISdk resolve to the same classes on
                // both sides.
                DexClassLoader sdkClassLoader = new DexClassLoader(javaFilePath,
                        odexPath, application.getFilesDir().getParent()
                                + File.separator + "lib",
                        application.getClassLoader());
                try {
                    Class<?> delegateCls = sdkClassLoader
                            .loadClass(DELEGATE_CLASS_NAME);
                    // The delegate must have a public (Object, Context) constructor and implement
                    // InvocationHandler; otherwise the lookup or the cast throws and is caught
                    // below.
                    Constructor<?> delegateConstructor = delegateCls
                            .getConstructor(Object.class, Context.class);
                    SdkBridge sdkBridge = new SdkBridge();
                    InvocationHandler handler = (InvocationHandler) delegateConstructor
                            .newInstance(sdkBridge, application);
                    // The proxy implements every interface SdkBridge implements, and each call on
                    // it goes to the delegate's invoke method.
                    ISdk sdk = (ISdk) Proxy.newProxyInstance(sdkClassLoader,
                            sdkBridge.getClass().getInterfaces(), handler);
                    LogManager.getInstance().stat(101);
                    return sdk;
                } catch (Exception e) {
                    LogManager.getInstance().e(logTag,
                            "loadJava",
                            "",e,2);
                    LogManager.getInstance().stat(102);
                }
            }
        }
        return null;

    }
}
