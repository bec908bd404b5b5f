/*
 * Hands a JSON object to a Lua function handle, either by posting the call to the GL thread or by
 * running it on the caller's thread. Both paths skip a handle of 0, log the text, call Lua once
 * and then release the handle.
 */
package com.meldelia.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class Cocos2dxLuaJavaBridgeEx {
    public static void callLuaFunctionOnGLThread(final int luaCallBackFunction, final JSONObject data) {
           // The object is serialized now, so the posted task uses the data as it was at call
           // time.
           final String jsonData = data.toString();

           Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
           if (0 != luaCallBackFunction) {
               activity.runOnGLThread(new Runnable() {

                      @Override
                      public void run() {
                          Log.i("cocos2d-x debug info", jsonData);
                          Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBackFunction, jsonData);
                          Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBackFunction);

                      }
               });
           }
    }
    /**
     * Runs Lua on the calling thread, so it suits only callers that are already on the GL thread.
     */
    public static void callLuaFunction(final int luaCallBackFunction, final JSONObject data) {
           final String jsonData = data.toString();
               if (0 != luaCallBackFunction) {
                Log.i("cocos2d-x debug info", jsonData);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBackFunction, jsonData);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBackFunction);
           }
    }
}
