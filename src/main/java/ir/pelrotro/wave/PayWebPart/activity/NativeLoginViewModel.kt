package ir.pelrotro.wave.PayWebPart.activity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class NativeLoginViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel(){

    val username = mutableStateOf("")
    val password = mutableStateOf("")
    // The screen showing now: NativeLoginActivity sets it in onCreate, so a login still running when the screen is
    // recreated (e.g. rotated) reports to the new screen, not the destroyed one.
    lateinit var currentActivity: NativeLoginActivity

    fun loginOnline(activity: NativeLoginActivity){
        currentActivity = activity
        // The repository's flow makes the network call on the IO dispatcher; the result is handled on the main
        // thread, where the screen is swapped, so it always reaches the current one.
        viewModelScope.launch{
            userRepository.getUserOnlineLogin(username.value,password.value).collect { it ->
                if(it!=null)
                    currentActivity.setLoginToken(it.token,it.mobile)
                else
                    currentActivity.showToast("خطایی رخ داده")
            }
        }


    }
}
