/*
 * Base activity that asks the subclass to inflate its ViewBinding, sets the root as content view
 * in onCreate, then passes the binding to the optional onViewBindingCreated hook.
 */
package ru.dratatra.likerro.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
  private var _binding: VB? = null
  /**
   * Reading this before onCreate assigns _binding throws NullPointerException.
   */
  protected val binding: VB get() = _binding!!

  open protected fun onViewBindingCreated(binding: VB) {}

  protected abstract fun inflateViewBinding(layoutInflater: LayoutInflater): VB

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    _binding = inflateViewBinding(layoutInflater)
    setContentView(binding.root)
    onViewBindingCreated(binding)
  }
}
