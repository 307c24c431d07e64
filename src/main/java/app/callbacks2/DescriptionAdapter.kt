/*
 * Lists a plan's description lines as text rows, coloured white when the owning plan card is
 * selected and in the primary colour otherwise.
 */
package app.callbacks2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DescriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var descriptions: List<PlanList.Description>? = null
    /**
     * One flag for the whole list, so every row shares the same colour.
     */
    var selected = false

    /**
     * The creator must assign both before the list binds or creates rows, or the access throws.
     */
    lateinit var context: Context
    lateinit var inflater: LayoutInflater


    override fun getItemCount(): Int {
        return descriptions?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val textHolder = holder as TextHolder

        // A null list or description entry sets null text, which shows an empty row.
        val description = descriptions?.get(position)?.description
        textHolder.text!!.setText(description)


        val context = context
        if (selected) {
            textHolder.text!!.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            textHolder.text!!.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_description, parent, false)
        val textHolder = TextHolder(inflate)
        textHolder.text = inflate.findViewById(R.id.description)
        return textHolder
    }

}
