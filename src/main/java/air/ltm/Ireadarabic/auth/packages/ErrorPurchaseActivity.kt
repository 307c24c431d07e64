/*
 * Shows a purchase error screen whose content depends on the "purchase_error_type" preference,
 * which must be stored before this activity starts. If that value is null or empty, the screen
 * sends the user to AuthActivity and closes itself. Two known error types each set the title text
 * and show an action button that closes the screen. The options menu offers logout, and a
 * back-press callback is registered once setup finishes.
 */
package air.ltm.Ireadarabic.auth.packages

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.streak.ui.ActivityBackPressedCallback
import app.layout.ButtonRowBinding

class ErrorPurchaseActivity : BaseActivity() {
    lateinit var binding: ButtonRowBinding
    private val backPressCallback = ActivityBackPressedCallback(11, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkScreenOrientation()
        binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle("")
        setToolbarBackBtn(true)
        val errorType = mContext.appPreferences.getString("purchase_error_type")
        if (errorType.isNullOrEmpty()) {
            navigateToAuth()
            // Returning here skips the back-press registration below, so this instance ends up
            // without that callback.
            return
        }

        if (errorType == "purchase_error_ios_user") {
            binding.titleText.text = resources.getString(R.string.error_purchase_ios_user_title)
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = resources.getString(R.string.dialog_okay)

            binding.actionButton.setOnClickListener {
                finish()
            }
        }else if (errorType == "purchase_error_has_payment_for_ user") {
            // If the stored user is missing, the text becomes "<message> (  ). ". A stored value
            // of "sam" gives "<message> ( sam ). ".
            val user: String = mContext.appPreferences.getString("PURCHASE_IS_FOR_USER") ?: ""
            val text: String = resources.getString(R.string.error_purchase_has_payment_for) + " ( " + user + " ). "
            binding.titleText.text = text

            // Unlike the iOS branch, this branch never sets the button label, so the button keeps
            // the label from the layout.
            binding.actionButton.visibility = View.VISIBLE

            binding.actionButton.setOnClickListener {
                finish()
            }
        }
        // Registering with this activity as the lifecycle owner ties the callback to the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    private var lastClickTime = 0L
    fun navigateToAuth() {
        // Calls within 1000 ms of the last accepted call are ignored. For example, a call at 5000
        // ms after one at 4500 ms has a difference of 500, so it returns here.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        val intent = Intent(mContext, AuthActivity::class.java)
        mContext.startActivity(intent)
        finish()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.logout_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_logout -> {
                // logout() is inherited from BaseActivity, and the item is still passed to super
                // afterwards.
                logout()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
