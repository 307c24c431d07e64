package app.resources

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of a colour resource, for this context's theme. */
fun Context.rColor(id: Int): Int = ContextCompat.getColor(this, id)
