/*
 * Robolectric tests of the push flow from JytUserHelper.registerPush through PushHelper and the
 * vendor pushers to a local OpenServer. Each test gets a fresh server and config, and the app
 * callback and the CommonCallback write into one ordered events list. phone fakes the maker and
 * the installed push services, and waitFor idles the main looper until a condition holds, failing
 * with the events it saw if the condition never holds.
 */
package com.selmelia.jyt.sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.heytap.msp.push.HeytapPushManager;
import com.selmelia.jyt.open.OpenServer;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;
import com.selmelia.jyt.tool.entity.JytEnvConfigs;
import com.selmelia.jyt.tool.entity.Results;
import com.selmelia.jyt.tool.interfaces.CommonCallback;
import com.vivo.push.PushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    private OpenServer server;
    private Activity activity;
    /** What the app's push callback and the CommonCallback saw, in order. */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final CommonCallback callback = new CommonCallback() {
        @Override
        public void onSuccess(Results results) {
            events.add("onSuccess");
        }

        @Override
        public void onFailed(Results results) {
            events.add("onFailed " + results.getMsg());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new OpenServer();
        JytEnvConfigs.getInstance().setOpen(server.getUrl());
        JytEnvConfigs.getInstance().setPushVersion("1");
        JytEnvConfigs.getInstance().setDeviceId("device-1");
        // Both are static, so each test starts with no pusher and no logged-in user, whatever ran
        // before.
        PushHelper.sPusher = null;
        JytUserHelper.curJytId = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallbackHelper.sPushCallback = new CallbackHelper.PushCallback() {
            @Override
            public void getPushToken(boolean success, String token, int pushType, String errorMsg) {
                record("token " + pushType + " " + token);
            }

            @Override
            public void bind(boolean success, String msg) {
                record("bind " + success);
            }

            @Override
            public void unbind(boolean success, String msg) {
                record("unbind " + success);
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void record(String event) {
        // Events raised off the main looper get a prefix, so expected lists such as "bind true"
        // only match when the app callback ran on the main thread.
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off main thread: " + event);
    }

    private void phone(String manufacturer, String... servicePackages) {
        ShadowBuild.setManufacturer(manufacturer);
        // One activity serves every case of a test, so both known service packages are removed
        // first and only the listed ones stay installed.
        for (String name : new String[]{HeytapPushManager.SERVICE_PACKAGE, PushClient.SERVICE_PACKAGE}) {
            shadowOf(activity.getPackageManager()).removePackage(name);
        }
        for (String name : servicePackages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
    }

    private void register(String user) {
        JytUserHelper.registerPush(RuntimeEnvironment.getApplication(), activity, user);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; idling runs what was posted to the main
        // looper, such as onPostExecute.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), done.getAsBoolean());
    }

    private void waitForEvent(String event) throws InterruptedException {
        waitFor(() -> events.contains(event));
    }

    @Test
    public void registerPushPicksTheRomsChannelAndBindsItsToken() throws Exception {
        String heytap = HeytapPushManager.SERVICE_PACKAGE;
        // Each case is {maker, expected PushTypeEnum name, installed services...}: OPPO without
        // the Heytap service expects GETUI, a samsung phone with it expects OPPO, and vivo with
        // both services expects VIVO.
        String[][] cases = {{"HUAWEI", "HUAWEI"}, {"Xiaomi", "XIAOMI"}, {"Meizu", "MEIZU"}, {"OPPO", "OPPO", heytap},
                {"OPPO", "GETUI"}, {"vivo", "VIVO", PushClient.SERVICE_PACKAGE, heytap}, {"vivo", "GETUI"},
                {"samsung", "OPPO", heytap}, {"samsung", "GETUI"}};
        for (String[] phoneCase : cases) {
            PushHelper.sPusher = null;
            events.clear();
            phone(phoneCase[0], Arrays.copyOfRange(phoneCase, 2, phoneCase.length));
            register("u-" + phoneCase[0]);
            waitForEvent("bind true");
            int type = PushTypeEnum.valueOf(phoneCase[1]).getValue();
            String key = "u-" + phoneCase[0] + "/" + type;
            // Exactly one token event, then one bind, both on the main thread, with the token that
            // onToken left in SocketHelper.pushToken.
            assertEquals(key, List.of("token " + type + " " + SocketHelper.pushToken, "bind true"), events);
            // OpenServer keys bindings by userId/pushType, for example u-HUAWEI/2, and stores the
            // posted puserId, so this checks what bindPush sent.
            assertEquals(key, SocketHelper.pushToken, server.getBindings().get(key));
        }
    }

    @Test
    public void getuiFirstCreationBindsOnlyThroughItsClientIdThenRunsTheChain() throws Exception {
        // With no services this maker expects GETUI, whose constructor already calls bind; the
        // first registration should still yield one token and one bind, not two.
        phone("samsung");
        register("u1");
        waitForEvent("bind true");
        String first = "token " + PushTypeEnum.GETUI.getValue() + " " + SocketHelper.pushToken;
        assertEquals(List.of(first, "bind true"), events);
        register("u1");
        // Waiting for the event alone would return at once, as "bind true" is already there; the
        // second registration must add a full pair.
        waitFor(() -> events.size() == 4);
        assertEquals(List.of(first, "bind true", first, "bind true"), events);
    }

    @Test
    public void bindPushPreconditionsFailWithoutARequest() {
        // The three calls cover no id and no curJytId, then a user but an empty token, then an
        // explicit user but no push version. Each is expected to give onFailed with its own
        // message before the call returns, and no request reaches the server.
        PushHelper.bindPush(activity, null, "token", 1, callback);
        JytUserHelper.curJytId = "u1";
        PushHelper.bindPush(activity, null, "", 1, callback);
        JytEnvConfigs.getInstance().setPushVersion(null);
        PushHelper.bindPush(activity, "u2", "token", 1, callback);
        assertEquals(List.of("onFailed bindPush绑定失败，uniqueId为空", "onFailed bindPush绑定失败，token为空",
                "onFailed bindPush绑定失败，pVersion为空"), events);
        assertTrue(server.getBindings().isEmpty());
    }

    @Test
    public void serverFailureReachesOnFailed() throws Exception {
        // No server context matches a path under /missing, so the JDK server answers 404 and
        // BaseHttpTask reports its request-failed message.
        JytEnvConfigs.getInstance().setOpen(server.getUrl() + "/missing");
        PushHelper.bindPush(activity, "u1", "token", 1, callback);
        waitFor(() -> events.size() == 1);
        assertTrue(events.get(0), events.get(0).startsWith("onFailed 请求失败"));
    }

    @Test
    public void unBindPushUnbindsTheVendorOnlyAfterServerSuccessAndWhenAsked() throws Exception {
        phone("Xiaomi");
        register("u1");
        waitForEvent("bind true");
        // With false, only the server binding is removed, so idling the main looper afterwards
        // must bring no vendor unbind.
        PushHelper.unBindPush(activity, null, false, callback);
        waitFor(() -> server.getBindings().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.toString(), events.contains("unbind true"));

        // The server no longer holds u1/1 (1 is XIAOMI's code), so it answers "未绑定：u1/1" with
        // success false, and the vendor must stay bound.
        PushHelper.unBindPush(activity, null, true, callback);
        waitForEvent("onFailed 未绑定：u1/" + PushTypeEnum.XIAOMI.getValue());
        assertFalse(events.toString(), events.contains("unbind true"));

        // Binding again lets the last unbind succeed on the server, after which the vendor unbind
        // is expected and the server is empty.
        register("u1");
        waitFor(() -> !server.getBindings().isEmpty());
        PushHelper.unBindPush(activity, null, true, callback);
        waitForEvent("onSuccess");
        waitForEvent("unbind true");
        assertTrue(server.getBindings().isEmpty());
    }

    @Test
    public void unBindPushWithoutUserUnbindsOnlyTheVendor() throws Exception {
        phone("Meizu");
        register("u1");
        waitForEvent("bind true");
        JytUserHelper.curJytId = null;
        events.clear();
        // Without a user, the two calls together are expected to give one onSuccess and one vendor
        // unbind with no server request, so the u1/MEIZU binding stays.
        PushHelper.unBindPush(activity, null, false, callback);
        PushHelper.unBindPush(activity, null, true, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onSuccess", "unbind true"), events);
        assertEquals(1, server.getBindings().size());
    }
}
