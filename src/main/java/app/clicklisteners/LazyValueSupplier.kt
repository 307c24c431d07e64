/*
 * Produces a value on demand from target, chosen by mode, and can be called as a plain () -> Any?
 * function as well as through ValueSupplier. Modes 0, 4 and 5 read a SearchRequestBody from a
 * fragment's arguments. Modes 1 and 3 return an activity's pdfRenderer. Modes 6 and 7 fetch a
 * StoryViewModel from an activity's store. Mode 2 reports the activity fully drawn and returns
 * null. Every other mode returns target itself as a View.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.pdf.PdfViewerActivity
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import android.view.View
import androidx.activity.ComponentActivity
import app.click.StoryViewsFragment
import app.contract.ValueSupplier
import app.search.SearchResultsFragment
import app.story.display.StoryViewModel
import app.task.MenuHolder
import app.search.SearchFilterResultFragment

class LazyValueSupplier(
    val mode: Int,
    val target: Any?
) : ValueSupplier, () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            5 -> {
                val fragment = target as SearchResultsFragment
                // Returns null when the fragment has no arguments or nothing is stored under that
                // key.
                return fragment.arguments?.getParcelable<SearchRequestBody>(fragment.argKey)
            }

            0 -> {
                val fragment = target as BookDetailsFragment
                return fragment.arguments?.getParcelable<SearchRequestBody>(fragment.argumentKey)
            }

            4 -> {
                val fragment = target as SearchFilterResultFragment
                // "param1" is the key SectionsPagerAdapter.createFragment uses when it stores each
                // page's request.
                return fragment.arguments?.getParcelable<SearchRequestBody>("param1")
            }

            6 -> {
                val activity = target as MiStoryDisplayActivity
                val viewModelStore = activity.viewModelStore
                val factory = activity.defaultViewModelProviderFactory
                val extras = activity.defaultViewModelCreationExtras
                // The MenuHolder is built from the activity's own store, factory and creation
                // extras.
                val provider = MenuHolder(viewModelStore, factory, extras)
                val modelClass = StoryViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
                ) as StoryViewModel
            }

            1 -> {
                val activity = target as PdfViewerActivity
                return activity.pdfRenderer
            }

            3 -> {
                val activity = target as UploadedContentViewerActivity
                return activity.pdfRenderer
            }

            7 -> {
                // Uses the host activity's store, so the model is scoped to the activity and is
                // shared with other users of that store.
                val activity = (target as StoryViewsFragment).requireActivity()
                val viewModelStore = activity.viewModelStore
                val factory = activity.defaultViewModelProviderFactory
                val extras = activity.defaultViewModelCreationExtras
                val provider = MenuHolder(viewModelStore, factory, extras)
                val modelClass = StoryViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
                ) as StoryViewModel
            }

            2 -> {
                (target as ComponentActivity).reportFullyDrawn()
                return null as Any?
            }

            else -> return target as View?
        }
    }
}
