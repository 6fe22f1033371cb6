/*
 * Runs a step-by-step sign-up flow, moving from NAME to AGE to COMPLETE, with CANCEL when the user
 * backs out of the first step. Screens store their input in the shared userRegistrationModel
 * through setUserData. signup() turns that model into a form map and streams repository results
 * into authLiveData as loading, success or error states. Navigation reads the state's current
 * value but updates it through postValue, so a call made before a posted value arrives still sees
 * the old step.
 */
package ru.dratatra.likerro.mvvm.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.dratatra.likerro.mvvm.base.network.ApiResponse
import ru.dratatra.likerro.mvvm.repository.AuthRepository
import ru.dratatra.likerro.mvvm.signup.model.Gender
import ru.dratatra.likerro.mvvm.signup.model.RegistrationUserModel
import ru.dratatra.likerro.utils.SharedPrefs

class SignUpViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _authLiveData = MutableLiveData<AuthStateUi>()

    val authLiveData: LiveData<AuthStateUi> = _authLiveData

    private val _registrationState = MutableLiveData<RegistrationState>()

    val registrationState: LiveData<RegistrationState> = _registrationState

    private val _deeplinkLiveData = MutableLiveData<String>()

    val deeplinkLiveData: LiveData<String> = _deeplinkLiveData

    val userRegistrationModel: RegistrationUserModel = RegistrationUserModel()

     enum class RegistrationState {
        CANCEL,
        NAME,
        AGE,
        COMPLETE
    }

    init {
        // The flow always starts at the name step.
        _registrationState.postValue(RegistrationState.NAME)
    }

    fun signup() {
        // This runs on the IO dispatcher, so every LiveData update in it must use postValue. Name
        // and age must be set before this call, or the !! assertions throw inside the coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val map: HashMap<String, String> = hashMapOf()
            map["username"] = userRegistrationModel.name!!
            map["user_birthday_day"] = "01"
            map["user_birthday_month"] = "01"
            // Only the age is collected, so the birthday is fixed to the first day of the first
            // month; age 25 gives the current year minus 25.
            map["user_birthday_year"] = (Calendar.getInstance()[Calendar.YEAR] - userRegistrationModel.age!!).toString()
            // Any value other than MALE, including an unset gender, is sent as "2".
            map["gender"] = if(userRegistrationModel.gender == Gender.MALE) "1" else "2"
            map["genderFilterType"] = "1"
            // The deeplink is sent and published only when one is stored.
            SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null)?.let {
                map["deeplink"] = it
                _deeplinkLiveData.postValue(it)
            }
            _authLiveData.postValue(AuthStateUi(loading = true))
            authRepository.signup(map).collect { result ->
                when (result) {
                    is ApiResponse.Loading -> _authLiveData.postValue(AuthStateUi(loading = true))
                    is ApiResponse.Success -> _authLiveData.postValue(AuthStateUi(data = result.data, success = true))
                    is ApiResponse.Error -> _authLiveData.postValue(AuthStateUi(error = true))
                }
            }
        }
    }

    fun next() {
        // Steps other than NAME and AGE are left unchanged.
        when (_registrationState.value) {
            RegistrationState.NAME -> {
                _registrationState.postValue(RegistrationState.AGE)
            }
            RegistrationState.AGE -> {
                _registrationState.postValue(RegistrationState.COMPLETE)
            }
            else -> {}
        }
    }

    fun back() : Pair<String, String> {
        // The pair is built before the state changes, so it holds the step being left and where it
        // leads; for example, AGE gives ("age", "name"), and NAME gives ("name", "auth_main") and
        // then posts CANCEL.
        val fromAge = Pair(registrationState.value?.name?.lowercase() ?: "unknown",
            if (registrationState.value == RegistrationState.AGE) "name" else "auth_main")
        when (_registrationState.value) {
            RegistrationState.AGE -> {
                _registrationState.postValue(RegistrationState.NAME)
            }
            RegistrationState.COMPLETE -> {
                _registrationState.postValue(RegistrationState.AGE)
            }
            else -> _registrationState.postValue(RegistrationState.CANCEL)
        }
        return fromAge
    }

    fun setUserData(name: String? = null, age: Int? = null, gender: Gender? = null) {
        // Null arguments leave their fields unchanged, so each step can set only its own value.
        name?.let { userRegistrationModel.name = it }
        age?.let { userRegistrationModel.age = it }
        gender?.let { userRegistrationModel.gender = it }
    }
}
