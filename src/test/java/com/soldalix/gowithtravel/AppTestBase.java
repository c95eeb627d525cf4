package com.soldalix.gowithtravel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.retrofit.MyRetrofitUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standins.StandIns;

/**
 * Runs the app under Robolectric against the stand-in servers, started where the app's setting
 * api_base_url points; the app's own upload manager sends uploads to the Qiniu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandIns server;
    private static int userCount;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startStandIns() {
        // The stand-ins listen where the app's setting points it.
        Uri api = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server = StandIns.start(api.getPort());
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // Tests that decode pictures natively run in another sandbox, which starts its own stand-ins on the port.
        server.stop();
    }

    /** Signs a new user in at the API stand-in and saves the login as the app does; returns the token. */
    protected String signIn(String nickname) throws Exception {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("openid", "test_" + nickname + "_" + (++userCount) + "_" + System.nanoTime());
        fields.put("avatar", "");
        fields.put("nickname", nickname);
        fields.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String reply = post("login", fields, null);
        LoginCallbackData login = new com.google.gson.Gson().fromJson(reply, LoginCallbackData.class);
        CommonUtils.saveLoginDataHandler(RuntimeEnvironment.getApplication(), login.getData());
        return login.getData().getToken();
    }

    /** A signed form POST to the API stand-in, as another client would send it. */
    protected static String post(String route, Map<String, Object> fields, String token) throws Exception {
        StringBuilder body = new StringBuilder("signature=" + MyRetrofitUtil.encryption(MyRetrofitUtil.sign(fields)));
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            body.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + "/api/" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString("UTF-8");
    }

    /** The stand-ins' HTTP server, for a test that answers one route itself. */
    protected static HttpServer http() throws Exception {
        Field field = StandIns.class.getDeclaredField("server");
        field.setAccessible(true);
        return (HttpServer) field.get(server);
    }

    /** Until the handle is closed, the API stand-in answers the route with this status and body. */
    protected static AutoCloseable answer(String route, int status, String body) throws Exception {
        HttpServer http = http();
        http.createContext("/api/" + route, ex -> {
            byte[] bytes = body.getBytes("UTF-8");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        return () -> http.removeContext("/api/" + route);
    }

    /**
     * Picks a file that is no picture, then a picture while the app is handed an upload token that
     * the Qiniu stand-in refuses; each pick must end the wait with the failure message. Returns the
     * picture.
     */
    protected static File failedPicks(File dir, Consumer<File> pick) throws Exception {
        String failed = UiUtils.getString(R.string.Common_Msg_PicUploadFail);
        File notPicture = new File(dir, "notes.jpg");
        Files.write(notPicture.toPath(), "不是图片".getBytes("UTF-8"));
        pick.accept(notPicture);
        waitFor("the undecodable pick", () -> toastIs(failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        File picture = new File(dir, "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + StandIns.BUCKET + "\",\"deadline\":4102444800}").getBytes("UTF-8"));
        try (AutoCloseable refused = answer("qiniu/token", 200, "{\"code\":200,\"msg\":\"ok\",\"api\":\"qiniu/token\",\"data\":\""
                + StandIns.ACCESS_KEY + ":d3Jvbmc=:" + policy + "\"}")) {
            pick.accept(picture);
            waitFor("the refused upload", () -> toastIs(failed));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return picture;
    }

    protected static Map<String, Object> fields(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    protected <T extends Activity> T launch(Class<T> activityClass) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            controllers.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the activity that the given one started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + " to be started, was " + next,
                next != null && expected.getName().equals(next.getComponent().getClassName()));
        return launch(next);
    }

    /** Idles the main looper until the condition holds: replies arrive on background threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether Glide has loaded the image view's picture (a failed or pending load is not shown). */
    protected static boolean shown(View imageView) {
        Object request = imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete();
    }

    protected static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
