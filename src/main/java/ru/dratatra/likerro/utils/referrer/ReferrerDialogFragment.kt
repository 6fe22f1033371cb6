/*
 * Gives dialog fragments the same referrer-tagged launches: the Intent gets a referrer extra from
 * this dialog's class name before startActivity or startActivityForResult runs.
 */
package ru.dratatra.likerro.utils.referrer

import android.content.Intent

import androidx.fragment.app.DialogFragment

abstract class ReferrerDialogFragment : DialogFragment() {

    fun startActivityWithReferrer(intent: Intent) {
        intent.putReferrerIntoIntent(getFixedReferrerName(this))

        startActivity(intent)
    }

    fun startActivityForResultWithReferrer(intent: Intent, code: Int) {
        intent.putReferrerIntoIntent(getFixedReferrerName(this))

        startActivityForResult(intent, code)
    }
}
