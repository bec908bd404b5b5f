package cn.uc.gamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityProxyTest {
    private Activity host;

    private PluginActivityProxy proxy;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        proxy = new PluginActivityProxy(host);
    }

    @Test
    public void plugInActivityIsMadeAttachedAndGetsTheLifecycle() {
        assertTrue(proxy.launch(host.getPackageName(), PlugInActivity.class.getName()));
        assertEquals(host.getPackageName(), proxy.getContext().getPackageName());
        assertNotNull(proxy.getResources());

        proxy.onCreate(null);
        proxy.onStart();
        proxy.onResume();
        assertTrue(proxy.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        proxy.onPause();
        proxy.onDestroy();

        PlugInActivity plugIn = PlugInActivity.last;
        assertSame(host, plugIn.host);
        assertEquals(List.of("onCreate", "onStart", "onResume", "onKeyDown 4", "onPause", "onDestroy"), plugIn.calls);
        assertFalse(host.isFinishing());
    }

    @Test
    public void unknownPackageIsNotLaunched() {
        assertFalse(proxy.launch("com.example.absent", PlugInActivity.class.getName()));
    }

    @Test
    public void packageActivityThemeIsReadAndAClassThatCannotBeMadeFinishesTheHost() {
        assertTrue(proxy.launch(host.getPackageName(), "org.cocos2dx.lua.AppActivity"));
        assertNotNull(proxy.getTheme());
        proxy.onCreate(null);
        assertTrue(host.isFinishing());
    }
}
