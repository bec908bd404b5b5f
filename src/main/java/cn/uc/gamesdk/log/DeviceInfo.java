package cn.uc.gamesdk.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * <p>
 * 功能描述: 设备信息，系统拒绝时返回""
 * </p>
 */
public class DeviceInfo {

    private static final String PREFS_NAME = "ucgamesdk_device";

    private static final String INSTALL_ID_KEY = "installId";

    private interface Reader {
        String read() throws Exception;
    }

    private static String read(Reader reader) {
        try {
            String value = reader.read();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(final Context ctx) {
        return read(() -> telephony(ctx).getDeviceId());
    }

    public static String getImsi(final Context ctx) {
        return read(() -> telephony(ctx).getSubscriberId());
    }

    public static String getMac(final Context ctx) {
        return read(() -> ((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress());
    }

    public static String getAndroidId(final Context ctx) {
        return read(() -> Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 首次调用时生成安装id并保存，之后返回同一个值
     */
    public static synchronized String getInstallId(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String installId = prefs.getString(INSTALL_ID_KEY, null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString(INSTALL_ID_KEY, installId).apply();
        }
        return installId;
    }
}
