/*
 * Fragment counterpart of the referrer launchers: tags the Intent with a class-derived referrer,
 * then launches it.
 */
package ru.dratatra.likerro.utils.referrer

import android.content.Intent

import androidx.fragment.app.Fragment

abstract class ReferrerFragment : Fragment() {

    fun startActivityWithReferrer(intent: Intent) {
        // Without a host the launch is skipped silently, and nothing is tagged.
        if (host == null) return

        intent.putReferrerIntoIntent(getFixedReferrerName(this))

        startActivity(intent)
    }

    fun startActivityForResultWithReferrer(intent: Intent, code: Int) {
        if (host == null) return

        intent.putReferrerIntoIntent(getFixedReferrerName(this))

        startActivityForResult(intent, code)
    }
}
