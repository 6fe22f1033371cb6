/*
 * Runs the sign-up step where the user enters a name and passes that name to the shared sign-up
 * flow. onViewBindingCreated sends the show statistics, wires the views through viewInit, then
 * observes validationLiveData to style the input and the next button. Each text edit goes to
 * viewmodel.validate, and its posted result drives the UI. A click on the next button reads the
 * field, logs statistics, stores the name in the activity-scoped SignUpViewModel and advances with
 * next().
 */
package ru.dratatra.likerro.mvvm.signup

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.FragmentRegistrationInputTypeBinding
import ru.dratatra.likerro.mvvm.base.BaseFragment
import ru.dratatra.likerro.mvvm.utils.createVM
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.statistics.StatisticsManager

class UsernameRegistrationFragment : BaseFragment<FragmentRegistrationInputTypeBinding>() {
    /**
     * Activity-scoped, so the name stored here outlives this fragment and is shared with other
     * fragments of the same activity.
     */
    private val parentViewModel: SignUpViewModel by activityViewModels()
    /**
     * Fragment-scoped instance built through createVM, so its validation state is separate from
     * the parent flow.
     */
    private val viewmodel: UsernameRegistrationViewModel by viewModels { createVM(UsernameRegistrationViewModel()) }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentRegistrationInputTypeBinding {
        return FragmentRegistrationInputTypeBinding.inflate(layoutInflater)
    }

    override fun onViewBindingCreated(binding: FragmentRegistrationInputTypeBinding) {
        super.onViewBindingCreated(binding)
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "on_name_show")
        Statistic.getInstance().incrementEvent(hashMapOf(
            "name" to "enter",
            "place" to "sign_up",
            "type" to "name_registration"
        ))
        viewInit(binding)
        // Invalid text disables the button and dims it to half alpha, and valid text restores full
        // opacity.
        viewmodel.validationLiveData.observe(this) {
            binding.nextBtn.isEnabled = it.isValid
            binding.nextBtn.alpha = if (!it.isValid) 0.5f else 1.0f
            if (it.showError) {
                binding.input.background = ContextCompat.getDrawable(requireContext(),  R.drawable.input_white_16dp_focus_error)
                // The label is shown only when a message id is present. With a null id the error
                // background still applies, but the label keeps its previous state.
                it.errorMessageResId?.let { message ->
                    binding.error.visibility = View.VISIBLE
                    binding.error.text = getString(message)
                }
                // Sent once per invalid result, which means once per edit that leaves the text
                // invalid.
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_name")
            } else {
                binding.error.visibility = View.GONE
                binding.input.background = ContextCompat.getDrawable(requireContext(),  R.drawable.input_white_16dp_focus)
            }
        }
    }

    private fun viewInit(binding: FragmentRegistrationInputTypeBinding) {
        context?.let { context ->
            binding.emoji.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.emoji_shake))
            binding.title.text = getString(R.string.sign_up_whats_your_name)
            binding.nextBtn.setOnClickListener(::handleButtonClick)
            binding.input.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)  {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                // Validation runs after every change, so no result is posted until the first edit.
                override fun afterTextChanged(s: Editable?) { viewmodel.validate(s.toString()) }
            })
        }
        // Called even when context is null, since it sits outside the let block.
        showSoftKeyboard(binding.input)
    }

    private fun handleButtonClick(v: View) {
        // Reads the live field rather than the last validated model. The two match because every
        // edit triggers validation.
        val userName = binding.input.text.toString()
        Statistic.getInstance().incrementEvent(hashMapOf(
            "name" to "click",
            "place" to "sign_up",
            "target" to "name_field"
        ))
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "enter_valid_name")
        // Must come before next() so that the following step already has the name.
        parentViewModel.setUserData(userName)
        parentViewModel.next()
    }
}
