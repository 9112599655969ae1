package com.quavorix.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because the lateinit fields are read right after.
        appComponent.inject(this)
        firebaseAPI.logEventScreenView(
            "SplashActivity", "MEESplashStage"
        )

        // Launch SignInActivity (login experience) if the user is not signed in and hasn't skipped the Login CTA
        val intent = if (!mainEventAPI.isAuthenticated() && !utility.readHasSkippedLoginCTA()) Intent(this, SignInActivity::class.java) else Intent(this, MainActivity::class.java)

        // Forward the launch extras to the next activity
        this.intent?.also {
            val bundle = it.extras
            // extras is null when the launch intent carried none, and nothing is copied then.
            if (bundle != null) {
                intent.putExtras(bundle)
            }
        }


        startActivity(intent)
        // Finishing removes the splash so Back from the next screen does not return here.
        finish()
    }

}
