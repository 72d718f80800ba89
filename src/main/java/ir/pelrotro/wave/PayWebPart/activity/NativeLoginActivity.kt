/*
 * Login screen that takes a mobile number and password, passes them to NativeLoginViewModel for an
 * online login, and closes once a token is stored. On start it reads a saved token and finishes at
 * once if one is present; otherwise the view model calls setLoginToken or showToast back on this
 * activity when the login result arrives.
 */
package ir.pelrotro.wave.PayWebPart.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R

@AndroidEntryPoint
class NativeLoginActivity : Hilt_NativeLoginActivity() {
    // فیلدهای ورودی ما
    private lateinit var mobileUserEd:EditText
    private lateinit var nativeLoginViewModel: NativeLoginViewModel
    private lateinit var passUserEd:EditText

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The provider returns the same view model after recreation, so the next line repoints it
        // at this instance.
        nativeLoginViewModel = ViewModelProvider(this)[NativeLoginViewModel::class.java]
        nativeLoginViewModel.currentActivity = this
        setContentView(R.layout.activity_native_login)
        mobileUserEd = findViewById<EditText>(R.id.et_mobile)
        passUserEd = findViewById<EditText>(R.id.et_pass)
        findViewById<View>(R.id.btn_enter).setOnClickListener(::onLogin)
        val getToken = TinyDB(this).getString("twk23n")
        // Trimming makes a whitespace-only value count as no token.
        if(getToken.trim().isNotEmpty()) nextAct()
    }

    fun onLogin(view:View){
        // Both fields must be copied before loginOnline, which reads them from the view model.
        nativeLoginViewModel.username.value = mobileUserEd.text.toString()
        nativeLoginViewModel.password.value = passUserEd.text.toString()
        nativeLoginViewModel.loginOnline(this@NativeLoginActivity)
    }

    /**
     * Called by the view model on success; nullable values go to TinyDB unchanged, then the screen
     * closes.
     */
    fun setLoginToken(token:String?,mobileNumber:String?){
        TinyDB(this@NativeLoginActivity).login(token,mobileNumber)
        showToast("خوش آمدید")
        nextAct()
    }
    /**
     * Runs the toast on the UI thread, so it is safe to call from any thread.
     */
    fun showToast(msg:String) = runOnUiThread { Toast.makeText(this@NativeLoginActivity,msg,Toast.LENGTH_SHORT).show() }

    private fun nextAct(){
        // Closing is the only navigation here.
        finish()
    }

}
