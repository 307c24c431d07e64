/*
 * Drives the app by hand under Robolectric. start() clears the output folder, starts the server
 * and seeds preferences, then opens a first activity and calls follow(). follow() advances the
 * main looper in 100 ms steps and passes each newly started intent to launch(). Built activities
 * are kept in stack, and the last unfinished entry is treated as the top screen. launch() pauses
 * and stops that top before building the next one, and settle() closes finished activities and
 * restarts whichever one comes back to the top; stopped records the activities waiting for that
 * restart. Every opened screen and every press is written out by dump(), numbered through shots.
 */
package air.ltm.Ireadarabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import air.ltm.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Starts the program (not a test: its name keeps it out of the normal run; see README "Start the program").
 * Opens the manifest's launcher activity, or -Dactivity with -Dextras, under the manifest's Application class
 * with the server stand-in running, follows the activities it starts for -Dwait seconds, and writes each screen
 * (its view tree as text and a PNG) to -Dout. -Dsignin=name:password fills the sign-in form when one shows;
 * -Dclick=name,name then presses, one after another, the shown view with that id name or text (a showing dialog's first),
 * as a person would; scroll:name scrolls that view to its end.
 */
@RunWith(StartProgram.Runner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StartProgram {
    /**
     * The class is named as a string and loaded reflectively, so this file compiles and runs even
     * when that class is absent.
     */
    static final String APP = "air.ltm.Ireadarabic.MyApplication";

    /** Runs under the manifest's Application class, or android.app.Application while that is not in the build. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Binding GlobalConfigProvider to config() makes that Config the default for every test
         * this runner executes.
         */
        public Runner(Class<?> test) throws InitializationError {
            super(test, defaultInjector().bind(GlobalConfigProvider.class, Runner::config).build());
        }

        static Config config() {
            Class<? extends Application> app = Application.class;
            try {
                // Passing false loads the class without running its static initializers;
                // asSubclass checks that it extends Application.
                app = Class.forName(APP, false, Runner.class.getClassLoader()).asSubclass(Application.class);
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + APP + " is not in the build; fell back to android.app.Application");
            }
            // The default qualifiers give a screen 360 by 640 dp at xhdpi, a density factor of 2,
            // which is 720 by 1280 pixels.
            return new Config.Builder().setApplication(app)
                    .setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi")).build();
        }
    }

    /**
     * Controllers in the order they were opened; only settle() removes an entry, and only once its
     * activity is finishing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * A set, so launch() pauses and stops a given activity at most once until settle() restarts
     * it.
     */
    private final Set<Activity> stopped = new HashSet<>();
    private File out;
    /**
     * Numbers each dump, so files sort in the order they happened: 01-..., 02-..., and so on. It
     * is shared by launch() and the click loop.
     */
    private int shots;
    /**
     * Once true, signIn() never fills the form again.
     */
    private boolean signedIn;
    /**
     * For each VideoView, the number of follow() ticks it has been seen in the START state.
     */
    private final Map<VideoView, Integer> playing = new HashMap<>();

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("out", "../run-out"));
        out.mkdirs();
        // Only files from earlier runs are removed: names with two digits and a dash, such as
        // "03-MainActivity.png", and files named screen.*.
        for (File f : out.listFiles()) if (f.getName().matches("\\d\\d-.*|screen\\..*")) f.delete();
        int port = Integer.getInteger("port", 8765);
        // try-with-resources keeps the server open until the final dump is written.
        try (StubServer server = StubServer.start(port, System.getProperty("data"))) {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("start: application " + app.getClass().getName() + ", server " + server.baseUrl());
            // Any port other than the default is written into the app's preferences file as
            // base_url and into the Firebase database URL property. commit() writes synchronously,
            // so the first activity reads the new values.
            if (port != 8765) {
                app.getSharedPreferences("IRA", 0).edit().putString("base_url", server.baseUrl()).commit();
                System.setProperty("firebase.database.url", server.baseUrl() + "firebase");
            }
            if (System.getProperty("language") != null) {
                // The language the student chose in the settings (Arabic until one is chosen).
                app.getSharedPreferences("IRA", 0).edit().putString("language", System.getProperty("language")).commit();
            }
            if (System.getProperty("signin") != null) {
                // A student who signs in has seen the onboarding once: the splash leads to the sign-in form.
                app.getSharedPreferences("IRA", 0).edit().putBoolean("is_on_boarding_viewed", true).commit();
            }
            String activity = System.getProperty("activity");
            // When -Dsignin is set, the launcher runs first even if -Dactivity is also given, so
            // the requested activity opens after signing in.
            if (activity == null || System.getProperty("signin") != null) {
                Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // load() returns null when the launcher class cannot be loaded; a plain Activity
                // takes its place so the run can go on.
                if (load(launcher.getComponent().getClassName()) == null) {
                    System.out.println("start: " + launcher.getComponent().getClassName()
                            + " is not in the build; fell back to android.app.Activity");
                    launcher.setClass(app, Activity.class);
                }
                launch(launcher);
                follow();
                // After the whole wait the form never appeared, so signIn() never set the flag.
                if (System.getProperty("signin") != null && !signedIn) {
                    System.out.println("start: no sign-in form showed");
                }
            }
            if (activity != null) {
                // A leading dot is resolved against the package, so ".activities.SplashActivity"
                // becomes the package name followed by that text.
                String name = activity.startsWith(".") ? app.getPackageName() + activity : activity;
                launch(new Intent().setClassName(app, name).putExtras(extras()));
                follow();
            }
            // With no -Dclick, split gives one empty name, which is skipped, as is every name once
            // no activity is open.
            for (String name : System.getProperty("click", "").split(",")) {
                if (name.isEmpty() || top() == null) continue;
                // scroll:NAME scrolls that shown view to its end, as a person's swipe does.
                boolean scroll = name.startsWith("scroll:");
                // Seven is the length of "scroll:".
                if (scroll) name = name.substring(7);
                // A showing dialog is searched first because it lies over the activity's window.
                Dialog dialog = ShadowDialog.getLatestDialog();
                View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), name) : null;
                if (v == null) v = find(top().get().getWindow().getDecorView(), name);
                while (!scroll && v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                System.out.println("start: " + (v == null ? "nothing to press: " : scroll ? "scrolling " : "clicking ") + name);
                if (v == null) continue;
                // The scroll target is the content height minus the view height plus the vertical
                // padding. A 2000 px child in a 640 px view with no padding scrolls to 1360, which
                // brings the end of the content into view.
                if (scroll) v.scrollTo(0, ((ViewGroup) v).getChildAt(0).getHeight() - v.getHeight() + v.getPaddingTop() + v.getPaddingBottom());
                else v.performClick();
                // Running follow() first lets the press's work and any activities it starts happen
                // before the dump.
                follow();
                dump(top().get(), String.format(java.util.Locale.ROOT, "%02d-%s", ++shots, top().get().getClass().getSimpleName()));
            }
            // The last state is always written as "screen", which is removed at the start of the
            // next run.
            if (top() != null) dump(top().get(), "screen");
        }
    }

    /** Lets the program run for -Dwait seconds (default 5), opening each activity it starts. */
    private void follow() throws Exception {
        // -Dwait is counted in 100 ms ticks, so the default 5 gives 50 ticks. The real sleep gives
        // threads outside the looper wall-clock time before each looper step runs.
        for (int i = 0; i < Long.getLong("wait", 5) * 10; i++) {
            try {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            List<Intent> started = new ArrayList<>();
            Application app = RuntimeEnvironment.getApplication();
            // getNextStartedActivity hands back the most recently started intent first, so
            // inserting each one at index 0 restores start order and the last one started ends on
            // top.
            for (Intent in; (in = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, in);
            for (Intent in : started) launch(in);
            // Settling after the launches removes activities that finished themselves during this
            // tick and resumes the one beneath.
            settle();
            endVideos(top() == null ? null : top().get().getWindow().getDecorView());
            // This is tried on every tick because the sign-in form may appear at any point.
            signIn();
        }
    }

    /** Robolectric plays no media: a video playing on the top screen reaches its end after two seconds. */
    private void endVideos(View view) {
        // merge counts ticks only while the view is in START. Firing when the count equals exactly
        // 20 (20 ticks of 100 ms is 2 s) makes each view complete once, and only if it has a
        // completion listener.
        if (view instanceof VideoView && shadowOf((VideoView) view).getCurrentVideoState() == ShadowVideoView.START
                && playing.merge((VideoView) view, 1, Integer::sum) == 20 && shadowOf((VideoView) view).getOnCompletionListener() != null) {
            System.out.println("start: the video of " + top().get().getClass().getSimpleName() + " ends");
            shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    private void launch(Intent intent) throws Exception {
        // An intent without a component gives "", which load() cannot resolve, so the intent is
        // reported and skipped.
        Class<? extends Activity> cls = load(intent.getComponent() == null ? "" : intent.getComponent().getClassName());
        if (cls == null) {
            System.out.println("start: not opened (no activity class in the build): " + intent);
            return;
        }
        Bundle extras = intent.getExtras();
        String keys = extras == null ? "" : " " + String.join(",", extras.keySet());
        System.out.println("start: opening " + cls.getName() + keys);
        try {
            ActivityController<? extends Activity> top = top();
            // stopped.add is false for an activity that is already stopped, so it is not paused or
            // stopped a second time.
            if (top != null && stopped.add(top.get())) top.pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            // Running the looper's queued tasks lets work posted during creation show in the dump.
            shadowOf(Looper.getMainLooper()).idle();
            dump(c.get(), String.format(java.util.Locale.ROOT, "%02d-%s", ++shots, cls.getSimpleName()));
        } catch (RuntimeException e) {
            // If setup() throws, the controller is never added to stack, so the previous top stays
            // on top.
            e.printStackTrace();
        }
    }

    /** Closes the finished activities; the one that comes to the top again is resumed. */
    private void settle() {
        // Iterates over a copy because entries are removed during the loop.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            stack.remove(c);
            try {
                c.close();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        ActivityController<? extends Activity> top = top();
        // Only an activity that launch() stopped is restarted and resumed, so the top is never
        // resumed twice.
        if (top != null && stopped.remove(top.get())) top.restart().resume();
    }

    private ActivityController<? extends Activity> top() {
        // If every entry is finishing, the last one is still returned, so there is always
        // something to dump.
        for (int i = stack.size() - 1; i >= 0; i--) if (!stack.get(i).get().isFinishing()) return stack.get(i);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** With -Dsignin=name:password, fills and sends the sign-in form once it shows. */
    private void signIn() {
        // The limit of 2 keeps any colons in the password: "name:pa:ss" gives "name" and "pa:ss".
        String[] who = System.getProperty("signin", "").split(":", 2);
        // With no -Dsignin, split gives a single empty element, so the length check returns at
        // once.
        if (signedIn || who.length < 2 || top() == null) return;
        Activity a = top().get();
        // All three ids must resolve and be present in the top activity; otherwise the next tick
        // tries again.
        View user = view(a, "usernameInput"), password = view(a, "passwordInput"), button = view(a, "btnLogin");
        if (user == null || password == null || button == null) return;
        // The flag is set before the click, so the form is not filled again even if it stays on
        // screen.
        signedIn = true;
        System.out.println("start: signing in as " + who[0]);
        ((TextView) user).setText(who[0]);
        ((TextView) password).setText(who[1]);
        button.performClick();
    }

    /** The first shown view with this id name, or else with this text (-Dclick). */
    private static View find(View v, String name) {
        // isShown is false when this view or any ancestor is hidden or detached, so hidden
        // subtrees are skipped entirely.
        if (!v.isShown()) return null;
        // getIdentifier returns 0 for an unknown name. A match needs the view to have an id equal
        // to the resource id for that name.
        boolean named = v.getId() != View.NO_ID && v.getId() == v.getResources().getIdentifier(name, "id", v.getContext().getPackageName());
        // The match is depth-first in child order, so the first view in tree order wins. Text must
        // equal the name exactly.
        if (named || v instanceof TextView && name.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    private static View view(Activity a, String idName) {
        // Zero means no id resource has that name.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : a.findViewById(id);
    }

    private static Class<? extends Activity> load(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /** -Dextras=key=value,key:int=1,key:long=2,key:bool=true (plain keys give strings). */
    private static Bundle extras() {
        Bundle b = new Bundle();
        // Each item is split at its first '=', so a value may contain '=' but never a comma. An
        // item without '=' is skipped.
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            // "count:int=3" gives the key parts "count" and "int" and the value "3", which results
            // in putInt("count", 3).
            String[] key = kv.substring(0, eq).split(":");
            String value = kv.substring(eq + 1);
            switch (key.length > 1 ? key[1] : "") {
                case "int": b.putInt(key[0], Integer.parseInt(value)); break;
                case "long": b.putLong(key[0], Long.parseLong(value)); break;
                case "bool": b.putBoolean(key[0], Boolean.parseBoolean(value)); break;
                // A missing or unknown type, as in "x:float=1", stores the value as a string under
                // "x".
                default: b.putString(key[0], value);
            }
        }
        return b;
    }

    /** Writes NAME.txt (the view tree: class, id name, visibility, size, text) and NAME.png. */
    private void dump(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(a.getClass().getName() + (a.isFinishing() ? " (finishing)" : "") + "\n");
        tree(decor, "", text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog's tree follows under a "dialog:" line, but only while it is showing.
        if (dialog != null && dialog.isShowing()) tree(dialog.getWindow().getDecorView(), "", text.append("dialog:\n"));
        Files.writeString(new File(out, name + ".txt").toPath(), text);
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so no PNG is written for it.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("start: wrote " + new File(out, name).getCanonicalPath() + ".txt/.png");
    }

    private static void tree(View v, String indent, StringBuilder text) {
        text.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids that are not resource ids have no entry name and throw, so they are printed
                // in hex instead.
                text.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                text.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        int vis = v.getVisibility();
        text.append(vis == View.VISIBLE ? " visible " : vis == View.GONE ? " gone " : " invisible ")
                .append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) text.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof TextView && ((TextView) v).getHint() != null) text.append(" hint \"").append(((TextView) v).getHint()).append('"');
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            // When the drawable's source resource is known (a positive id), its entry name follows
            // "picture"; otherwise "picture" stands alone.
            int picture = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId(); // the resource it came from, if known
            text.append(" picture").append(picture > 0 ? " " + v.getResources().getResourceEntryName(picture) : "");
        }
        if (v.getContentDescription() != null) text.append(" word \"").append(v.getContentDescription()).append('"');
        text.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Each level of depth adds two spaces of indentation.
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ", text);
        }
    }
}
