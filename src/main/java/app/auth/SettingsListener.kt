/*
 * Mirrors a Firebase flag into preferences and into the screen. Each change of the node is saved
 * under SHOW_REGISTER_BTN, then applied to the button only while the fragment is attached.
 */
package app.auth

import air.ltm.Ireadarabic.entities.firebaseModels.FireBaseSettings
import android.view.View
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** Listens to the Firebase "settings" node for the login screen and shows or hides its register button. */
class SettingsListener(val fragment: LoginFragment) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // A node that is missing or has no showRegister returns here, leaving the saved flag and
        // the button unchanged.
        val showRegister = snapshot.getValue(FireBaseSettings::class.java)?.showRegister ?: return
        val show = showRegister.showRegister()
        fragment.mContext.appPreferences.putBoolean("SHOW_REGISTER_BTN", show)
        if (fragment.isAdded) {
            fragment.registerButton.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * A cancelled listen only logs its error; the button keeps its last state.
     */
    override fun onCancelled(error: DatabaseError) {
        error.toException().printStackTrace()
    }
}
