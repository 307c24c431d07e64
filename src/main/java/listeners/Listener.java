/*
 * Callback interface that receives a ComponentActivity on each change notification.
 */
package listeners;

import androidx.activity.ComponentActivity;

public interface Listener {

    void onChanged(ComponentActivity activity);

}
