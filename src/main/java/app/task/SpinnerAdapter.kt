package app.task

import air.ltm.Ireadarabic.entities.models.userinfo.Classes
import air.ltm.Ireadarabic.entities.models.userinfo.Grade
import air.ltm.Ireadarabic.entities.models.userinfo.Teachers
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Shows a list of classes (kind 1), teachers (kind 2) or grades (kind 3) in a spinner by their
 * names; the layout's root is the TextView that shows a name.
 */
class SpinnerAdapter(context: Context, resource: Int, items: List<Any?>?, val kind: Int) :
    ArrayAdapter<Any?>(context, resource, items ?: ArrayList<Any?>()) {

    private fun label(position: Int): String? = when (val item = getItem(position)) {
        is Classes -> item.class_name
        is Teachers -> item.teacher_name
        is Grade -> item.grade_name
        else -> item?.toString()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as? TextView)?.text = label(position)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        (view as? TextView)?.text = label(position)
        return view
    }
}
