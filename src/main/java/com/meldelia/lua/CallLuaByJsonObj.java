/*
 * Sends a JSON object, as its string form, to a Lua function on the Cocos2d-x GL thread, then
 * releases the Lua handle so it serves only one call.
 */
package com.meldelia.lua;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class CallLuaByJsonObj {
    public static void callLuaByJsonObj(final int luaCallBackFunction,final JSONObject jsonobj) {

        // The object is serialized before the task is posted, so later changes to jsonobj do not
        // reach Lua.
        final String jsonData = jsonobj.toString();
        
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        if (0 != luaCallBackFunction) {
            activity.runOnGLThread(new Runnable() {

                   @Override
                   public void run() {
                    
                       Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBackFunction, jsonData);
                       Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBackFunction);

                   }
            });
        }
    }
    
}
