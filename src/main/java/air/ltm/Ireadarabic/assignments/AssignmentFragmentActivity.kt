/*
 * Shows the assignment tabs screen. onCreate inflates the view-binding layout and sets up the
 * toolbar with a back button and the my_task title. It then creates a TabsFragment, passes it the
 * same title under the "title" argument key, and hands it to replaceFragment.
 */
package air.ltm.Ireadarabic.assignments

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.LibAssignmentBtabFragmentBinding
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.assignment.TabsFragment
import androidx.core.os.bundleOf

class AssignmentFragmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LibAssignmentBtabFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        setToolbarBackBtn(true)
        setToolbarTitle(resources.getString(R.string.my_task))
        val assignmentTabsFragment: Fragment = TabsFragment()
        val title = resources.getString(R.string.my_task)
        assignmentTabsFragment.setArguments(bundleOf("title" to title))
        this.replaceFragment(assignmentTabsFragment)
    }
}
