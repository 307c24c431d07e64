/*
 * Tests the grade and class change screen. open signs in, clears the starts, builds
 * ChangeGradeClassesActivity and waits for the school's grades. choose picks a row from a spinner
 * by opening its drop-down and tapping a row in the popup's list. The second test picks grade,
 * teacher and class, submits, reads the confirmation sheet, then signs in again to see the ids the
 * server kept.
 */
package air.ltm.Ireadarabic.auth.change_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.base.BaseActivity;

import androidx.fragment.app.Fragment;

import com.rey.material.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The grade and class change: the school's grades come from the server, which keeps the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeGradeClassesActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    private static ChangeGradeClassesActivity open() {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        ChangeGradeClassesActivity screen = Robolectric.buildActivity(ChangeGradeClassesActivity.class).setup().get();
        // Gives the grades request time to fill the grade spinner.
        TestSession.run(2);
        return screen;
    }

    @Test
    public void theSchoolsGradesAreOffered() {
        ChangeGradeClassesActivity screen = open();
        Spinner grades = screen.findViewById(R.id.gradeSpinner);
        // The signed-in student's school offers two grades, and the first row is the one picked
        // later.
        assertEquals(2, grades.getAdapter().getCount());
        assertEquals("الصف الثاني", ((TextView) grades.getAdapter().getView(0, null, grades)).getText().toString());
    }

    @Test
    public void theChosenGradeAndClassAreKeptByTheServer() {
        ChangeGradeClassesActivity screen = open();
        // Grade, teacher and class are chosen one after another, each drop-down closing before the
        // next is opened.
        choose(screen, R.id.gradeSpinner, 0);
        choose(screen, R.id.teacherSpinner, 0);
        choose(screen, R.id.classSpinner, 0);
        assertEquals("الصف الثاني", ((TextView) screen.findViewById(R.id.gradeTextView)).getText().toString());
        screen.findViewById(R.id.submitButton).performClick();
        TestSession.run(3);
        // The confirmation appears in the sheet tagged GeneralMessageFragment, whose profile_name
        // view holds the message.
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        assertEquals(screen.getString(R.string.updateClassSubmitted),
                ((TextView) sheet.requireView().findViewById(R.id.profile_name)).getText().toString());
        // Signing in again brings the grade and class the server kept.
        BaseActivity again = (BaseActivity) TestSession.signIn("omar", "omar123");
        // "2" and "11" are the grade and class ids the server stored for the first rows chosen.
        assertEquals("2", again.getUserInfo().getGrade_id());
        assertEquals("11", again.getUserInfo().getClass_id());
    }

    /** Opens the spinner's drop-down with a tap and taps the row at the position in its list. */
    private static void choose(ChangeGradeClassesActivity screen, int spinner, int position) {
        screen.findViewById(spinner).performClick();
        TestSession.run(0.2);
        // The drop-down is the newest popup window the shadow application has seen.
        PopupWindow dropDown = Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(dropDown.isShowing());
        ((ListView) dropDown.getContentView()).getChildAt(position).performClick();
        TestSession.run(0.2);
        // The short run lets the popup close after the tap, which the assertion checks.
        assertFalse(dropDown.isShowing());
    }
}
