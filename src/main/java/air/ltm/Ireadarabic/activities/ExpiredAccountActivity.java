/*
 * Declares an empty Activity that adds nothing to the platform's default behavior.
 */
package air.ltm.Ireadarabic.activities;

import android.app.Activity;

public class ExpiredAccountActivity extends Activity {
}
