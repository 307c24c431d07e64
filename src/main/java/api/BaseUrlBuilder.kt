package api

import android.content.Context
import java.util.HashMap

/**
 * Builds the server URLs and supplies the base URL and token that requests need.
 */
interface BaseUrlBuilder {
    fun addRemoveBooksFavorites(baseUrl: String, params: HashMap<String, String>): String

    fun getBaseUrl(context: Context): String

    fun getAuthToken(context: Context): String
}
