package app.ui.books

import air.ltm.Ireadarabic.entities.models.books.BooksDetailsResp
import air.ltm.Ireadarabic.entities.models.books.BooksImagesResp
import air.ltm.Ireadarabic.entities.models.books.BooksLandingListResp
import air.ltm.Ireadarabic.entities.models.books.BooksWordsAndLocsResp
import air.ltm.Ireadarabic.entities.models.books.SingleBookProgress
import air.ltm.Ireadarabic.entities.models.stories.CheckExistMyStoryForStudentResp
import air.ltm.Ireadarabic.entities.models.video.VideosLandingListResp
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.clicklisteners.AppUtils
import app.network.ApiRequest
import air.ltm.Ireadarabic.MyApplication

/**
 * Builds and sends the book-details requests. Every response goes back to fragment, which acts as
 * both listener arguments.
 */
class BookDetailsApiCaller : UrlProvider {

    override fun getAuthToken(context: Context?) = ApiUtils.getAuthToken(context)

    override fun getApiKey(context: Context?) = ApiUtils.getApiKey(context)

    /**
     * Builds the add/remove favourite URL; params and key are passed through unchanged.
     */
    override fun getFavoriteUrl(apiKey: String?, paramsToApi: HashMap<String, String>?) =
        ApiUtils.BuildApiUrl(
            "FavoriteBooks",
            "addRemoveBooksFavorites",
            paramsToApi,
            apiKey
        )

    /**
     * This must be assigned before any request method runs. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: BooksFragment

    // function to get the cover images of the book's category; its response starts the other requests
    fun getImagesBooksByCategory(
        token: String?,
        book_id: String,
        source: String,
        enrichment_level_id: String,
        category_name: String,
        category_id: String
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "token" to token,
            "book_id" to book_id,
            "source" to source,
            "enrichment_level_id" to enrichment_level_id,
            "category_name" to category_name,
            "category_id" to category_id
        )

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "Book",
            "getBooksImages",
            paramsToApi,
            ApiUtils.getApiKey(fragment.mContext)
        )

        // handling api response and matching it with appropriate class model
        val imagesResponse = ApiRequest(
            0,
            url,
            BooksImagesResp::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        imagesResponse.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(imagesResponse, "TAG")
    }

    // function to get details of book
    fun getBookDetails(
        token: String?,
        book_id: String,
        source: String,
        enrichment_level_id: String
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "token" to token,
            "book_id" to book_id,
            "source" to source,
            "enrichment_level_id" to enrichment_level_id
        )

        // The key is read from the fragment's context at call time, not cached.
        val apiKey = ApiUtils.getApiKey(fragment.mContext)

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "Book",
            "detailsBook",
            paramsToApi,
            apiKey
        )

        // handling api response and matching it with appropriate class model
        val bookResponse = ApiRequest(
            0,
            url,
            BooksDetailsResp::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        bookResponse.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(bookResponse, "TAG")
    }

    // function to get the student's progress in a book, asked again when the book's preview closes
    fun getProgressBookStudent(
        book_id: String,
        is_open_library: String,
        enrichment_level_id: String,
        isFromEnrichment: Boolean
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "student_id" to fragment.mContext.userInfo.student_id,
            "book_id" to book_id,
            "is_open_library" to is_open_library
        )
        // The enrichment level is sent only for books opened from enrichment.
        if (isFromEnrichment) {
            paramsToApi["enrichment_level_id"] = enrichment_level_id
        }

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "ProgressBookStudent",
            "getProgressBookStudent",
            paramsToApi,
            ApiUtils.getApiKey(fragment.mContext)
        )

        // handling api response and matching it with appropriate class model
        val progressResponse = ApiRequest(
            0,
            url,
            SingleBookProgress::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        progressResponse.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(progressResponse, "TAG")
    }

    // function to get landing list of book
    fun getBookLandingList(
        token: String?,
        book_id: String,
        source: String
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "token" to token,
            "book_id" to book_id,
            "source" to source
        )

        val apiKey = ApiUtils.getApiKey(fragment.mContext)

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "Book",
            "bookLandingList",
            paramsToApi,
            apiKey
        )

        // handling api response and matching it with appropriate class model
        val bookLandingListResp = ApiRequest(
            0,
            url,
            BooksLandingListResp::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        bookLandingListResp.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(bookLandingListResp, "TAG")
    }

    // function to get words and locs of book
    fun getBooksWordsAndLocs(
        token: String?,
        book_id: String,
        source: String
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "token" to token,
            "book_id" to book_id,
            "source" to source
        )

        val apiKey = ApiUtils.getApiKey(fragment.mContext)

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "Book",
            "getBooksWordsAndLoc",
            paramsToApi,
            apiKey
        )

        // handling api response and matching it with appropriate class model
        val response = ApiRequest(
            0,
            url,
            BooksWordsAndLocsResp::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        response.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(response, "TAG")
    }

    // videos supportive resources
    fun getVideosSupportiveResources(
        token: String?,
        book_id: String,
        source: String
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "token" to token,
            "book_id" to book_id,
            "source" to source
        )

        val apiKey = ApiUtils.getApiKey(fragment.mContext)

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "Book",
            "getVideosSupportiveResourcesBook",
            paramsToApi,
            apiKey
        )

        // handling api response and matching it with appropriate class model
        val videosListResp = ApiRequest(
            0,
            url,
            VideosLandingListResp::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        videosListResp.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(videosListResp, "TAG")
    }

    // function to check if student has already created story with a book or not
    fun checkExistMyStory(
        thirdPartyToken: String?,
        studentId: String?,
        bookId: String
    ) {
        // api hashparam mapper
        val paramsToApi: HashMap<String, String?> = hashMapOf("bookId" to bookId, "student_id" to studentId)

        // book_id and third_party_token must be added before signing so the signature covers them.
        paramsToApi["book_id"] = bookId
        paramsToApi["third_party_token"] = thirdPartyToken
        // The signature is computed over every entry present at this point. It is added
        // afterwards, so it never covers itself.
        val signature = AppUtils.computeSignature(paramsToApi)
        paramsToApi["signature"] = signature

        // The API key is not in the map when signing, so it is not covered by the signature.
        val apiKey = ApiUtils.getApiKey(fragment.mContext)

        // url to hit on server
        val url = ApiUtils.BuildApiUrl(
            "Book",
            "checkExistMyStoryForStudent",
            paramsToApi,
            apiKey
        )

        // handling api response and matching it with appropriate class model
        val checkExistMyStoryForStudentResp = ApiRequest(
            0,
            url,
            CheckExistMyStoryForStudentResp::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(fragment.mContext),
            fragment,
            fragment
        )

        checkExistMyStoryForStudentResp.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(checkExistMyStoryForStudentResp, "TAG")
    }
}
