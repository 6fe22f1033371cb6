/*
 * Signup step that collects the user's age as a number. Each text change goes to
 * AgeRegistrationViewModel.validate, and the LiveData state it emits drives the next button and
 * the error styling. The click handler passes the parsed age to the activity-scoped
 * SignUpViewModel and advances the flow. Analytics events are sent on show, on each error state
 * and on click.
 */
package ru.dratatra.likerro.mvvm.signup

import android.text.Editable
import android.text.InputType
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

class AgeRegistrationFragment: BaseFragment<FragmentRegistrationInputTypeBinding>() {

    /**
     * Scoped to the host activity, so the age is written into the SignUpViewModel that the
     * activity's other fragments can share.
     */
    private val parentViewModel: SignUpViewModel by activityViewModels()
    /**
     * Fragment-scoped and built through createVM; it holds this screen's validation state.
     */
    private val viewmodel: AgeRegistrationViewModel by viewModels { createVM(AgeRegistrationViewModel()) }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        FragmentRegistrationInputTypeBinding.inflate(layoutInflater)

    override fun onViewBindingCreated(binding: FragmentRegistrationInputTypeBinding) {
        super.onViewBindingCreated(binding)
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "enter",
                "place" to "sign_up",
                "type" to "age_registration",
            )
        )
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "on_name_show")

        viewInit(binding)
        // Validation results arrive here rather than from the text watcher directly. Because the
        // button is disabled and dimmed to half alpha while the state is invalid, invalid state
        // never reaches the click handler.
        viewmodel.validationLiveData.observe(this) { validationState ->
            binding.nextBtn.isEnabled = validationState.isValid
            binding.nextBtn.alpha = if (validationState.isValid) 1f else 0.5f
            if (validationState.showError) {
                binding.input.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.input_white_16dp_focus_error
                )
                // Error text appears only when the state carries a resource id; with null, the
                // error view keeps whatever visibility it had before.
                validationState.errorMessageResId?.let { errorMessage ->
                    binding.error.visibility = View.VISIBLE
                    binding.error.text = getString(errorMessage)
                }

                // Sent for each error state the LiveData emits, so repeated invalid input records
                // repeated events.
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday")
            } else {
                binding.error.visibility = View.GONE
                binding.input.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.input_white_16dp_focus
                )
            }
        }
    }

    private fun viewInit(binding: FragmentRegistrationInputTypeBinding) {
        // Without an attached context, the watcher and the click listener are not set, but the
        // input type and keyboard below still are.
        context?.let { context ->
            binding.emoji.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.emoji_wink))
            binding.title.text = getString(R.string.sign_up_whats_your_age)
            binding.nextBtn.setOnClickListener(this::handleButtonClick)
            binding.input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewmodel.validate(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // The numeric input type brings up a digit keyboard, which matches the integer parse in
        // handleButtonClick.
        binding.input.inputType = InputType.TYPE_CLASS_NUMBER
        showSoftKeyboard(binding.input)
    }

    private fun handleButtonClick(view: View) {
        val birthdateInput = binding.input.text.toString()
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "click",
                "place" to "sign_up",
                "target" to "age_field",
            )
        )

        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "enter_valid_age")

        // The age is stored before next() is called, so the shared model already holds it when the
        // flow moves on.
        parentViewModel.setUserData(age = birthdateInput.toInt())
        parentViewModel.next()
    }
}
