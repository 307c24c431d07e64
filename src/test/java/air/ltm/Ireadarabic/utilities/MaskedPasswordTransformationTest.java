/*
 * Puts the masking transformation on a plain field, types a seven-character password and checks
 * the masked view of it.
 */
package air.ltm.Ireadarabic.utilities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in screen's password field shows one '*' for each character typed. */
@RunWith(RobolectricTestRunner.class)
public class MaskedPasswordTransformationTest {

    @Test
    public void passwordFieldShowsOneStarPerCharacter() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setTransformationMethod(new MaskedPasswordTransformation());
        field.setText("secret7");
        CharSequence shown = field.getTransformationMethod().getTransformation(field.getText(), field);
        // The helper copies the masked view one char at a time through charAt, so the comparison
        // sees the stars and not the field's text.
        assertEquals("*******", repeat(shown));
        // subSequence still returns the real characters: indices 2 to 5 of "secret7" give "cre".
        assertEquals("cre", shown.subSequence(2, 5).toString());
    }

    private static String repeat(CharSequence shown) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < shown.length(); i++) {
            out.append(shown.charAt(i));
        }
        return out.toString();
    }
}
