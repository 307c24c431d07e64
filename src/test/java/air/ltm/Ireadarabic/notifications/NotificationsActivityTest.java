package air.ltm.Ireadarabic.notifications;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import com.google.android.material.tabs.TabLayout;

import air.ltm.Ireadarabic.TestSession;
import app.notifications.NotificationListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notifications: the tabs list the student's notifications from the server; opening one marks it read there. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    private static RecyclerView tab(NotificationsActivity screen, int index) {
        return ((NotificationListFragment) screen.getSupportFragmentManager().findFragmentByTag("f" + index)).binding.list;
    }

    @Test
    public void openingAnUnreadNotificationMarksItReadOnTheServer() {
        TestSession.signIn("sara", "sara123");
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestSession.run(3);
        // sara has three notifications, two of them unread.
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
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestSession.run(3);
        assertEquals(1, tab(again, 1).getAdapter().getItemCount());
        assertEquals(3, tab(again, 0).getAdapter().getItemCount());
    }
}
