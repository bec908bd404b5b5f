package com.meldelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.Printed;

/** The calls the game's Lua makes, with AppActivity running as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class ZalriLinSDKHelperTest {
    @Rule
    public Printed printed = new Printed();

    private ActivityController<AppActivity> app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(AppActivity.class).create();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject luaGot(int handle) throws Exception {
        Matcher m = Pattern.compile("Lua function " + handle + " gets (.*)").matcher(printed.text());
        assertTrue("Lua function " + handle + " was not called", m.find());
        assertTrue(printed.text().contains("Lua function " + handle + " released"));
        return new JSONObject(m.group(1));
    }

    private boolean luaCalled(int handle) {
        return printed.text().contains("Lua function " + handle + " gets");
    }

    @Test
    public void initCallbackSetJustAfterInitFires() throws Exception {
        ZalriLinSDKHelper.setInitCallBack(31);
        assertFalse(luaCalled(31));
        idle();
        assertEquals(0, luaGot(31).length());
    }

    @Test
    public void loginGivesLuaTheServerSignAsToken() throws Exception {
        ZalriLinSDKHelper.sdkLogin(41);
        idle();
        JSONObject got = luaGot(41);
        Matcher sign = Pattern.compile("serverSign = (\\w+);").matcher(printed.text());
        assertTrue(sign.find());
        assertEquals(sign.group(1), got.getString("token"));
        assertTrue(got.getString("openId").startsWith("guest-"));
        assertTrue(got.getLong("timestamp") > 0);
        assertEquals("guest", got.getString("userType"));
        assertEquals("guest", ZalriLinSDKHelper.getUserType());
    }

    @Test
    public void loginWithoutInitFailsAndLuaIsNotCalled() {
        app.destroy();
        ZalriLinSDKHelper.sdkLogin(42);
        idle();
        assertTrue(printed.text().contains("登录失败"));
        assertFalse(luaCalled(42));
    }

    @Test
    public void switchAccountLogsOutAndCallsBothHandles() throws Exception {
        ZalriLinSDKHelper.setLogoutCallback(51);
        ZalriLinSDKHelper.switchAccount(52);
        ZalriLinSDKHelper.switchAccount(53);
        idle();
        luaGot(51);
        luaGot(52);
        luaGot(53);
        ZalriLinSDKHelper.setLogoutCallback(54);
        assertEquals("the logout handle is called and released once", 3, printed.text().split("Lua function 51 ").length);
    }

    @Test
    public void roleDataReachesTheSdkFieldByField() {
        ZalriLinSDKHelper.submitRoleData("{calltype:enterServer, roleid:r1, serverid:s1, servername:north,"
                + " serverId:S1, rolename:ann, rolesex:f, rolelevel:9}");
        assertTrue(printed.text().contains("submitRoleData {callType=enterServer, roleID=r1, serverID=s1,"
                + " serverName=north, custom=S1, roleName=ann, roleSex=f, roleLevel=9}"));
        assertTrue(printed.text().contains("上传角色成功"));
        try {
            ZalriLinSDKHelper.submitRoleData("not json");
            fail("text that is not JSON must throw");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void payFillsThePayInfoAndTheStandInAnswersUnpaid() {
        ZalriLinSDKHelper.sdkPay("{serverid:s1, roleid:r1, rolename:ann, servername:north, rolelevel:9,"
                + " orderid:o1, amount:6, ratio:10, custom:c1, goodsId:g1}");
        assertTrue(printed.text().contains("pay {amount=6, serverID=s1, serverName=north, roleID=r1, roleName=ann,"
                + " roleLevel=9, productName=砖石, productDesc=砖石, exchange=10, custom=c1, productID=g1}"));
        assertTrue(printed.text().contains("pay failed"));
    }

    @Test
    public void channelInfoComesFromTheSdk() {
        assertEquals("local", ZalriLinSDKHelper.getGameChannelId());
        assertFalse(ZalriLinSDKHelper.hasChannelCenter());
        ZalriLinSDKHelper.openChannelCenter();
        assertTrue(printed.text().contains("PoolSdkHelper.openChannelCenter"));
    }

    @Test
    public void exitDialogCallsLuaOnlyWhenExitIsChosen() throws Exception {
        app.start().resume();
        ZalriLinSDKHelper.showExitDialog(91);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ZalriLinSDKHelper.showExitDialog(92);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(luaCalled(91));
        luaGot(92);

        ZalriLinSDKHelper.exitGame(93);
        idle();
        luaGot(93);
    }
}
