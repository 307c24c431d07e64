/*
 * Loads one AI evaluation result and shows it. onCreate hides the root view behind a loading
 * dialog, then queues a request built from the evaluation and task ids in the intent. onResponse
 * receives the parsed AiReadingEvaluationResp and fills the shared binding with review status,
 * score, book image and the rubric list. It then branches on the evaluation type: "reading" sets
 * up audio playback through loadAudio, and "writing" hides the audio pane; both color the wrong
 * words in red. The root is shown only after all of this is done, and any audioPlayer created is
 * paused in onPause and released in onDestroy.
 */
package air.ltm.Ireadarabic.ai_evaluation

import androidx.core.content.ContextCompat
import model.ImageRequest
import app.image.ImageRequestBuilder

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.ai.AiReadingEvaluationResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AiAudioController

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar


import app.dispatch.ResultsAdapter
import app.layout.ExpandableDetailBinding
import app.network.ApiRequest
import presenters.DatePickerConfig

import carbon.widget.ConstraintLayout

import com.bumptech.glide.Glide


import api.ApiUtils

import app.clicklisteners.AppUtils.Companion.setViewMargins
import air.ltm.Ireadarabic.MyApplication

class AiEvaluationActivity : BaseActivity() {

    /**
     * Inflated in onCreate and set back to null in onDestroy, so views are reached through safe
     * calls.
     */
    private var binding: ExpandableDetailBinding? = null
    lateinit var presenter: DatePickerConfig
    lateinit var aiEvaluation: AiReadingEvaluationResp
    private var evaluationId: String? = null
    private var evaluationType: String? = null
    /**
     * Created only by loadAudio, which runs only for "reading" evaluations, so it stays null for
     * writing results; onPause and onDestroy use safe calls for that reason.
     */
    var audioPlayer: AiAudioController? = null

    // Colors the words at the given word indexes red
    private fun highlightWrongWords(
        text: String,
        wrongIndexes: ArrayList<Int?>
    ): SpannableString {
        // The lookarounds split at the zero-width positions before and after each space, so spaces
        // become their own tokens and no characters are dropped; for "ab cd" the tokens are "ab",
        // " " and "cd", and their lengths add up to the full text length.
        val splitPattern = Regex("((?<= )|(?= ))")
        val words = text.split(splitPattern)

        // An unparsable color string falls back to black instead of throwing.
        val color =
            try {
                Color.parseColor("#C10007")
            } catch (e: IllegalArgumentException) {
                //default to black
                Color.BLACK
            }

        val spannable = SpannableString(text)
        var wordIndex = 0
        var currentOffset = 0

        for (word in words) {
            // Whitespace-only and empty tokens are not counted, so wordIndex numbers only real
            // words from zero; for "ab cd ef" with wrongIndexes [1], only "cd" is colored, at
            // offsets 3 to 5.
            if (word.trim().isNotEmpty()) {
                // An index beyond the word count matches nothing, and a duplicate index just
                // matches the same word.
                if (wrongIndexes.contains(wordIndex)) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        currentOffset,
                        currentOffset + word.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                wordIndex++
            }
            // The offset advances over every token, spaces included, so span positions stay
            // aligned with the original string.
            currentOffset += word.length
        }

        return spannable
    }

