package cn.uc.gamesdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import cn.uc.gamesdk.log.model.LogType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogRecorderTest {
    private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}";

    private Application app;

    private File logs;

    @Before
    public void initLogs() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logs = new File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs");
        LogManager.init(app, "6.0.0");
    }

    /** The one line written to the single file in dir. */
    private static String line(File dir, String prefix) throws Exception {
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches(prefix + "_\\d{10,12}\\.sdk\\.log"));
        return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void eachLogTypeGoesToItsFileInItsFormat() throws Exception {
        LogManager.getInstance().i("Game", "init", "hello\nworld");
        assertTrue(line(new File(logs, "debuglog"), "debug").matches(TIME + "`Game`init`hello<br>world`6\\.0\\.0\r\n"));

        LogManager.getInstance().e("Game", "load", "", new IllegalStateException("boom"), 2);
        assertTrue(line(new File(logs, "errlog"), "error").matches(TIME + "`Game`load`0`2````java\\.lang\\.IllegalStateException: boom<br>.*`6\\.0\\.0\r\n"));

        LogRecorder recorder = LogRecorder.createInstance(app, "6.0.0", "sdk");
        recorder.w("Game", "pay", "slow", null);
        assertTrue(line(new File(logs, "warnlog"), "warn").matches(TIME + "`Game`pay`slow`6\\.0\\.0\r\n"));
        recorder.writeLog("s1", LogType.STAT, "sdk");
        assertTrue(line(new File(logs, "statlog"), "stat").matches(TIME + "`s1\r\n"));
    }

    @Test
    public void statusLinesCarryTheDeviceInfo() throws Exception {
        LogManager.getInstance().stat(100);
        String line = line(new File(logs, "analog"), "anal");
        String installId = DeviceInfo.getInstallId(app);
        assertEquals(installId, DeviceInfo.getInstallId(app));
        for (String field : new String[] {"status=100", "installId=" + installId, "ver=6.0.0", "imei=", "mac=", "androidId="}) {
            assertTrue(line, line.contains(field));
        }
        assertTrue(line, Pattern.compile("tm=" + TIME).matcher(line).find());
    }

    @Test
    public void errorAndStatLogsGoInsideTheAppWhenExternalStorageIsNotReady() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        LogRecorder recorder = LogRecorder.createInstance(app, "6.0.0", "sdk");
        recorder.e("Game", "load", "lost", null, 1);
        recorder.writeLog("s2", LogType.STAT, "sdk");
        assertTrue(line(new File(app.getFilesDir(), "errlog"), "error").contains("Game`load`0`1````lost`6.0.0"));
        assertTrue(line(new File(app.getFilesDir(), "statlog"), "stat").endsWith("s2\r\n"));
    }

    @Test
    public void formattingHelpers() {
        Date date = new Date(1_700_000_000_007L);
        assertEquals("007", DateFormatter.formatDate("fff", date));
        assertTrue(DateFormatter.formatDate("yyyy-MM-dd ss.f", date).toString().endsWith(" 20.7"));
        assertEquals("a```b", LogUtils.joinWithSeparator("a", null, " ", "b"));
        Map<String, String> first = new LinkedHashMap<String, String>();
        first.put("x", "1");
        first.put("y", "2");
        assertEquals("x=1`y=2`z=3", LogUtils.joinMaps(first, null, Map.of("z", "3")));
    }
}
