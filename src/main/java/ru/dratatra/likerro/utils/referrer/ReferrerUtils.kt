/*
 * Shared referrer helpers: extension launchers for activities and contexts, the class-name-to-key
 * mapping they rely on, and the helper that writes the key as an Intent extra and logs it.
 */
package ru.dratatra.likerro.utils.referrer

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.startActivityWithReferrer(intent: Intent) {
    intent.putReferrerIntoIntent(getFixedReferrerName(this))

    startActivity(intent)
}

/**
 * Uses the caller's referrer string as given, with no class-name mapping.
 */
fun Context.startActivityWithReferrer(referrer: String, intent: Intent) {
    intent.putReferrerIntoIntent(referrer)

    startActivity(intent)
}

fun AppCompatActivity.startActivityForResultWithReferrer(intent: Intent, code: Int) {
    intent.putReferrerIntoIntent(getFixedReferrerName(this))

    startActivityForResult(intent, code)
}

// Maps the class name, stripped of its Activity/Fragment/Dialog suffix, to a referrer key
fun getFixedReferrerName(obj: Any): String {
    // Each suffix is removed once, at its last occurrence: WelcomeActivity becomes Welcome, and
    // ActivityFeedActivity becomes ActivityFeed.
    var ref = obj::class.java.simpleName.replaceLast("Activity", "").replaceLast("Fragment", "").replaceLast("Dialog", "")

    // Names with no case here are returned as the stripped class name itself.
    when (ref) {
        "GameList", "BaseGame", "Game" -> {
            ref = "feed"
        }
        "Likes" -> {
            ref = "likes"
        }
        "Chat" -> {
            ref = "chat"
        }
        "Welcome" -> {
            ref = "splash"
        }
        "Conversations" -> {
            ref = "conversations"
        }
        "ActivityFeed" -> {
            ref = "activity"
        }
        "TopBeauty" -> {
            ref = "top_beauty"
        }
        "WhoWannaMeet" -> {
            ref = "wwm"
        }
        "Profile" -> {
            ref = "profile"
        }
        "Settings" -> {
            ref = "settings"
        }
        "SendCustomMessage" -> {
            ref = "send_custom_message_popup"
        }
        "PushOpener" -> {
            ref = "push"
        }
        "SendNotCustomMessage" -> {
            ref = "send_not_custom_message_popup"
        }
    }

    return ref
}

fun String.replaceLast(oldValue: String, newValue: String): String {
    if (!this.contains(oldValue)) {
        return this
    }
    // Splits around the final match, so only that occurrence is replaced:
    // "ChatFragment".replaceLast("Fragment", "") gives "Chat" + "" + "" = "Chat".
    return this.substringBeforeLast(oldValue) + newValue + this.substringAfterLast(oldValue)
}

fun Intent.putReferrerIntoIntent(ref: String) {
    // Stored under the referrer key; a later call overwrites an earlier value.
    putExtra("referrer", ref)
    Log.d("REFREFREF", ref)
}
