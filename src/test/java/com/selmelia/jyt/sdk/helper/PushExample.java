/*
 * Runs the push flow once against a local OpenServer and prints each step. It points JytEnvConfigs
 * at the server, sets an app callback that prints tokens, binds and vendor unbinds, fakes the
 * maker and the installed push services from system properties, registers the user, then unbinds
 * from both server and vendor. Each printed line is also kept, so waitFor can tell when a step's
 * callback has run. Nothing is asserted.
 */
package com.selmelia.jyt.sdk.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.selmelia.jyt.open.OpenServer;
import com.selmelia.jyt.tool.entity.JytEnvConfigs;
import com.selmelia.jyt.tool.entity.Results;
import com.selmelia.jyt.tool.interfaces.CommonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The README's example, run only by -Dtest=PushExample: plays the app on a phone made by -Dmaker
 * with the vendor push services -Dservices installed, for the user -Duser.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void run() throws Exception {
        OpenServer server = new OpenServer();
        // getUrl gives scheme, host and port with no trailing slash, as getOpen's rule asks.
        JytEnvConfigs.getInstance().setOpen(server.getUrl());
        JytEnvConfigs.getInstance().setPushVersion("1");
        JytEnvConfigs.getInstance().setDeviceId("example-device");
        CallbackHelper.sPushCallback = new CallbackHelper.PushCallback() {
            @Override
            public void getPushToken(boolean success, String token, int pushType, String errorMsg) {
                print("token: success=" + success + " pushType=" + pushType + " token=" + token);
            }

            @Override
            public void bind(boolean success, String msg) {
                print("bind: success=" + success + " " + msg);
            }

            @Override
            public void unbind(boolean success, String msg) {
                print("vendor unbind: success=" + success + " " + msg);
            }
        };
        // OSUtils.getRomType reads this maker, so -Dmaker=HUAWEI yields EMUI; without the property
        // the phone is a Xiaomi with no extra services.
        ShadowBuild.setManufacturer(System.getProperty("maker", "Xiaomi"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Services are comma-separated package names; an unset property splits into one empty
        // string, which the check skips, so nothing is installed.
        for (String service : System.getProperty("services", "").split(",")) {
            if (!service.isEmpty()) {
                PackageInfo info = new PackageInfo();
                info.packageName = service;
                shadowOf(activity.getPackageManager()).installPackage(info);
            }
        }
        JytUserHelper.registerPush(RuntimeEnvironment.getApplication(), activity, System.getProperty("user", "10001"));
        waitFor("bind: ");
        print("server bindings (user/pushType=token): " + server.getBindings());
        // A null id leaves the user to JytUserHelper.curJytId. This callback prints the server
        // outcome, and the vendor unbind shows up through the app callback that the next waitFor
        // looks for.
        PushHelper.unBindPush(activity, null, true, new CommonCallback() {
            @Override
            public void onSuccess(Results results) {
                print("unBindPush: onSuccess " + results.getMsg());
            }

            @Override
            public void onFailed(Results results) {
                print("unBindPush: onFailed " + results.getMsg());
            }
        });
        waitFor("vendor unbind: ");
        print("server bindings (user/pushType=token): " + server.getBindings());
        server.stop();
    }

    private void print(String line) {
        System.out.println(line);
        results.add(line);
    }

    private void waitFor(String prefix) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep plus main-looper idling, about ten seconds, after
        // which it returns quietly even if no line matched.
        for (int i = 0; i < 1000 && results.stream().noneMatch(line -> line.startsWith(prefix)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
