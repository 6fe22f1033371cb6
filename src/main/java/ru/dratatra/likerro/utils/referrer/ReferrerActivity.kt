/*
 * Launches activities from a photo-picker activity subclass, first tagging each Intent with a
 * referrer extra derived from this activity's class name via getFixedReferrerName.
 */
package ru.dratatra.likerro.utils.referrer

import android.content.Intent

import com.sylerex.photopicker.activity.ImagePickerActivity

abstract class ReferrerActivity: ImagePickerActivity() {

    fun startActivityWithReferrer(intent: Intent) {
        intent.putReferrerIntoIntent(getFixedReferrerName(this))

        startActivity(intent)
    }

    fun startActivityForResultWithReferrer(intent: Intent, code: Int) {
        intent.putReferrerIntoIntent(getFixedReferrerName(this))

        startActivityForResult(intent, code)
    }
}
