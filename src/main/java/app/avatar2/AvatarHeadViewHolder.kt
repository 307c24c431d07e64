/*
 * Holds the thumbnail image view that ImageAdapter fills with a student's avatar head when it runs
 * in mode 0.
 */
package app.avatar2

import air.ltm.Ireadarabic.R

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class AvatarHeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val avatarImage: ImageView = view.findViewById(R.id.thumbnailImage)

}
