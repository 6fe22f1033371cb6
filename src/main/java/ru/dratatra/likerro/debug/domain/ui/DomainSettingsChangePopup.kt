package ru.dratatra.likerro.debug.domain.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.DialogDomainSettingsChangeBinding

/**
 * Confirmation dialog. setActionsListener must be called before any button is tapped, since the
 * listener is lateinit.
 */
class DomainSettingsChangePopup : DialogFragment() {

    private lateinit var dialog: AlertDialog
    private lateinit var actionsListener: OnDomainSettingsChangeActions

    fun setActionsListener(listener: OnDomainSettingsChangeActions) {
        this.actionsListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // commitAllowingStateLoss permits a commit after state is saved. An
            // IllegalStateException is swallowed, so the popup simply does not appear.
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the default dialog is returned.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val inflater = requireActivity().layoutInflater
        val binding = DialogDomainSettingsChangeBinding.inflate(inflater)
        val builder = AlertDialog.Builder(requireActivity(), R.style.TransparentDialog).setView(binding.root)
        viewInit(binding)
        dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let { ColorDrawable(Color.TRANSPARENT) }
        setCancelable(true)

        return dialog
    }

    /**
     * Close and decline both report onDecline. Each button notifies the listener before
     * dismissing.
     */
    private fun viewInit(binding: DialogDomainSettingsChangeBinding) {
        binding.closeView.setOnClickListener {
            actionsListener.onDecline()
            dismiss()
        }
        binding.declineBtn.setOnClickListener {
            actionsListener.onDecline()
            dismiss()
        }
        binding.applyBtn.setOnClickListener {
            actionsListener.onAccept()
            dismiss()
        }
    }

    interface OnDomainSettingsChangeActions {
        fun onAccept()
        fun onDecline()
    }
}
