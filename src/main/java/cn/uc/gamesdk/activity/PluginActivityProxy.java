/*
 * Runs an activity class from another installed package inside a host Activity. launch builds a
 * package context for the plugin, takes its assets, resources and class loader from it, picks the
 * target ActivityInfo from the package archive and builds a theme. onCreate then loads the named
 * class through that loader, creates it with its public no-argument constructor, attaches it to
 * the host and forwards the create call. Later lifecycle, input and menu callbacks from the host
 * are passed on to that instance, and the getters let the host hand out the plugin's resources,
 * theme and inflaters. launch must succeed before onCreate, which reads the class loader and
 * activity name that launch sets.
 */
package cn.uc.gamesdk.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import cn.uc.gamesdk.bridge.IProxyActivity;
import cn.uc.gamesdk.bridge.IProxyBridge;
import cn.uc.gamesdk.log.LogManager;
import cn.uc.gamesdk.log.LogUtils;

import java.lang.reflect.Constructor;

/**
 * <p>
 * 功能描述: Plugin Activity对Host Activity的代理实现
 * </p>
 */
public class PluginActivityProxy implements IProxyBridge {
	private static final String TAG = PluginActivityProxy.class.getSimpleName();

	/** 主机Activity */
	private final Activity hostActivity;

	/** 插件class 加载器 */
	private ClassLoader classLoader;

	/** 插件对应的Activity */
	private IProxyActivity proxyActivity;
	/** 启动的Activity类名 */
	private String activityName;
	/** 插件上下文 */
	private Context pluginContext;

	/** 插件asset管理器 */
	private AssetManager assets;

	/** 插件资源管理器 */
	private Resources resources;

	/** 插件的MenuInflater */
	private MenuInflater menuInflater;

	/** 主题 */
	private Resources.Theme theme;

	/** 插件的Package信息 */
	private PackageInfo packageInfo;

	/** 启动的activity信息 */
	private ActivityInfo activityInfo;

	/**
	 * 构造
	 * 
	 * @param activity
	 *            Host Activity
	 */
	public PluginActivityProxy(Activity activity) {
		super();
		// Only the host is stored here; each plugin-side field stays null until launch succeeds.
		this.hostActivity = activity;
	}

	/**
	 * 根据参数设置,完成插件Activity的启动
	 * 
	 * @param assetsPkg
	 *            插件包名
	 * @param className
	 *            activity classname
	 * @return true--加载成功
	 */
	public boolean launch(String assetsPkg, String className) {
		// A null context, from an empty package name or a package that is not found, ends the
		// launch before activityName, resources or classLoader are touched.
		pluginContext = createPluginContext(assetsPkg);
		if (pluginContext == null) {
			return false;
		}
		
		// May be null; resolveActivityInfo then replaces it with the first activity the archive
		// declares.
		this.activityName = className;

		// 初始化asset和resource管理实例
		this.assets = pluginContext.getAssets();
		// Both come from the plugin context, so getResources and getAssets hand out the plugin
		// package's resources instead of the host's.
		this.resources = pluginContext.getResources();
		// 设置class管理器
		this.classLoader = pluginContext.getClassLoader();

		// 解析ActivityInfo,并过程Theme设置
		resolveActivityInfo();

		// The theme is built after resolveActivityInfo because it needs the ActivityInfo whose
		// theme was just filled in; launch still returns true when no activity matched and no
		// theme was built.
		applyTheme();
		return true;
	}

