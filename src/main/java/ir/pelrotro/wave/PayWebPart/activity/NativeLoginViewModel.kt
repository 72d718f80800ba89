package ir.pelrotro.wave.PayWebPart.activity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeLoginViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel(){

    val username = mutableStateOf("")
    val password = mutableStateOf("")

    fun loginOnline(activity: NativeLoginActivity){
        // Runs on the IO dispatcher so the network call stays off the main thread.
        viewModelScope.launch(Dispatchers.IO){
            userRepository.getUserOnlineLogin(username.value,password.value).collect { it ->
                if(it!=null)
                    activity.setLoginToken(it.token,it.mobile)
                else
                    activity.showToast("خطایی رخ داده")
            }
        }


    }
}
