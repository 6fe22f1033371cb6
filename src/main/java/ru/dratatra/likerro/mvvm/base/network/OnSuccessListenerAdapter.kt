/*
 * Wraps a Kotlin lambda as a Play services OnSuccessListener, passing it the task result
 * unchanged.
 */
package ru.dratatra.likerro.mvvm.base.network

import com.google.android.gms.tasks.OnSuccessListener

internal class OnSuccessListenerAdapter(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