	/**
	 * 解析Activityinfo<br />
	 * 未指定activity类名时,默认使用第一个activity作为启动的activity;
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void resolveActivityInfo() {
		// The activity list is read from the APK file at the context's sourceDir.
		packageInfo = parsePackageInfo(pluginContext);
		// With no declared activities, activityInfo is not set and applyTheme returns early.
		if (packageInfo.activities != null && packageInfo.activities.length > 0) {
			if (activityName == null) {
				activityName = packageInfo.activities[0].name;
			}

			// activity未设置theme时,采用application的theme
			int defaultTheme = packageInfo.applicationInfo.theme;
			// 四大组件中,目前只解析activity
			for (ActivityInfo activityInfo : packageInfo.activities) {
				// Names are compared as whole strings, so className must equal the declared name
				// exactly; if several entries match, the last one wins.
				if (activityInfo.name.equals(activityName)) {
					this.activityInfo = activityInfo;
					// A zero theme means none was declared; it is filled in place, first from the
					// application theme, otherwise from a platform default picked by API level, so
					// a matched activity always ends with a nonzero theme id.
					if (activityInfo.theme == 0) {
						if (defaultTheme != 0) {
							activityInfo.theme = defaultTheme;
						} else {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								activityInfo.theme = android.R.style.Theme_DeviceDefault;
							} else {
								activityInfo.theme = android.R.style.Theme;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 设置主题
	 */
	private void applyTheme() {
		// With no matched activity no theme is built and getTheme returns null.
		if (activityInfo == null) {
			return;
		}

		try {
			// The host activity's own theme is set to the plugin activity's style first.
			if (activityInfo.theme > 0) {
				hostActivity.setTheme(activityInfo.theme);
			}
			// 重新创建插件Activity的主题
			Resources.Theme superTheme = hostActivity.getTheme();
			// The plugin theme is built from plugin resources as a copy of the host theme, with
			// the activity style applied on top using force true, so plugin attributes override
			// host ones.
			theme = resources.newTheme();
			theme.setTo(superTheme);
			theme.applyStyle(activityInfo.theme, true);
		} catch (Exception e) {
			// A failure is only logged; theme may be left null or partly built.
			Log.w(TAG, "createTheme-error when create theme");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// 加载并实例化插件Activity
			Class<?> activityClz = getClassLoader().loadClass(activityName);
			Constructor<?> activityConstructor = activityClz.getConstructor();
			this.proxyActivity = (IProxyActivity) activityConstructor.newInstance();

			// attach runs before onCreate, so the instance already holds the host when its own
			// onCreate runs.
			this.proxyActivity.attach(hostActivity);

			this.proxyActivity.onCreate(savedInstanceState);
		} catch (Exception e) {
			String errorMsg = String.format("创建Activity: %s 失败", activityName);
			// Falls back to logcat when there is no LogManager instance.
			if (LogManager.getInstance() != null) {
				LogManager.getInstance().e(TAG, "onCreate", errorMsg, e, 2);
			} else {
				Log.e(TAG, LogUtils.appendStackTrace(errorMsg, e));
			}
			// 创建失败,关闭当前的Activity
			hostActivity.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key, configuration and dispatch forwards call proxyActivity without a null check, so
		// they rely on onCreate having built the instance.
		return proxyActivity.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return proxyActivity.onKeyUp(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Plugin resources get the new configuration before the plugin is told, so lookups inside
		// its handler see the new values.
		DisplayMetrics dm = resources.getDisplayMetrics();
		resources.updateConfiguration(newConfig, dm);

		proxyActivity.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return proxyActivity.dispatchKeyEvent(event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Forwards with a null check do nothing when onCreate could not build the plugin instance.
		if (proxyActivity != null) {
			proxyActivity.onNewIntent(intent);
		}
	}

	@Override
	public void onDestroy() {
		if (proxyActivity != null) {
			proxyActivity.onDestroy();
		}
	}

	@Override
	public void onPause() {
		if (proxyActivity != null) {
			proxyActivity.onPause();
		}
	}

	@Override
	public void onResume() {
		if (proxyActivity != null) {
			proxyActivity.onResume();
		}
	}

	public LayoutInflater getLayoutInflater() {
		// A new inflater bound to the plugin context is returned on each call, so layouts resolve
		// against plugin resources.
		return LayoutInflater.from(pluginContext);
	}

	public MenuInflater getMenuInflater() {
		// The menu inflater is instead created once on first use and reused.
		if (menuInflater == null) {
			menuInflater = new MenuInflater(pluginContext);
		}
		return menuInflater;
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public Resources getResources() {
		return resources;
	}

	public AssetManager getAssets() {
		return assets;
	}

	public Resources.Theme getTheme() {
		return theme;
	}

	/**
	 * 获取插件上下文
	 * 
	 * @return 插件上下文
	 */
	public Context getContext() {
		return pluginContext;
	}

	/**
	 * 根据参数配置,创建插件上下文
	 * 
	 * @param pkg
	 *            插件包名
	 * @return 上下文创建成功,返回该参数; 否则返回{@code null}值
	 */
	private Context createPluginContext(String pkg) {
		Context theContext = null;
		// A null or empty package name skips the lookup and yields null.
		if (pkg != null && pkg.length() > 0) {
			Application application = hostActivity.getApplication();
			try {
				// CONTEXT_INCLUDE_CODE gives the context a class loader for the package's code,
				// CONTEXT_IGNORE_SECURITY lets that code be loaded despite the platform's security
				// restriction, and CONTEXT_RESTRICTED requests a restricted context.
				theContext = application.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE
						| Context.CONTEXT_RESTRICTED);
			} catch (PackageManager.NameNotFoundException e) {
				String errorMsg = String.format("创建pkg: %s 上下文失败", pkg);
				if (LogManager.getInstance() != null) {
					LogManager.getInstance().e(TAG, "getPluginContext", errorMsg, e, 2);
				} else {
					Log.e(TAG, LogUtils.appendStackTrace(errorMsg, e));
				}
			}
		}
		return theContext;
	}

	private PackageInfo parsePackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		return pm.getPackageArchiveInfo(context.getApplicationInfo().sourceDir, PackageManager.GET_ACTIVITIES);
	}

	@Override
	public void onStart() {
		if (proxyActivity != null) {
			proxyActivity.onStart();
		}
	}

	@Override
	public void onRestart() {
		if (proxyActivity != null) {
			proxyActivity.onRestart();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (proxyActivity != null) {
			proxyActivity.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStop() {
		if (proxyActivity != null) {
			proxyActivity.onStop();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (proxyActivity != null) {
			proxyActivity.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (proxyActivity != null) {
			proxyActivity.onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input and menu callbacks report false, not handled, when there is no plugin instance.
		return proxyActivity != null ? proxyActivity.onTouchEvent(event) : false;
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		if (proxyActivity != null) {
			proxyActivity.onWindowAttributesChanged(params);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (proxyActivity != null) {
			proxyActivity.onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	public void onBackPressed() {
		if (proxyActivity != null) {
			proxyActivity.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return proxyActivity != null ? proxyActivity.onCreateOptionsMenu(menu) : false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return proxyActivity != null ? proxyActivity.onOptionsItemSelected(item) : false;
	}

}
