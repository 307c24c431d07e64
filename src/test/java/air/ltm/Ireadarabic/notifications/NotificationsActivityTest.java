package air.ltm.Ireadarabic.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import air.ltm.Ireadarabic.TestSession;
import app.notifications.NotificationListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Notifications, from the main screen's item that counts the unread ones: the tabs list the student's notifications
 * from the server; opening one marks it read there; back marks them all read and the count goes.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    private static RecyclerView tab(NotificationsActivity screen, int index) {
        return ((NotificationListFragment) screen.getSupportFragmentManager().findFragmentByTag("f" + index)).binding.list;
    }

    /** The count the main screen's toolbar item shows, "" when it shows none. */
    public static String badge(MainActivity main, int item) {
        TextView count = main.findViewById(item).findViewById(R.id.menu_badge);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Taps the main screen's toolbar item and opens the screen it starts, with the intent it gives. */
    public static <T extends Activity> T openItem(MainActivity main, int item, Class<T> screen) {
        main.findViewById(item).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        TestSession.run(3);
        return opened;
    }

    @Test
    public void openingAnUnreadNotificationMarksItReadOnTheServer() {
        TestSession.signIn("sara", "sara123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.started().get(0)).setup().get();
        TestSession.run(3);
        // sara has three notifications, two of them unread.
        assertEquals("2", badge(main, R.id.menu_notifications));
        NotificationsActivity screen = openItem(main, R.id.menu_notifications, NotificationsActivity.class);
        assertEquals(3, tab(screen, 0).getAdapter().getItemCount());
        // The student taps the unread tab.
        ((TabLayout) screen.findViewById(R.id.btn_circle)).getTabAt(1).select();
        TestSession.run(1);
        RecyclerView unread = tab(screen, 1);
        assertEquals(2, unread.getAdapter().getItemCount());

        unread.getChildAt(0).performClick();
        TestSession.run(2);
        assertEquals(1, unread.getAdapter().getItemCount());

        // The server kept it: the screen opened again counts one unread.
        NotificationsActivity again = openItem(main, R.id.menu_notifications, NotificationsActivity.class);
        assertEquals(1, tab(again, 1).getAdapter().getItemCount());
        assertEquals(3, tab(again, 0).getAdapter().getItemCount());

        // Back hands the main screen its result, which marks all read: the item shows no count.
        again.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(main).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        TestSession.run(3);
        assertEquals("", badge(main, R.id.menu_notifications));
    }
}
