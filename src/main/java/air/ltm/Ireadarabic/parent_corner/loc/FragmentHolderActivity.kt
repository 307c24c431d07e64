/*
 * Hosts a single fragment chosen from the launching intent. When the SRC extra equals
 * CertificateListFragment's simple class name, it shows the full certificate list; otherwise it
 * shows the LOC report for the STUDENT, START_DATE and END_DATE extras. Back presses go through
 * the activity's back dispatcher to a callback that is registered at the end of onCreate.
 */
package air.ltm.Ireadarabic.parent_corner.loc

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.os.Bundle
import app.streak.ui.ActivityBackPressedCallback
import app.certificates.CertificateListFragment
import databinding.ActivityFragmentHolderBinding
import app.report.StudentLocFragment

class FragmentHolderActivity : BaseActivity() {

    private val backPressedCallback = ActivityBackPressedCallback(5, this)

    /**
     * These fields start empty but are overwritten with getStringExtra results, which are null for
     * absent extras.
     */
    private var student: String? = ""
    private var startDate: String? = ""
    private var endDate: String? = ""

    /**
     * Forwards the back key to the dispatcher so the callback registered in onCreate handles it.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyPaddingBottom()

        setToolbar()
        setToolbarBackBtn(true)

        // The match is on the exact simple-name string, so any other value, or no value, falls
        // into the report branch.
        if (intent.getStringExtra("SRC") == CertificateListFragment::class.java.simpleName) {
            setToolbarTitle(resources.getString(R.string.certificates))
            replaceFragment(CertificateListFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("ARG_ISALL", true)
                arguments = bundle
            }, "CertificateListFragment")

        } else {

            setToolbarTitle(resources.getString(R.string.loc_report))

            student = intent.getStringExtra("STUDENT")
            startDate = intent.getStringExtra("START_DATE")
            endDate = intent.getStringExtra("END_DATE")

            // Without a start date no fragment is added and the holder stays empty. With one,
            // student and end date are force-unwrapped, so their extras must also be present or a
            // NullPointerException is thrown.
            if (!startDate.isNullOrEmpty()) {
                replaceFragment(StudentLocFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("student", student!!)
                    bundle.putBoolean("ARG_ISALL", true)
                    bundle.putString("startDate", this@FragmentHolderActivity.startDate!!)
                    bundle.putString("endDate", this@FragmentHolderActivity.endDate!!)
                    arguments = bundle
                }, "StudentLocReportFragment")
            }
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
