/*
 * Picks one push client for the device and keeps it in a static field to drive its setup; it then
 * registers or removes the push token on the server and forwards token, bind and unbind results to
 * CallbackHelper.sPushCallback on the main thread. registerPush tries the isSupport* checks in a
 * fixed order and creates the matching AbstractPusher subclass only when none exists yet. bindPush
 * and unBindPush both fall back to JytUserHelper.curJytId for the user id and post form maps
 * through BaseHttpTask to the base URL from JytEnvConfigs.getOpen(). Unbinding reads the token
 * from SocketHelper.pushToken and may also unbind the client-side pusher once the server succeeds.
 */
package com.selmelia.jyt.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.heytap.msp.push.HeytapPushManager;
import com.vivo.push.PushClient;
import com.selmelia.andframe.bigapple.utils.Validators;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;
import com.selmelia.jyt.sdk.getui.GetuiPusher;
import com.selmelia.jyt.sdk.huaweipush.HuaWeiPusher;
import com.selmelia.jyt.sdk.meizu.MeizuPusher;
import com.selmelia.jyt.sdk.oppo.OppoPusher;
import com.selmelia.jyt.sdk.vivo.VivoPusher;
import com.selmelia.jyt.sdk.xiaomi.XiaoMiPusher;
import com.selmelia.jyt.tool.asynctask.BaseHttpTask;
import com.selmelia.jyt.tool.common.AppConstants;
import com.selmelia.jyt.tool.entity.JytEnvConfigs;
import com.selmelia.jyt.tool.entity.Params;
import com.selmelia.jyt.tool.entity.Results;
import com.selmelia.jyt.tool.interfaces.AsyncTaskDataCallback;
import com.selmelia.jyt.tool.interfaces.AsyncTaskFailCallback;
import com.selmelia.jyt.tool.interfaces.AsyncTaskSuccessCallback;
import com.selmelia.jyt.tool.interfaces.CommonCallback;
import com.selmelia.jyt.tool.utils.LogUtils;
import com.selmelia.jyt.tool.utils.OSUtils;

import java.util.HashMap;
import java.util.Map;

public class PushHelper {
    private final static String TAG = "PushHelper";
    /**
     * Bound to the main looper, so the dealBind, dealUnbind and dealToken runnables run on the UI
     * thread, whichever thread reports the result.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created once by registerPush and reused on later calls; nothing in this class clears it, so
     * the vendor choice holds for the life of the process unless other code resets this public
     * field.
     */
    public static AbstractPusher sPusher = null;

    /**
     * 注册推送（内部会自动判断当前环境，如当前环境为小米则不会建立推个连接）
     */
    static void registerPush(Application application, Activity activity, String jytId) {
        // Returns without creating or binding anything when there is no live activity; the pusher
        // is handed this activity, so a finishing one is skipped.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        LogUtils.debug(TAG, "当前系统：" + AppConstants.getRomType().getName());
        // The first check that passes wins. Each ROM check compares the single getRomType() value,
        // and isSupportOtherOppo asks only the Heytap SDK. So a device not matched above still
        // gets OppoPusher if that SDK check passes, before the GetuiPusher fallback is reached.
        if (null == sPusher) {
            if (isSupportHuawei()) {
                sPusher = new HuaWeiPusher(application, activity);
            } else if (isSupportXiaomi()) {
                sPusher = new XiaoMiPusher(application, activity);
            } else if (isSupportMeizu()) {
                sPusher = new MeizuPusher(application, activity);
            } else if (isSupportOppo(activity)) {
                sPusher = new OppoPusher(application, activity);
            } else if (isSupportVivo(activity)) {
                sPusher = new VivoPusher(application, activity);
            } else if (isSupportOtherOppo(activity)) {
                sPusher = new OppoPusher(application, activity);
            } else {
                // The return skips the chain only on this first creation; a later registerPush
                // finds sPusher already set and runs setActivity through bind on it.
                sPusher = new GetuiPusher(application, activity);
                // 首次创建个推时不在此处绑定
                return;
            }
        }
        // The setters return the pusher so the calls chain; the latest activity and user id are
        // applied first, then create runs before init and init before bind.
        sPusher.setActivity(activity).setCurJytId(jytId).create().init().bind();
    }

