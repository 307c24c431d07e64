package security

import app.clicklisteners.AppUtils

/**
 * The signature a request carries in its "signature" parameter (see AppUtils.computeSignature).
 */
object SignatureHelper {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun computeSignature(params: Map<String, String?>): String = AppUtils.computeSignature(params as Map<String, String>)

    @JvmStatic fun sign(params: Map<String, String?>): String = computeSignature(params)
    @JvmStatic fun createSignature(params: Map<String, String?>): String = computeSignature(params)
}
