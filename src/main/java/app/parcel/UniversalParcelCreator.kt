/*
 * Rebuilds one of several types from a Parcel, choosing the type by the integer kind given at
 * construction. createFromParcel reads fields in a fixed order for each kind, and newArray returns
 * a typed array of nulls for the same kind. Any kind that is not matched explicitly falls through
 * to building a chart Entry. A creator only works if its kind matches what was written to the
 * parcel, because the bytes carry no type tag of their own.
 */
package app.parcel

import air.ltm.Ireadarabic.mylevel.BookPreviewEventBus
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.saved_books.RefreshFavoriteBooksEventBusObject
import air.ltm.Ireadarabic.settings.delete_account.DeleteAccountEventBus
import air.ltm.Ireadarabic.stories.common.StoriesActions
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import android.content.Intent
import android.content.IntentSender
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import carbon.animation.AnimatedColorStateList
import com.auth0.android.jwt.JWT
import com.github.mikephil.charting.data.Entry

/**
 * The single kind drives both methods, so one instance always creates and allocates arrays for the
 * same type.
 */
class UniversalParcelCreator(val kind: Int): Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            1 -> {
                ActivityResult.CREATOR.createFromParcel(parcel)
            }

            2 -> {
                // The fields are read as sender, fill-in intent, mask and values, and this must be
                // the order they were written in. setFlags takes values first, then the mask.
                val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader) as IntentSender
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()
            }

            13 -> {
                val listenerState = BookPreviewEventBus(0)
                // The flag is stored as a byte, and any nonzero byte counts as true. For example,
                // a byte of 2 gives enabled = true.
                listenerState.enabled = parcel.readByte().toInt() != 0
                listenerState.value = parcel.readInt()
                listenerState
            }

            14 -> {
                val listenerState = GeneralEventBusObject(0, 0)
                listenerState.enabled = parcel.readByte().toInt() != 0
                listenerState.value = parcel.readInt()
                listenerState
            }

            22 -> {
                RefreshFavoriteBooksEventBusObject(parcel.readInt())
            }

            23 -> {
                // A null string in the parcel makes the !! throw a NullPointerException instead of
                // building a JWT.
                JWT(parcel.readString()!!)
            }

            24 -> {
                val listenerState = DeleteAccountEventBus(0)
                listenerState.value = parcel.readInt()
                listenerState
            }

            25 -> {
                val listenerState = ParcelImpl.CREATOR.createFromParcel(parcel)
                listenerState
            }

            26 -> {
                val listenerState = StoriesActions(parcel.readInt(), parcel.readString())
                listenerState
            }

            27 -> {
                // The layout is a count, then that many int arrays, then one colors array. A count
                // of 2 means two createIntArray calls for the states before the colors are read.
                val size = parcel.readInt()
                val states = arrayOfNulls<IntArray>(size)
                for (i in 0 until size) {
                    states[i] = parcel.createIntArray()
                }
                val colors = parcel.createIntArray()
                AnimatedColorStateList(states, colors)
            }

            28 -> {
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                // The layout is two strings, the story count, each story in turn, and then the
                // number last. The constructor still takes the number first.
                val storyCount = parcel.readInt()
                val stories = ArrayList<MiStoryModel>(storyCount)
                for (index in 0 until storyCount) {
                    stories.add(MiStoryModel.CREATOR.createFromParcel(parcel))
                }
                val number = parcel.readInt()
                MiUserStoryModel(number, firstText, secondText, stories)
            }

            else -> {
                // This branch handles every kind not listed above, such as 3 or 15. It reads two
                // floats, then the flag.
                val x = parcel.readFloat()
                val y = parcel.readFloat()
                // The entry's data parcelable is present only when the flag int is 1. Any other
                // flag leaves it unset, and nothing more is read.
                val data = if (parcel.readInt() == 1) parcel.readParcelable<Parcelable>(Any::class.java.classLoader) else null
                Entry(x, y, data)
            }
        }
    }

    /**
     * The kinds mirror createFromParcel, so unmatched kinds get an Entry array here too.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            1 -> arrayOfNulls<ActivityResult>(size)
            2 -> arrayOfNulls<IntentSenderRequest>(size)
            13 -> arrayOfNulls<BookPreviewEventBus>(size)
            14 -> arrayOfNulls<GeneralEventBusObject>(size)
            22 -> arrayOfNulls<RefreshFavoriteBooksEventBusObject>(size)
            23 -> arrayOfNulls<JWT>(size)
            24 -> arrayOfNulls<DeleteAccountEventBus>(size)
            25 -> arrayOfNulls<ParcelImpl>(size)
            26 -> arrayOfNulls<StoriesActions>(size)
            27 -> arrayOfNulls<AnimatedColorStateList>(size)
            28 -> arrayOfNulls<MiUserStoryModel>(size)
            else -> arrayOfNulls<Entry>(size)
        } as Array<out Any?>
    }
}
