package air.ltm.Ireadarabic.auth.change_name;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.server.StubServer;

import com.rey.material.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grade and class change: the school's grades come from the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeGradeClassesActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The preferences of an earlier test's application are not this one's.
        AppPreferences.instance = null;
        server = StubServer.start(8765, null);
    }

    @After
    public void stopServer() {
        server.close();
    }

    private static ChangeGradeClassesActivity open() {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        ChangeGradeClassesActivity screen = Robolectric.buildActivity(ChangeGradeClassesActivity.class).setup().get();
        TestSession.run(2);
        return screen;
    }

    @Test
    public void theSchoolsGradesAreOffered() {
        ChangeGradeClassesActivity screen = open();
        Spinner grades = screen.findViewById(R.id.gradeSpinner);
        assertEquals(2, grades.getAdapter().getCount());
        assertEquals("الصف الثاني", ((TextView) grades.getAdapter().getView(0, null, grades)).getText().toString());
    }
}
