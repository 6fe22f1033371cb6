/*
 * Fragment version of the binding base. onCreateView has the subclass inflate its binding and
 * returns the root, and onViewCreated then passes the binding to onViewBindingCreated, so
 * subclasses set up views only once the view exists. It also has a helper that focuses a view and
 * asks for the soft keyboard.
 */
package ru.dratatra.likerro.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
  private var _binding: VB? = null
  protected val binding: VB get() = _binding!!

  open protected fun onViewBindingCreated(binding: VB) {}

  protected abstract fun inflateViewBinding(layoutInflater: LayoutInflater): VB

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // This uses the fragment's own layoutInflater; the inflater and container arguments are not
    // used.
    _binding = inflateViewBinding(layoutInflater)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    onViewBindingCreated(binding)
  }

  fun showSoftKeyboard(view: View) {
    // The keyboard is requested only if the view took focus. If the InputMethodManager lookup
    // returns null, nothing happens, and requireContext throws when the fragment is not attached.
    if (view.requestFocus()) {
      val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
      imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
  }
}
