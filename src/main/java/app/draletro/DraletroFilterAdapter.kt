package app.draletro

import air.ltm.Ireadarabic.entities.models.books.EDraletroFilters
import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter

class DraletroFilterAdapter(
    context: Context,
    mResource: Int,
    objects: List<*>?
) : ArrayAdapter<Any?>(context, mResource, objects as MutableList<Any?>) {

    init {
        LayoutInflater.from(context)
    }

    override fun getItem(position: Int): Any? {
        // Returns the category name, not the object. Elements that are not DraletroWeek, including
        // null, must be DraletroQuiz or the cast throws.
        return if (super.getItem(position) is EDraletroFilters.DraletroWeek) {
            (super.getItem(position) as EDraletroFilters.DraletroWeek).category_name
        } else {
            (super.getItem(position) as EDraletroFilters.DraletroQuiz).category_name
        }
    }
}
