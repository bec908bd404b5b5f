/*
 * Serves as the single entry point a game calls to start and use the SDK, and forwards each call
 * to an ISdk implementation obtained from SdkLoader. initSdk must come first: it moves the state
 * from IDLE to INIT_ING and loads the implementation on a background thread. The inner receiver
 * then reacts to event 101 by setting INIT_SUCC, or to event 102 by resetting to IDLE, and
 * republishes the result to the game as event 1 or 2. login, pay, submitRoleData, logout and exit
 * each require a non-null activity and a finished initialization, then pass a new SDKParams built
 * from the caller's.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.even.BaseReceiver;
import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.loader.SdkLoader;
import cn.uc.gamesdk.log.LogManager;
import cn.uc.gamesdk.param.SDKParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UCGameSdk{
    
    private static final String sdkVersion = "6.0.0";
    private static final String logTag = UCGameSdk.class.getSimpleName();
    
	/**
	 * Written by the loader thread in initSdk and cleared by the failure handler, but read on the
	 * caller's thread; volatile makes those writes visible across threads.
	 */
	private volatile ISdk sdk = null;
    private List<SDKEventReceiver> receivers;
    /**
     * Only IDLE starts a load; while INIT_ING, repeated initSdk calls do nothing until the load
     * ends.
     */
    private volatile InitState state = InitState.IDLE;
    private BaseReceiver receiver;

	/**
	 * Holder idiom: INSTANCE is created when defaultSdk first touches this class, and JVM class
	 * initialization makes that creation happen once.
	 */
	private static class SdkHolder{
		static final UCGameSdk INSTANCE = new UCGameSdk();
	}

    private enum InitState{
        IDLE, INIT_ING, INIT_SUCC;
    }

	private UCGameSdk() {
	    // Touching the loader here creates its singleton before any initSdk call needs it.
	    SdkLoader.getInstance();

        // Turns the loader's init results (101 success, 102 failure) into state changes and
        // republishes them to the game as events 1 and 2.
        receiver = new BaseReceiver() {

            @Subscribe(event = 101)
            void onInitSuccess(String data) {
                state = InitState.INIT_SUCC;
                EventPublisher.instance().publish(1,
                        data);
            }

            @Subscribe(event = 102)
            void onInitFailed(String data) {
                // Clearing sdk and going back to IDLE lets a later initSdk call try the whole load
                // again.
                sdk = null;
                state = InitState.IDLE;
                EventPublisher.instance().publish(2,
                        data);
            }
        };
        // A synchronized list lets receivers be added and removed from different threads without
        // corrupting it.
        receivers = Collections.synchronizedList(new ArrayList<SDKEventReceiver>());
	}

	public static final UCGameSdk defaultSdk() {
		return SdkHolder.INSTANCE;
	}

    public void registeSDKEventReceiver(SDKEventReceiver eventReceiver) {
        if (eventReceiver != null) {
            receivers.add(eventReceiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver eventReceiver) {
        if (eventReceiver != null) {
            receivers.remove(eventReceiver);
            // detach is called even when the receiver was never in the list.
            eventReceiver.detach();
        }
    }

	public void initSdk(final Activity activity, final SDKParams sdkParams)
			throws AliLackActivityException {

	    if (checkActivity(activity)){

	        // INIT_ING falls to default and is ignored, so a second call made while loading gets
	        // no event of its own and only sees the first call's result.
	        switch (state) {
            // Already initialized: the game still gets event 1, but with empty data rather than
            // what the loader sent.
            case INIT_SUCC:
                // 发送初始化成功的消息
                EventPublisher.instance().publish(1,"");
                break;
            case IDLE:
                // Set before the thread starts, so calls made while loading fall into the ignored
                // INIT_ING case.
                state = InitState.INIT_ING;
                LogManager.init(activity, sdkVersion);
                LogManager.getInstance().i(logTag, "init", "");
                
                // Loading may copy files and build a class loader, so it runs off the caller's
                // thread; the outcome arrives later as event 101 or 102.
                new Thread(new Runnable() {				
                    @Override
                    public void run() {
                        sdk = SdkLoader.getInstance().getSdk(activity.getApplication());
                        if(sdk!=null){
                             final String versionKey = "";
                             // The version entry goes into a new SDKParams built from the
                             // caller's, not into the caller's own object.
                             SDKParams params = new SDKParams(sdkParams);
                             params.put(versionKey, sdkVersion);
                             
                             sdk.init(activity,params);
                        }else{
                            // Publishing the failure event here makes the receiver reset to IDLE,
                            // just as for a failed init.
                            EventPublisher.instance().publish(102,"");
                        }
                    }
                }).start();
                break;
            default:
                break;
            }
	    }
	}

	public void login(final Activity activity, SDKParams sdkParams)
			throws AliLackActivityException, AliNotInitException {

	    // Both checks either return true or throw, so the call is either forwarded or an exception
	    // reaches the caller.
	    if(checkActivity(activity)&&checkInitialized()){
	        sdk.login(activity,new SDKParams(sdkParams));
	    }
	}

	public void pay(Activity activity, SDKParams sdkParams)
			throws IllegalArgumentException, AliLackActivityException,
			AliNotInitException {

	    if(checkActivity(activity)&& checkInitialized()){
            // pay and submitRoleData also reject null or empty params, whereas login, logout and
            // exit pass them on as given.
            if (sdkParams == null||sdkParams.isEmpty()){
                throw new IllegalArgumentException("");
            }
            sdk.pay(activity,new SDKParams(sdkParams));
        }
	}

    public void submitRoleData(Activity activity, SDKParams sdkParams)
            throws IllegalArgumentException, AliNotInitException,
            AliLackActivityException {

        if(checkActivity(activity)&& checkInitialized()){
            if (sdkParams == null||sdkParams.isEmpty()){
                throw new IllegalArgumentException("");
            }
            sdk.submitRoleData(activity,new SDKParams(sdkParams));
        }
	}

	public void logout(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {

	    if(checkActivity(activity)&& checkInitialized()){
	        sdk.logout(activity,new SDKParams(sdkParams));
	    }
	}
	
	public void exit(Activity activity,SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {

        if(checkActivity(activity)&& checkInitialized()){
            sdk.exit(activity,new SDKParams(sdkParams));
        }
    }

    private boolean checkActivity(Activity activity) throws AliLackActivityException{
        if (activity == null){
            throw new AliLackActivityException("activity为空");
        }
        return true;
    }
    
    private boolean checkInitialized() throws AliNotInitException{
        // Both conditions are needed because sdk is set before the success event arrives, so a
        // non-null sdk alone does not mean init has finished.
        if (sdk==null || state!=InitState.INIT_SUCC) {
            throw new AliNotInitException("");
        }
        return true;
    }
	

}
