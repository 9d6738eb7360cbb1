package com.galtevo;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.LoginActivity;
import com.galtevo.activity.OtpActivity;
import com.galtevo.activity.SplashActivity;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.services.SyncHelperService;
import com.galtevo.utils.CV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: the server stand-in on this machine, and driving
 * screens the way the Android host would.
 */
public final class TestSupport {

    public static final StubServer SERVER = new StubServer(0, "1.0");

    static {
        SERVER.start();
        System.setProperty(WebServiceClient.BASE_URL_SETTING, SERVER.baseUrl());
    }

    /**
     * Points this test's app at the server stand-in (the app was created before the setting was made).
     */
    public static KhushiApp app() {
        WebServiceClient.init(RuntimeEnvironment.getApplication());
        return (KhushiApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper (and so Retrofit and Rx callbacks and delayed posts), its clock 100 ms a
     * step, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that `from` started next, created and resumed, or null when it started none.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits until `from` starts an activity, then opens it.
     */
    public static Activity awaitNext(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /**
     * Logs in from the launcher screen as a user would (permissions granted, mobile, name, the OTP
     * the server sent) and returns the Dashboard reached.
     */
    public static DashboardActivity loginToDashboard(String mobile, String name) {
        SERVER.setVersion("1.0");
        // The host's part: each test has its own storage folder, which FileProvider would keep from
        // the first test, and a bound in-process service hands over its binder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), SyncHelperService.class),
                Robolectric.setupService(SyncHelperService.class).onBind(null));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        LoginActivity login = (LoginActivity) awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.login_edt_mobileno)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_edt_name)).setText(name);
        login.findViewById(R.id.login_sign_in_button).performClick();
        OtpActivity otp = (OtpActivity) awaitNext(login);
        ((EditText) otp.findViewById(R.id.otp_edt_enter_pin)).setText(String.valueOf(otp.getIntent().getIntExtra(CV.INTENT_OTP_CODE, 0)));
        otp.findViewById(R.id.otp_submit_button).performClick();
        return (DashboardActivity) next(otp);
    }

    /**
     * The texts and hints a person sees on the screen, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
