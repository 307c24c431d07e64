/*
 * Shows a student's tendency summary in a scroll layout, with one row per non-empty field. The
 * tendency arrives as the "param1" parcelable argument in onCreate, the binding is created in
 * onCreateView, and onViewCreated fills the rows afterwards, so that order must hold. Rows are
 * only ever switched to visible here and never hidden. A row whose field is null or empty keeps
 * the visibility its layout gives it.
 */
package R

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentsTendency
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.ScrollDetailBinding

class StudentTendencyFragment : BaseFragment() {

    var studentTendency: StudentsTendency? = null


    private lateinit var binding: ScrollDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, studentTendency stays null and onViewCreated then changes no row.
        arguments?.let {
            studentTendency = it.getParcelable("param1");

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollDetailBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // Each field maps to one row: book category to the header, video category to the footer,
        // skill to the fourth row, read books to the second, open library to the third and
        // assignments to the first.
        if (studentTendency != null) {
            if (studentTendency!!.most_book_category != null && studentTendency!!.most_book_category!!.length != 0) {
                binding!!.headerRow.setVisibility(View.VISIBLE)
                binding!!.titleText.setText(studentTendency!!.most_book_category.toString())
            }
            if (studentTendency!!.most_video_category != null && studentTendency!!.most_video_category!!.length != 0) {
                binding!!.footerRow.setVisibility(View.VISIBLE)
                binding!!.footerText.setText(studentTendency!!.most_video_category.toString())
            }
            if (studentTendency!!.most_skill != null && studentTendency!!.most_skill!!.length != 0) {
                binding!!.fourthRow.setVisibility(View.VISIBLE)
                // Only "read" and "listen" pick an icon; any other activities value, null
                // included, leaves the image the layout sets.
                if (studentTendency!!.activities == "read") {

                    binding!!.logoImage.setImageResource(R.drawable.ic_cognitive_read);
                } else if (studentTendency!!.activities == "listen") {

                    binding!!.logoImage.setImageResource(R.drawable.ic_cognitive_listen);
                }

                binding!!.noteText.setText(studentTendency!!.most_skill.toString())
            }
            if (studentTendency!!.most_read_books != null && studentTendency!!.most_read_books!!.length != 0) {
                binding!!.secondRow.setVisibility(View.VISIBLE)
                binding!!.valueText.setText(studentTendency!!.most_read_books.toString())
            }
            if (studentTendency!!.most_read_openlibrary != null && studentTendency!!.most_read_openlibrary!!.length != 0) {
                binding!!.thirdRow.setVisibility(View.VISIBLE)
                binding!!.labelText.setText(studentTendency!!.most_read_openlibrary.toString())
            }
            if (studentTendency!!.most_read_assignments != null && studentTendency!!.most_read_assignments!!.length != 0) {
                binding!!.firstRow.setVisibility(View.VISIBLE)
                binding!!.nameText.setText(studentTendency!!.most_read_assignments.toString())
            }
        }

    }


}
