/*
 * Hosts an assignment list for one folder beneath a toolbar titled with the assignments string.
 * onCreate binds the layout by hand, checking each required view, then reads assignment_key,
 * folder_id and folder_name from the intent. The folder name goes into the title text. The key and
 * id are handed to an AssignmentListFragment as its arguments bundle.
 */
package air.ltm.Ireadarabic.notifications

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.assignment.AssignmentListFragment
import app.layout.CoordinatorTextBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import carbon.widget.FrameLayout

class FolderAssignmentActivity : BaseActivity() {

    private lateinit var binding: CoordinatorTextBinding
    private var assignmentKey: String = ""
    private var folderId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_folder_assignment, null, false)
        // Every view of the layout is required; the first missing one is reported
        if (ViewBindings.findChildViewById(view, R.id.folder_back_icon) as ImageView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.folder_back_icon)
            )
        }
        val titleText = ViewBindings.findChildViewById(view, R.id.folder_title_text) as CustomTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.folder_title_text)
            )
        if (ViewBindings.findChildViewById(view, R.id.fragment_container_view) as FrameLayout? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container_view)
            )
        }
        val contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout_main) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content_layout_main)
            )
        binding = CoordinatorTextBinding(view as CoordinatorLayout, titleText, contentLayout)
        setContentView(binding.root)

        checkScreenOrientation()
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(resources.getString(R.string.assignments))
        setToolbarBackBtn(true)
        // Shown before the extras are checked, so the content area is visible even when the method
        // returns early.
        binding.contentLayout.visibility = View.VISIBLE
        val extraData = intent.getStringExtra("assignment_key")
        // A missing or empty assignment key stops setup here: the folder title is left unset and
        // no list fragment is added.
        if (extraData.isNullOrEmpty()) {
            return
        }
        assignmentKey = intent.getStringExtra("assignment_key").toString()
        folderId = intent.getStringExtra("folder_id").toString()

        val folderName = intent.getStringExtra("folder_name").toString()
        binding.titleText.text = folderName

        // Only on a fresh start; after recreation the fragment manager restores the fragment it
        // already holds, along with its arguments, so adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val fragment = AssignmentListFragment()
            fragment.arguments = Bundle().apply {
                putString("assignment_key", assignmentKey)
                putString("folder_id", folderId)
            }
            add(
                R.id.fragment_container_view,
                fragment,
                "AssignmentTabFragment"
            )
        }
    }
}
