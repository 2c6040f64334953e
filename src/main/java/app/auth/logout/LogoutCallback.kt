package app.auth.logout

import android.net.Uri

/**
 * Told when a browser sign-out can't go ahead: the error, and the end-session address when there
 * is one to open some other way.
 */
fun interface LogoutCallback {
    fun onFailure(exception: Throwable, uri: Uri?)
}

fun LogoutCallback.onFailure(exception: Throwable) = onFailure(exception, null)
