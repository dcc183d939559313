package com.evvemex.evvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.always.library.Http.OkHttpUtils;
import com.evvemex.backend.BackendServer;
import com.evvemex.evvemex.activitys.MainActivity;
import com.evvemex.evvemex.activitys.StartActivity;
import com.evvemex.evvemex.bean.Login_bean;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.SharedUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/**
 * Runs the app from its launcher activity against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final BackendServer backend;

    static {
        try {
            backend = new BackendServer("127.0.0.1", 0, "1.0.0", "http://127.0.0.1/evvemex.apk");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // read once by Constant, which the app loads later
        System.setProperty("evvemex.backend", backend.url());
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected Application app;
    /** The app's HTTP client; tests that add to it keep its dispatcher. */
    protected OkHttpClient client;

    @Before
    public void resetAppState() {
        app = RuntimeEnvironment.getApplication();
        Constant.Token = "";
        Constant.DataBean = null;
        Constant.hasGotToken = false;
        MainActivity.mainActivity = null;
        EventBus.getDefault().removeAllStickyEvents();
        client = new OkHttpClient();
        OkHttpUtils.initClient(client);
    }

    @After
    public void destroyActivities() {
        // answers still on their way reach their screens now, not a later test
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }

    /**
     * A signed-in user with this nickname, stored as the login screen stores it.
     */
    protected String signIn(String openid, String nickname) {
        String token = backend.login(openid, nickname, "");
        SharedUtils.init(app, "pxb");
        SharedUtils.put("token", token);
        Login_bean.DataBean.UserInfoBean user = new Login_bean.DataBean.UserInfoBean();
        user.setNickname(nickname);
        SharedUtils.putBean(app, Constant.SHARE_OBJECT_KEY, user, Constant.SHARE_FILE_NAME);
        return token;
    }

    /**
     * Starts the app at its launcher activity, lets the splash fade end and opens the screen it
     * chose.
     */
    protected <T extends Activity> T launch(Class<T> expected) {
        start(StartActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return next(expected);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /**
     * Opens the activity the app asked for last, checking it is the expected one.
     */
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /**
     * Waits for the app to ask for an activity in the background, then opens it as next() does.
     */
    protected <T extends Activity> T opened(Class<T> expected) {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(expected);
    }

    /**
     * Runs the main looper until the condition holds (background answers reach it), 5 s at most.
     */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("condition not met in 5 s");
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of every TextView under the view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
