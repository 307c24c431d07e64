package air.ltm.Ireadarabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.server.StubServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.android.volley.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared by the tests: lets the program run (Volley answers on its own threads) and signs a student in. */
public final class TestSession {
    /** The request queue of the test before: its threads outlive that test's application. */
    private static RequestQueue previous;

    private TestSession() {
    }

    /** Runs the main looper for about the given seconds, giving the network threads time to answer. */
    public static void run(double seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the program as a returning user and signs in through the sign-in form; returns that screen. The splash
     * stores the server's app settings that the screens read. AppPreferences keeps its first instance for the
     * process: each test starts from its own application's preferences.
     */
    public static Activity signIn(String user, String password) {
        RequestQueue queue = MyApplication.getInstance().requestQueue;
        if (previous != null && previous != queue) {
            previous.cancelAll(request -> true);
            previous.stop();
        }
        // The screens set the process's default locale from the language; each test starts from the JVM's own.
        Locale.setDefault(new Locale(System.getProperty("user.language"), System.getProperty("user.country", "")));
        AppPreferences.instance = null;
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_on_boarding_viewed", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        started();
        Activity screen = Robolectric.buildActivity(AuthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.usernameInput)).setText(user);
        ((TextView) screen.findViewById(R.id.passwordInput)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        run(3);
        previous = MyApplication.getInstance().requestQueue;
        return screen;
    }

    /** The last activity started so far; all are taken off the record. */
    public static Intent lastStarted() {
        List<Intent> all = started();
        return all.get(all.size() - 1);
    }

    /** The activities started so far, first started first; each is taken off the record. */
    public static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        for (Intent in; (in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            all.add(0, in);
        }
        return all;
    }

    /**
     * The server stand-in for one test (a JUnit rule): started on the sample data before the test, closed after it.
     * Each test JVM that runs beside others (surefire's fork number, -Dfork) has its own port from -Dserver.port
     * (8765) on, and the app's base-URL setting (and the realtime database's URL) points at it.
     */
    public static final class Server extends ExternalResource {
        private StubServer running;

        @Override
        protected void before() throws IOException {
            // The preferences wrapper is a singleton: each test starts from the fresh preferences of its own application.
            AppPreferences.instance = null;
            // So does the event bus: a screen an earlier test left open would still answer this test's events.
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            start(null);
        }

        @Override
        protected void after() {
            close();
        }

        /** Starts the server again on the data file (null: the sample data). */
        public void start(String dataFile) throws IOException {
            close();
            running = StubServer.start(Integer.getInteger("server.port", 8765) + Integer.getInteger("fork", 1) - 1, dataFile);
            RuntimeEnvironment.getApplication().getSharedPreferences("IRA", 0).edit()
                    .putString("base_url", running.baseUrl()).commit();
            System.setProperty("firebase.database.url", running.baseUrl() + "firebase");
        }

        /** Starts the server again on this data (the JSON of a data file), written to a file of its own. */
        public void startWith(String data) throws IOException {
            Path file = Files.createTempFile("server", ".json");
            file.toFile().deleteOnExit();
            Files.write(file, data.getBytes(StandardCharsets.UTF_8));
            start(file.toString());
        }

        /** Stops the server, as when it can't be reached. */
        public void close() {
            if (running != null) running.close();
            running = null;
        }

        public String baseUrl() {
            return running.baseUrl();
        }

        public String otp(String student) {
            return running.otp(student);
        }

        /** Sends a request as the app would, with the student's token; returns the answer (a failed status throws). */
        public String call(String method, String path, String token) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }
}
