/*
 * Shows a full-screen overlay that hosts a ReminderFragment for the module named in the launching
 * intent, and closes when the overlay image is tapped.
 */
package air.ltm.Ireadarabic.reminder

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.os.Bundle
import app.filter.ReminderFragment
import app.layout.ImageOverlayBinding

class ReminderActivity : BaseActivity() {
    private lateinit var binding: ImageOverlayBinding

    companion object {
        const val NONE = 0
    }

    private var moduleName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScreenOrientation()
        revertShowCustomUI()
        showLightStatusBar()

        binding = ImageOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        // When the intent has no "module" extra, calling toString on the null result stores the
        // text "null" rather than an empty string.
        moduleName = (intent.getStringExtra("module") as String?).toString()

        binding.image.setOnClickListener {
            finish()
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        val myFragment =
                ReminderFragment.newInstance(moduleName, "")
        // The fragment gets the module name and an empty second argument, and is tagged so the
        // fragment manager can find it again.
        fragmentTransaction.replace(R.id.fragment_container, myFragment, "ReminderFragment")
        fragmentTransaction.commit()

    }
}