    /**
     * The drawable goes in the start slot with its intrinsic bounds, so it sits on the left in LTR
     * and the right in RTL; the other three slots are cleared.
     */
    private fun setStatusIcon(iconRes: Int, view: CustomTextView){
        val grayIcon =
            ContextCompat.getDrawable(view.context, iconRes)

        view.setCompoundDrawablesRelativeWithIntrinsicBounds(grayIcon, null, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScreenOrientation()
        binding = ExpandableDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        applyPaddingBottom()
        setToolbar()
        setToolbarBackBtn(true)
        presenter = DatePickerConfig()
        presenter.activity = this
        mContext.showLoadingDialog()
        // Stays invisible until onResponse has filled every field, so half-populated views are
        // never seen.
        binding?.root?.visibility = View.INVISIBLE
        intent.getBooleanExtra("isWritingStory", false)
        evaluationId = intent.getStringExtra("evaluation_id")
        val aiTaskId = intent.getStringExtra("ai_task_id")

        // Build params for API
        val params = HashMap<String, String>()
        // Only non-empty ids are sent; if both are missing, the request goes out with no
        // parameters.
        if (!evaluationId.isNullOrEmpty()) {
            params["ai_evaluation_id"] = evaluationId.toString()
        }
        if (!aiTaskId.isNullOrEmpty()) {
            params["ai_task_id"] = aiTaskId
        }
        val url = ApiUtils.buildUrl(
            "AIEvaluation",
            "result",
            params,
            ApiUtils.getApiKey(presenter.activity.mContext)
        )
        // The parsed result is delivered back to this activity, where onResponse handles it.
        val request = ApiRequest(
            url,
            AiReadingEvaluationResp::class.java,
            params,
            ApiUtils.getApiToken(presenter.activity.mContext),
            presenter.activity,
            presenter.activity
        )
        request.applyRetryPolicy()
        // The request is queued under this activity's tag.
        MyApplication.getInstance().addToRequestQueue(request, "AiEvaluationActivity")


    }


    /**
     * The progress callbacks are removed before the player is stopped and released, so the
     * runnable never runs against a released player; the field is then nulled so later checks see
     * no player.
     */
    override fun onDestroy() {
        binding = null
        audioPlayer?.let { player ->
            if (player.mediaPlayer != null) {
                player.handler.removeCallbacks(player.progressRunnable)
                player.mediaPlayer?.stop()
                player.mediaPlayer?.release()
                player.mediaPlayer = null
            }
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Checked first because togglePlayback flips the state and would otherwise start playback
        // when the screen is left.
        if (audioPlayer?.mediaPlayer?.isPlaying == true) {
            audioPlayer?.togglePlayback() // This will pause playback
        }
    }


    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // Any other response type leaves the screen unchanged.
        if (response is AiReadingEvaluationResp) {
            aiEvaluation = (response as AiReadingEvaluationResp)
            evaluationType = aiEvaluation.data?.type
            binding?.countText?.text = aiEvaluation.data?.edited_by_teacher.toString()

            // Comparing the string form matches "1" whether the field holds a number or a string;
            // a null becomes "null" and falls into the unreviewed branch.
            if (aiEvaluation.data?.edited_by_teacher.toString() == "1") {
                //reviewed
                binding?.countText?.text = getString(R.string.reviewed_s)
                //change icon
                setStatusIcon(R.drawable.background_active_shape,binding?.countText!!)
            } else { //unreviewed
                setStatusIcon(R.drawable.background_notapproved_shape,binding?.countText!!)
                binding?.countText?.text = getString(R.string.unreviewed_s)
            }
            binding?.bioText?.text = aiEvaluation.data?.book?.book_title.toString()
            binding?.moreText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_12))
            binding?.moreText?.text = aiEvaluation.data?.audio_metrics?.words_per_minute.toString()

            val audioColor =
                aiEvaluation.data?.text_metrics?.accuracy_color
            audioColor?.let(Color::parseColor)
            // Converting through Float and then Int truncates, so 87.6 is shown as 87%.
            var scorePercentage =
                aiEvaluation.data?.final_score_percentage?.toFloat()?.toInt()

            val scoreColor =
                aiEvaluation.data?.final_score_color
            // The server sends the score color as a color string, and it is applied to the
            // percentage text.
            val hexFinalColor: Int? = scoreColor?.let(Color::parseColor)
            binding?.timeText?.setTextColor(hexFinalColor!!)
            binding?.timeText?.text = "$scorePercentage%"
            binding?.timeText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_12))
            binding?.emailText?.text = aiEvaluation.data?.summary_tip.toString()
            // The safe-call toString keeps a missing URL null, so the check sends missing or empty
            // URLs to the sample image.
            if (!aiEvaluation.data?.book?.book_image_url?.toString().isNullOrEmpty()) {
                val url = aiEvaluation.data?.book?.book_image_url.toString()
                // The image request carries the student token; Glide shows image_default while
                // loading and avatar_placeholder if the load fails.
                val headers = ImageRequestBuilder()
                headers.setToken(getStudentToken())
                val request = ImageRequest(url, headers.build())
                Glide.with(this@AiEvaluationActivity)
                    .load(request)
                    .placeholder(R.drawable.image_default)
                    .error(R.drawable.avatar_placeholder)
                    .into(binding?.photo!!)
            } else {
                binding?.photo?.setImageResource(R.drawable.sample)
            }


            // The adapter is set before the type branch, so the rubric list appears for every
            // evaluation type.
            binding?.list?.adapter = ResultsAdapter(
                this,
                aiEvaluation.data?.rubric_evaluations,
                getStudentToken(),
                evaluationType!!,
                null
            )

            // A type other than "reading" or "writing" skips both blocks, but the root is still
            // shown below.
            if (evaluationType == "reading") {
                setToolbarTitle(resources.getString(R.string.reading__s))
                // The recording URL passes through toString, so a missing URL reaches loadAudio as
                // "null".
                loadAudio(
                    binding?.footer!!,
                    binding?.badge!!,
                    binding?.seekBar!!,
                    binding?.phoneText!!,
                    aiEvaluation.data?.recording?.recording_file_url.toString()
                )
                // The badge is the play/pause control passed to loadAudio as its image view.
                binding?.badge?.setOnClickListener {
                    audioPlayer?.togglePlayback()
                }
                binding?.dateText?.text = getString(R.string.audio_s)
                binding?.priceText?.text = getString(R.string.duration_s)
                binding?.ratingText?.text = getString(R.string.words_per_minute_s)
                binding?.addressText?.visibility = View.VISIBLE
                binding?.footer?.visibility = View.VISIBLE
                binding?.linkText?.text = getString(R.string.reading_s)
                // Overwrites the words-per-minute value set earlier with a truncated integer, so
                // 92.8 is shown as 92.
                val wordPerMin =
                    aiEvaluation.data?.audio_metrics
                        ?.words_per_minute?.toFloat()
                        ?.toInt()
                val wordPerMinuteText = wordPerMin.toString()

                binding?.moreText?.text = wordPerMinuteText
                binding?.nameText?.text = getString(R.string.versement_s)
                val readingPassage =
                    aiEvaluation.data?.text_metrics?.reading_passage.toString()
                // Only each wrong word's index is kept, because highlightWrongWords matches on
                // word positions alone.
                val wrongWords =
                    ArrayList<Int?>(
                        aiEvaluation.data?.text_metrics?.wrong_words!!.map {
                            it?.index!!
                        }
                    )
                val spannableText = highlightWrongWords(readingPassage, wrongWords)
                binding?.description?.text = spannableText
                binding?.description?.setCollapsedLines(3)
                binding?.description?.setIsExpanded(true)
                binding?.description?.setIsExpanded(false)
                binding?.description?.setIsUnderlined(true)
                binding?.description?.setExpandType(0)
                binding?.description?.setEllipsizedTextColor(
                    ContextCompat.getColor(
                        this@AiEvaluationActivity,
                        R.color.colorPrimary
                    ))
                // On tablets the right pane gets a start margin and the left pane an end margin;
                // on phones only the right pane gets a start margin. The first argument passes
                // whether the current language is "ar".
                if (mContext.isTablet) {
                    binding?.rightPane?.let {
                        it.setViewMargins(
                            (getCurrentLanguage() == "ar"),
                            mContext.resources.getDimension(R.dimen.tablet_margin),//start margin
                            0f,   //top margin
                            0f,  //end margin
                            0f     //bottom margin
                        )
                    }
                    binding?.leftPane?.let {
                        it.setViewMargins(
                            (getCurrentLanguage() == "ar"),
                            0f,//start margin
                            0f,   //top margin
                            mContext.resources.getDimension(R.dimen.tablet_spacing),  //end margin
                            0f     //bottom margin
                        )
                    }
                }else{
                    binding?.rightPane?.let {
                        it.setViewMargins(
                            (getCurrentLanguage() == "ar"),
                            mContext.resources.getDimension(R.dimen.tablet_spacing),//start margin
                            0f,   //top margin
                            0f,  //end margin
                            0f     //bottom margin
                        )
                    }
                }

            } else if (evaluationType == "writing") {

                setToolbarTitle(resources.getString(R.string.writing__s))

                binding?.dateText?.text = getString(R.string.number_of_words_s)
                binding?.priceText?.text = getString(R.string.number_of_sentences_s)
                binding?.ratingText?.text = getString(R.string.story_text_s)
                // Writing results hide the footer, the address row and the left pane, and no audio
                // player is created.
                binding?.footer?.visibility = View.GONE
                binding?.addressText?.visibility = View.GONE
                binding?.leftPane?.visibility = View.GONE
                binding?.linkText?.text = getString(R.string.writing_s)
                binding?.moreText?.text =
                    aiEvaluation.data?.text_metrics?.total_words.toString()
                binding?.nameText?.text = getString(R.string.sentencesq_s)
                // The story text goes through the same word highlighting as the reading passage; a
                // missing story becomes the literal text "null".
                val readingPassage = aiEvaluation.data?.write_story_text.toString()
                val wrongWords =
                    ArrayList<Int?>(
                        aiEvaluation.data?.text_metrics?.wrong_words!!.map {
                            it?.index!!
                        }
                    )
                val spannableText = highlightWrongWords(readingPassage, wrongWords)
                binding?.description?.text = spannableText
                binding?.description?.setCollapsedLines(3)
                binding?.description?.setIsExpanded(true)
                binding?.description?.setIsExpanded(false)
                binding?.description?.setIsUnderlined(true)
                binding?.description?.setExpandType(0)
                binding?.description?.setEllipsizedTextColor(
                    ContextCompat.getColor(
                        this@AiEvaluationActivity,
                        R.color.colorPrimary
                    ))
                // Tablets get an end margin on the right pane; phones clear all four margins.
                if (mContext.isTablet) {
                    binding?.rightPane?.let {
                        it.setViewMargins(
                            (getCurrentLanguage() == "ar"),
                            0f,//start margin
                            0f,   //top margin
                            mContext.resources.getDimension(R.dimen._10ssp),  //end margin
                            0f     //bottom margin
                        )
                    }
                }else{
                    binding?.rightPane?.let {
                        it.setViewMargins(
                            (getCurrentLanguage() == "ar"),
                            0f,//start margin
                            0f,   //top margin
                            0f,  //end margin
                            0f     //bottom margin
                        )
                    }
                }

            }

            // Runs after the type branch, so the screen appears and the dialog closes only once
            // every field is set.
            binding?.root?.visibility = View.VISIBLE
            mContext.hideLoadingDialog()
        }
    }

    private fun loadAudio(
        container: ConstraintLayout,
        imageView: ImageView,
        seekBar: SeekBar,
        textView: CustomTextView,
        audioUrl: String?
    ) {
        val studentToken = getStudentToken()
        // The controller gets an empty Runnable and a new Handler along with the views it drives.
        // Right after it is built, phoneText (the same view passed in as textView) is set to
        // "00:00/00:00".
        audioPlayer = AiAudioController(
            this,
            container,
            imageView,
            seekBar,
            textView,
            Runnable {},
            Handler(),
        ).apply {
            // The student token is passed along with the URL for loading the recording.
            prepareAudio(audioUrl.toString(), studentToken)
        }

        // Initial setup
        binding?.phoneText?.text = "00:00/00:00"

    }


}
