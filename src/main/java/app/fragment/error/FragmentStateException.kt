/*
 * Abstract unchecked exception that carries the fragment it concerns along with a message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentStateException(val fragment: Fragment, message: String?) :
    RuntimeException(message)
