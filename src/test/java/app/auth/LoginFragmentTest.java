package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity;
import air.ltm.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in: a student of the server's data signs in; a wrong password shows the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(8765, null);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void studentSignsInAndIsSentOnAsHerAccountSays() {
        Activity screen = signIn("sara", "sara123");
        // sara's account has a level exam to take, so the sign-in sends her to it first.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LevelExamPrevActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.errorTextView).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        Activity screen = signIn("sara", "wrong");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorTextView).getVisibility());
    }

    private static Activity signIn(String user, String password) {
        return TestSession.signIn(user, password);
    }
}
