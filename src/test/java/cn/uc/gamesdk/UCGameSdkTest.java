package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Environment;

import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.log.LogManager;
import cn.uc.gamesdk.param.SDKParams;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UCGameSdkTest {

    private final List<String> got = new CopyOnWriteArrayList<String>();

    private final Semaphore initFailed = new Semaphore(0);

    /** What a game writes: package-private and private methods of an anonymous class. */
    private SDKEventReceiver register() {
        SDKEventReceiver receiver = new SDKEventReceiver() {
            @Subscribe(event = 7)
            void onSeven(String data) {
                got.add("7:" + data);
            }

            @Subscribe(event = 2)
            private void onInitFailed(String data) {
                got.add("2");
                initFailed.release();
            }
        };
        UCGameSdk.defaultSdk().registeSDKEventReceiver(receiver);
        return receiver;
    }

    @Test
    public void registeredReceiverGetsEventsUntilUnregistered() {
        SDKEventReceiver receiver = register();
        EventPublisher.instance().publish(7, "a");
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        EventPublisher.instance().publish(7, "b");
        assertEquals(List.of("7:a"), got);
    }

    @Test
    public void sdkEventsReachTheSdkOwnReceiver() {
        register();
        EventPublisher.instance().publish(102, "no delegate");
        assertEquals(List.of("2"), got);
    }

    @Test
    public void initWithoutDelegateLogsAndReportsFailureAndCallsStayRefused() throws Exception {
        SDKEventReceiver receiver = register();
        UCGameSdk sdk = UCGameSdk.defaultSdk();
        try {
            sdk.initSdk(null, new SDKParams());
            fail("a null activity must be refused");
        } catch (AliLackActivityException expected) {
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.initSdk(activity, new SDKParams());
        assertNotNull(LogManager.getInstance());
        File debugLogs = new File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs/debuglog");
        assertTrue(new String(Files.readAllBytes(debugLogs.listFiles()[0].toPath())).contains("`UCGameSdk`init``6.0.0"));
        assertTrue(initFailed.tryAcquire(10, TimeUnit.SECONDS));
        sdk.initSdk(activity, new SDKParams());
        assertTrue("a failed init must allow another try", initFailed.tryAcquire(10, TimeUnit.SECONDS));
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);

        SDKParams params = new SDKParams();
        params.put("amount", "6");
        for (int call = 0; call < 5; call++) {
            try {
                switch (call) {
                case 0: sdk.login(activity, null); break;
                case 1: sdk.pay(activity, params); break;
                case 2: sdk.submitRoleData(activity, params); break;
                case 3: sdk.logout(activity, null); break;
                default: sdk.exit(activity, null); break;
                }
                fail("call " + call + " before a successful init must be refused");
            } catch (AliNotInitException expected) {
            }
        }
        try {
            sdk.login(null, null);
            fail("a null activity must be refused");
        } catch (AliLackActivityException expected) {
        }
    }
}
