package app.credentials

import exceptions.DomException
import requests.CreatePublicKeyCredentialRequest

/**
 * Represents an error thrown during the creation of a public key credential.
 */
public class CreatePublicKeyCredentialDomException(
    request: CreatePublicKeyCredentialRequest,
    errorMessage: String?
) : DomException(
    type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${request.type}",
    errorMessage = errorMessage,
) {
    init {
        // Same string as the type passed to DomException, so the check runs on the fixed prefix
        // followed by the request's type.
        val type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${request.type}"
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
