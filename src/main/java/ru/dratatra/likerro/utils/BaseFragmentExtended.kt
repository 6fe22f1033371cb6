/*
 * A base fragment that subscribes callbacks to flows, scoped either to the fragment's own
 * lifecycle or to its current view. A Job made in onViewCreated and cancelled in onDestroyView
 * bounds every view-scoped subscription. Fragment-scoped ones run in lifecycleScope until the
 * fragment is destroyed. Both kinds filter each value, pass it to f and send failures to err.
 */
package ru.dratatra.likerro.utils

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ru.dratatra.likerro.utils.referrer.ReferrerFragment

abstract class BaseFragmentExtended : ReferrerFragment() {

    private var onViewDestroyJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh Job per view, so subscriptions made for a recreated view are not tied to the
        // old, cancelled one.
        onViewDestroyJob = Job()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every collection started by unsubscribeOnDestroyView for this view.
        onViewDestroyJob?.cancel()
    }

    /**
     * Подписка на flow
     *
     * Автоматически отписывается на уничтожении фрагмента
     */
    protected fun <T> unsubscribeOnDestroy(
        flow: Flow<T>,
        f: (T) -> Unit,
        err: (Throwable) -> Unit
    ) {
        // Passes a filter that accepts every value.
        unsubscribeOnDestroy(flow, { true }, f, err)
    }

    /**
     * Подписка на flow
     *
     * Автоматически отписывается на уничтожении фрагмента
     */
    protected fun <T> unsubscribeOnDestroy(
        flow: Flow<T>,
        filterFlow: (T) -> Boolean,
        f: (T) -> Unit,
        err: (Throwable) -> Unit
    ) {
        // With CREATED, collection stays active until the lifecycle reaches DESTROYED.
        flow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onCompletion { it?.let { e -> err(e) } }
            .filter { filterFlow(it) }
            .onEach { f(it) }
            .catch { err.takeIf { t -> t != null }?.let { it1 -> it1(it) } }
            .launchIn(lifecycleScope)
    }

    /**
     * Подписка на flow
     *
     * Автоматически отписывается на уничтожении фрагмента
     */
    protected fun <T> unsubscribeOnDestroy(
        flow: Flow<T>,
        f: (T) -> Unit
    ) {
        // Errors are passed to an empty handler and ignored.
        unsubscribeOnDestroy(flow, f, {})
    }

    /**
     * Подписка на flow
     *
     * Автоматически отписывается на уничтожении view
     */
    protected fun <T> unsubscribeOnDestroyView(
        flow: Flow<T>,
        f: (T) -> Unit,
        err: (Throwable) -> Unit
    ) {
        unsubscribeOnDestroyView(flow, { true }, f, err)
    }

    /**
     * Подписка на flow
     *
     * Автоматически отписывается на уничтожении view
     */
    protected fun <T> unsubscribeOnDestroyView(
        flow: Flow<T>,
        filterFlow: (T) -> Boolean,
        f: (T) -> Unit,
        err: (Throwable) -> Unit
    ) {
        // Before the first onViewCreated the job is null and nothing is collected; after
        // onDestroyView it is already cancelled, so withContext throws CancellationException and
        // the block never runs.
        lifecycleScope.launch {
            onViewDestroyJob?.let { job ->
                withContext(Dispatchers.Main + job) {
                    // collect with an empty body only drives the chain, because f already runs in
                    // onEach.
                    flow
                        .onCompletion { it?.let { e -> err(e) } }
                        .filter { filterFlow(it) }
                        .onEach { f(it) }
                        .catch { err.takeIf { t -> t != null }?.let { it1 -> it1(it) } }
                        .collect {  }
                }
            }
        }
    }
}
