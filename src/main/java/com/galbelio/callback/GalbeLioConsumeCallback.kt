/*
 * Reports a consume result: success, or an error code with its message.
 */
package com.galbelio.callback

interface GalbeLioConsumeCallback {
    fun onConsumeSuccess()

    fun onConsumeError(code: Int, message: String)
}
