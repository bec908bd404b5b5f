/*
 * Stand-in for the Cocos2d-x Lua bridge (the engine's Lua VM is not part of this project): it
 * prints what the Lua function would get and which handles are released.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

    /**
     * Prints instead of calling the Lua function as Cocos2d-x does, and always returns 0.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("Lua function " + luaFunctionId + " gets " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        System.out.println("Lua function " + luaFunctionId + " released");
        return 0;
    }
}
