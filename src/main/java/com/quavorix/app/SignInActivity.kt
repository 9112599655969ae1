package com.quavorix.app

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quavorix.app.databinding.ActivitySigninBinding
import com.quavorix.app.network.FirebaseAPI
import javax.inject.Inject

class SignInActivity: AppCompatActivity() {
    @Inject lateinit var firebaseAPI: FirebaseAPI

    lateinit var binding: ActivitySigninBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject before logging, since firebaseAPI is lateinit and unset until then.
        appComponent.inject(this)
        firebaseAPI.logEventScreenView("SignInActivity", "MEESignInStage")

        // Have the system draw transparent status bar over our main background color
        window.statusBarColor = Color.TRANSPARENT
        // Lay out the content behind the status bar
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        // binding is lateinit and must not be read before this point.
        binding = ActivitySigninBinding.inflate(layoutInflater)
        // use binding.root instead of R.layout.activity_signin for id recognition
        setContentView(binding.root)
    }
}
