/*
 * Lets subclasses collect a Flow only while the activity is at least STARTED, filtering items,
 * passing each kept item to a callback and failures to an error callback.
 */
package ru.dratatra.likerro.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

import ru.dratatra.likerro.utils.referrer.ReferrerActivity

abstract class BaseActivityExtended: ReferrerActivity() {
    protected fun <T> unsubscribeOnDestroy(
            flow: Flow<T>,
            f: (T) -> Unit,
            err: (Throwable) -> Unit) {
        // The filter accepts every item.
        unsubscribeOnDestroy(flow, { true }, f , err)
    }

    protected fun <T> unsubscribeOnDestroy(
            flow: Flow<T>,
            fil: (T) -> Boolean,
            f: (T) -> Unit,
            err: (Throwable) -> Unit) {

        // Collection stops below STARTED and restarts the upstream on return; launchIn ties the
        // job to lifecycleScope, which ends it when the activity is destroyed.
        flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onCompletion {
                    // The cause is non-null on failure and also on cancellation when
                    // lifecycleScope is cancelled.
                    it?.let { err.invoke(it) }
                }
                .filter { fil.invoke(it) }
                .onEach { t ->
                    f.invoke(t)
                }
                .catch { err.invoke(it) }
                .launchIn(lifecycleScope)
    }
}
