package app.certificates

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.CertificatePrevActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateItem
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assignment.LoadMoreAdapter
import multitype.ViewHolder

/**
 * The student's certificates, one row each with its title and date; a tap shows the certificate.
 * While a page loads, the last row is the loading row (view type 0).
 */
class CertificateAdapter(context: BaseActivity, list: ArrayList<CertificateItem>?, token: String?, clazz: Class<*>) :
    LoadMoreAdapter(context, list as ArrayList<Any?>?, token ?: "", clazz), View.OnClickListener {

    /** Shows the loading row at the end of the list. */
    fun addLoading() = addNewItem()

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        if (loading && position == itemCount - 1) 0 else itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.view_loading else R.layout.certificate_item
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) return
        val item = items?.get(position) as CertificateItem? ?: return
        holder.itemView.findViewById<TextView>(R.id.certificate_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.certificate_date).text = item.created_at
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val item = view.tag as CertificateItem
        context.startActivity(Intent(context, CertificatePrevActivity::class.java).putExtra("CERTIFICATE_URL", item.file))
    }
}
