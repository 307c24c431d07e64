/*
 * Renders inquiry messages on top of LoadMoreAdapter, which supplies items, loading, itemType,
 * token and context. View type 0 marks a loading row, and any other type is a card showing sender,
 * avatar, date, time and message text. Items come in through the constructor as a message list
 * cast to a list of Any?, and rows are read back by casting each entry to a message.
 */
package app.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.help.InquirersMessages
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.assignment.BindingViewHolder as BindingItemViewHolder
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import model.ImageRequest
import app.image.ImageRequestBuilder
import app.layout.FourTextIconBinding
import app.layout.RootOnlyBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class InquirersAdapter(
    context: BaseActivity,
    reportCard: ArrayList<InquirersMessages.Message>?,
    token: String,
    clazz: Class<*>
) : LoadMoreAdapter(context, reportCard as ArrayList<Any?>?, token, clazz), View.OnClickListener {



    /**
     * A null list and an empty list both count as zero rows.
     */
    override fun getItemCount(): Int = if (items != null && items!!.isNotEmpty()) {
        items!!.size
    } else 0

    override fun getItemViewType(position: Int): Int {
        // While loading, the last list entry is drawn as the loading row instead of a message. For
        // example, with 5 items and loading true, position 4 gets type 0.
        return if (loading && position == items!!.size - 1) {
            0
        } else itemType

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates a root-only layout for the loading row. Any other type inflates
        // item_set_card and checks each required child first, so a layout missing one fails here
        // with that view's resource name.
        val view: ViewBinding = if (viewType == 0) {
            RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_set_card, parent, false)
            val imageView: ImageView = requireChildView(itemView, R.id.imageView)
            val textB: CustomTextView = requireChildView(itemView, R.id.textB)
            // not bound, but the layout must contain it
            requireChildView<TextView>(itemView, R.id.inquirer_label)
            val textD: CustomTextView = requireChildView(itemView, R.id.textD)
            val textA: CustomTextView = requireChildView(itemView, R.id.textA)
            val textC: CustomTextView = requireChildView(itemView, R.id.textC)
            FourTextIconBinding(
                itemView as ConstraintLayout,
                imageView,
                textB,
                textD,
                textA,
                textC

            )


        }
        // Both row kinds share one holder class; onBindViewHolder tells them apart by view type,
        // not by holder class.
        return BindingItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as BindingViewHolder
        holder.position = position
        val viewBinding = holder.binding
        // Loading rows get no data bound.
        if (getItemViewType(position) != 0 && items != null) {
            val contact = items!![position] as InquirersMessages.Message?
            if (contact != null) {
                val df = (viewBinding as FourTextIconBinding)
                df.textB.text = contact.senderName
                // Load profile image from URL
                if(contact.receiverId=="0"){
                    if (contact.new_avatar_head!=null){
                        val headImage = contact.new_avatar_head
                        // The request pairs the head image with the value ImageRequestBuilder
                        // builds from the session token, and DiskCacheStrategy.ALL lets Glide keep
                        // the image on disk.
                        val builder = ImageRequestBuilder()
                        builder.setToken(token)
                        val cacheKey = builder.build()
                        val headRequest = ImageRequest(headImage, cacheKey)

                        Glide.with(context).load(headRequest).thumbnail(1f).placeholder(
                            R.drawable.editor_icon
                        ).diskCacheStrategy(DiskCacheStrategy.ALL).into(df.imageView)
                    } else {
                        // Clearing cancels any pending Glide load on this recycled view, so an
                        // earlier row's avatar cannot land after the blank is set.
                        Glide.with(context).clear(df.imageView)
                        df.imageView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.avatar_blank))
                    }
                }else{
                    df.imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.avatar_blank))
                }


                var dateTitle = ""
                // messageAdditionTs holds seconds since the epoch as a string, multiplied by 1000
                // for Date's milliseconds. For example, "1700000000" becomes 1700000000000 ms. A
                // non-numeric string makes toLong throw.
                if (!contact.messageAdditionTs
                        .isNullOrEmpty()
                ) {
                    val localDate = Date()
                    localDate.time =
                        contact.messageAdditionTs.toLong() * 1000
                    // Locale.ENGLISH keeps the digits and month formatting in English whatever the
                    // device locale; the time zone is the device default.
                    val dateFormat = SimpleDateFormat(
                        "dd/MM/yyyy", Locale.ENGLISH
                    )
                    dateTitle = dateFormat
                        .format(localDate)
                }
                df.textA.text =
                    dateTitle
                dateTitle = ""
                if (!contact.messageAdditionTs
                        .isNullOrEmpty()
                ) {
                    val localDate = Date()
                    localDate.time =
                        contact.messageAdditionTs.toLong() * 1000
                    // hh is the 12-hour clock and aa the AM/PM marker, for example 02:05 PM.
                    val dateFormat = SimpleDateFormat(
                        "hh:mm aa", Locale.ENGLISH
                    )
                    dateTitle = dateFormat
                        .format(localDate)
                }
                df.textD.text = dateTitle
                df.textC.text = contact.messageText

            }
        }
    }

    override fun onClick(v: View) {}

    /**
     * Finds a required child view or fails with the id that is missing.
     */
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}
