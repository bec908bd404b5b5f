package com.meldelia.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldelia.ltx.xgpush.XgPushUtil;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Printed;

@RunWith(RobolectricTestRunner.class)
public class LuaHelpersTest {
    @Rule
    public Printed printed = new Printed();

    private final JSONObject json = new JSONObject();

    @Before
    public void startApp() throws Exception {
        Robolectric.buildActivity(AppActivity.class).create();
        json.put("gold", 5);
    }

    private boolean luaGotAndReleased(int handle) {
        return printed.text().contains("Lua function " + handle + " gets {\"gold\":5}\nLua function " + handle + " released");
    }

    @Test
    public void glThreadCallsReachLuaOnTheGlThreadThenRelease() {
        Cocos2dxLuaJavaBridgeEx.callLuaFunctionOnGLThread(11, json);
        CallLuaByJsonObj.callLuaByJsonObj(12, json);
        assertFalse(printed.text().contains("Lua function"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(luaGotAndReleased(11));
        assertTrue(luaGotAndReleased(12));
    }

    @Test
    public void directCallReachesLuaAtOnceThenReleases() {
        Cocos2dxLuaJavaBridgeEx.callLuaFunction(13, json);
        assertTrue(luaGotAndReleased(13));
    }

    @Test
    public void handleZeroDoesNothing() {
        Cocos2dxLuaJavaBridgeEx.callLuaFunctionOnGLThread(0, json);
        Cocos2dxLuaJavaBridgeEx.callLuaFunction(0, json);
        CallLuaByJsonObj.callLuaByJsonObj(0, json);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(printed.text().contains("Lua function"));
    }

    @Test
    public void pushTokenFallsBackUntilSetAndAccessIdIsKept() {
        XgPushUtil.setPushTokenId(null);
        assertEquals("failedToken", XgPushUtil.getPushTokenId());
        XgPushUtil.setPushTokenId("tok-1");
        assertEquals("tok-1", XgPushUtil.getPushTokenId());
        XgPushUtil.setAccessId("2100");
        assertEquals("2100", XgPushUtil.getAccessId());
    }
}