    /**
     * 绑定推送配置
     */
    public static void bindPush(final Context context, String uniqueId, final String pushToken, final int pushType, final CommonCallback callback) {
        // A null context or a finishing activity ends the call silently: unlike the checks below,
        // these two paths never invoke the callback.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        String uid = uniqueId;
        // An empty uniqueId falls back to the logged-in id; each later empty check (id, token,
        // push version) reports onFailed with Results(false, ...) and returns before any request
        // is built.
        if (Validators.isEmpty(uid)) {
            uid = JytUserHelper.curJytId;
        }
        if (Validators.isEmpty(uid)) {
            LogUtils.debug(TAG, "bindPush绑定失败，用户教育通id为空");
            if (null != callback) {
                callback.onFailed(new Results(false, "bindPush绑定失败，uniqueId为空"));
            }
            return;
        }
        if (Validators.isEmpty(pushToken)) {
            LogUtils.debug(TAG, "bindPush绑定失败，token为空");
            if (null != callback) {
                callback.onFailed(new Results(false, "bindPush绑定失败，token为空"));
            }
            return;
        }
        final String pVersion = JytEnvConfigs.getInstance().getPushVersion();
        if (Validators.isEmpty(pVersion)) {
            LogUtils.debug(TAG, "bindPush绑定失败，pVersion为空");
            if (null != callback) {
                callback.onFailed(new Results(false, "bindPush绑定失败，pVersion为空"));
            }
            return;
        }
        BaseHttpTask task = new BaseHttpTask(context, false, 1);
        task.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback() {
            @Override
            public void successCallback(Results results) {
                LogUtils.debug(TAG, "bindPush绑定成功!");
                if (null != callback) {
                    callback.onSuccess(results);
                }
            }
        });
        task.setAsyncTaskFailCallback(new AsyncTaskFailCallback() {
            @Override
            public void failCallback(Results results) {
                LogUtils.debug(TAG, "bindPush绑定失败!");
                if (null != callback) {
                    callback.onFailed(results);
                }
            }
        });
        // Returning null means no data object is parsed from the response; on success the task's
        // Results are passed straight on to the callback.
        task.setAsyncTaskDataCallback(new AsyncTaskDataCallback() {
            @Override
            public Object dataCallback(JSONObject json) throws JSONException {
                return null;
            }
        });
        String url = JytEnvConfigs.getInstance().getOpen() + "/push/bind.htm";
        Params params = new Params(url);
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", AppConstants.deviceType);
        // The same token is sent as both puserId and channelId, and the caller's pushType tells
        // the server which push service issued it.
        map.put("puserId", pushToken);
        map.put("channelId", pushToken);
        map.put("pversion", pVersion);
        map.put("pushType", String.valueOf(pushType));
        map.put("userId", uid);
        String deviceId = JytEnvConfigs.getInstance().getDeviceId();
        // deviceId is optional and is left out of the form when empty rather than sent blank.
        if (!Validators.isEmpty(deviceId)) {
            map.put("deviceId", deviceId);
        }
        Params subParams = new Params(map);
        task.execute(params, subParams);

    }

    /**
     * The callback is checked at the moment dealBind is called, and the result is then posted to
     * the main thread; the message is logged whether or not a callback is registered.
     */
    public static void dealBind(final boolean success, final String msg) {
        if (CallbackHelper.sPushCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CallbackHelper.sPushCallback.bind(success, msg);
                }
            });
        }
        if (!Validators.isEmpty(msg)) {
            LogUtils.debug(TAG, msg);
        }
    }

    public static void dealUnbind(final boolean success, final String msg) {
        if (CallbackHelper.sPushCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CallbackHelper.sPushCallback.unbind(success, msg);
                }
            });
        }
        if (!Validators.isEmpty(msg)) {
            LogUtils.debug(TAG, msg);
        }
    }

    /**
     * Unlike dealBind and dealUnbind, nothing is logged when no callback is registered; when one
     * is, the log line includes the token itself.
     */
    public static void dealToken(final boolean success, final int pushType, final String token, final String errorMsg) {
        if (CallbackHelper.sPushCallback == null) {
            return;
        }
        LogUtils.debug(TAG, "token获取" + (success ? "成功" : "失败") + "，pushType：" + pushType + "，token：" + token + "，errorMsg：" + errorMsg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                CallbackHelper.sPushCallback.getPushToken(success, token, pushType, errorMsg);
            }
        });
    }


    /**
     * 解绑推送
     */
    public static void unBindPush(Context context, String uniqueId, final boolean unbindOtherPush, final CommonCallback callback) {
        String uid = uniqueId;
        if (Validators.isEmpty(uid)) {
            uid = JytUserHelper.curJytId;
        }
        // With no user id the server call is skipped, but the local pusher is still unbound when
        // requested, and the callback receives onSuccess with Results(true, ...).
        if (Validators.isEmpty(uid)) {
            LogUtils.debug(TAG, "unBindPush解绑失败，用户教育通id为空");
            unbindOtherService(unbindOtherPush);
            // On every path the callback fires only when unbindOtherPush is true; otherwise the
            // caller gets no result at all.
            if (unbindOtherPush && null != callback) {
                callback.onSuccess(new Results(true, "unBindPush解绑失败，用户教育通id为空"));
            }
            return;
        }
        BaseHttpTask task = new BaseHttpTask(context, false, 1);
        task.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback() {
            @Override
            public void successCallback(Results results) {
                LogUtils.debug(TAG, "解绑成功");
                // The client-side pusher is unbound only after the server confirms; on failure it
                // stays bound.
                unbindOtherService(unbindOtherPush);
                if (unbindOtherPush && null != callback) {
                    callback.onSuccess(results);
                }
            }
        });
        task.setAsyncTaskFailCallback(new AsyncTaskFailCallback() {
            @Override
            public void failCallback(Results results) {
                LogUtils.debug(TAG, "解绑失败");
                if (unbindOtherPush && null != callback) {
                    callback.onFailed(results);
                }
            }
        });
        String url = JytEnvConfigs.getInstance().getOpen() + "/push/unBind.htm";
        Params params = new Params(url);
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", AppConstants.deviceType);
        // Unlike in bindPush, pversion is sent as returned, without an emptiness check.
        map.put("pversion", JytEnvConfigs.getInstance().getPushVersion());
        map.put("userId", uid);
        String deviceId = JytEnvConfigs.getInstance().getDeviceId();
        if (!Validators.isEmpty(deviceId)) {
            map.put("deviceId", deviceId);
        }
        // Only pushType differs between these branches, and the token always comes from
        // SocketHelper.pushToken rather than from a parameter. Each ROM test compares one
        // getRomType() value, so the first two branches are in the opposite order to registerPush
        // without changing which one matches.
        if (isSupportXiaomi()) {
            map.putAll(unBindMiui(context));
        } else if (isSupportHuawei()) {
            map.putAll(unBindEmui(context));
        } else if (isSupportMeizu()) {
            map.putAll(unBindFlyme(context));
        } else if (isSupportOppo(context)) {
            map.putAll(unBindOppo());
        } else if (isSupportVivo(context)) {
            map.putAll(unBindVivo(context));
        } else if (isSupportOtherOppo(context)) {
            map.putAll(unBindOppo());
        } else {
            map.putAll(unBindGetui(context));
        }
        Params subParams = new Params(map);
        task.execute(params, subParams);
    }

    /**
     * Unbinds the instance returned by AbstractPusher.get(), which is a lookup separate from
     * sPusher; when unbindOtherPush is false or no instance exists, it only logs.
     */
    private static void unbindOtherService(boolean unbindOtherPush) {
        if (unbindOtherPush) {
            LogUtils.debug(TAG, "需要解绑第三方推送服务");
            // 解绑第三方服务
            AbstractPusher abstractPusher = AbstractPusher.get();
            if (null != abstractPusher) {
                abstractPusher.unbind();
            }
        } else {
            LogUtils.debug(TAG, "无需解绑第三方推送服务");
        }
    }

    /**
     * Each unBind* helper returns a new map with the stored token as both puserId and channelId
     * plus its own PushTypeEnum value; the context argument is not read.
     */
    private static Map<String, String> unBindMiui(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", SocketHelper.pushToken);
        map.put("channelId", SocketHelper.pushToken);
        map.put("pushType", String.valueOf(PushTypeEnum.XIAOMI.getValue()));
        return map;
    }

    private static Map<String, String> unBindEmui(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", SocketHelper.pushToken);
        map.put("channelId", SocketHelper.pushToken);
        LogUtils.debug(TAG, "huaweiPushToken是:" + SocketHelper.pushToken);
        map.put("pushType", String.valueOf(PushTypeEnum.HUAWEI.getValue()));
        return map;
    }

    private static Map<String, String> unBindFlyme(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", SocketHelper.pushToken);
        map.put("channelId", SocketHelper.pushToken);
        map.put("pushType", String.valueOf(PushTypeEnum.MEIZU.getValue()));
        return map;
    }

    private static Map<String, String> unBindOppo() {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", SocketHelper.pushToken);
        map.put("channelId", SocketHelper.pushToken);
        map.put("pushType", String.valueOf(PushTypeEnum.OPPO.getValue()));
        return map;
    }

    private static Map<String, String> unBindVivo(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", SocketHelper.pushToken);
        map.put("channelId", SocketHelper.pushToken);
        map.put("pushType", String.valueOf(PushTypeEnum.VIVO.getValue()));
        return map;
    }

    private static Map<String, String> unBindGetui(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", SocketHelper.pushToken);
        map.put("channelId", SocketHelper.pushToken);
        map.put("pushType", String.valueOf(PushTypeEnum.GETUI.getValue()));
        return map;
    }

    /**
     * True only when the cached ROM type equals MIUI; this check and the next two need no context.
     */
    public static boolean isSupportXiaomi() {
        return AppConstants.getRomType() == OSUtils.ROM_TYPE.MIUI;
    }

    public static boolean isSupportHuawei() {
        return AppConstants.getRomType() == OSUtils.ROM_TYPE.EMUI;
    }

    public static boolean isSupportMeizu() {
        return AppConstants.getRomType() == OSUtils.ROM_TYPE.FLYME;
    }

    /**
     * Needs both the OPPO ROM type and HeytapPushManager support, checked on the application
     * context.
     */
    public static boolean isSupportOppo(Context context) {
        return AppConstants.getRomType() == OSUtils.ROM_TYPE.OPPO && HeytapPushManager.isSupportPush(context.getApplicationContext());
    }

    /**
     * Asks only HeytapPushManager and ignores the ROM type; callers try it after the ROM-based
     * checks, so it decides only for devices none of those matched.
     */
    public static boolean isSupportOtherOppo(Context context) {
        return HeytapPushManager.isSupportPush(context.getApplicationContext());
    }

    /**
     * Needs both the VIVO ROM type and PushClient.isSupport() on the application context.
     */
    public static boolean isSupportVivo(Context context) {
        return AppConstants.getRomType() == OSUtils.ROM_TYPE.VIVO && PushClient.getInstance(context.getApplicationContext()).isSupport();
    }


}
