/*
 * Shows the Legal page of the account area. It inflates the view binding, styles the host
 * activity's toolbar and status bar, and wires four rows that each open a fixed web page through
 * an ACTION_VIEW intent. Dependencies are injected in onViewCreated, so firebaseAPI and
 * mainEventAPI can only be used after that point. Each row tap logs a detail-stage screen view,
 * then starts the intent.
 */
package com.quavorix.app.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentLegalBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import javax.inject.Inject

/**
 * The fragment model that handles events for the Legal page.
 *
 */
class LegalFragment : Fragment(R.layout.fragment_legal) {

  /**
   * Lateinit fields filled by the app component in onViewCreated; reading them before injection
   * throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var firebaseAPI: FirebaseAPI
  @Inject
  lateinit var mainEventAPI: MainEventAPI

  private lateinit var binding : FragmentLegalBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View {

    // attachToRoot is false because the fragment attaches the returned root itself; binding must
    // be set here before onViewCreated touches its views.
    binding = FragmentLegalBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Injection must come before the logging call below, which reads firebaseAPI.
    getAppComponent(this).inject(this)
    firebaseAPI.logEventScreenView("LegalFragment", "MEEAccountLegalStage")

    (requireActivity() as MainActivity).apply {
      // The cast above requires the host to be MainActivity; any other host throws
      // ClassCastException before the toolbar is styled.
      setNavTitle(R.string.legal)
      setNavTitleColor(R.color.black_brand)
      setNavBackgroundColor(R.color.body_light)
      setNavBackArrow(R.drawable.arrow_back_light_lg)
      setStatusBarWhite()
    }

    // The four listeners share one pattern, log then open, and differ only in the page they open.
    binding.clTermsOfUse.setOnClickListener {
      firebaseAPI.logEventScreenView("LegalFragment", "MEEAccountLegalDetailStage")
      val webIntent: Intent = Uri.parse("https://www.funcenter.example/terms-of-use").let { webpage ->
        Intent(Intent.ACTION_VIEW, webpage)
      }
      startActivity(webIntent)
    }

    binding.clPrivacyPolicy.setOnClickListener {
      firebaseAPI.logEventScreenView("LegalFragment", "MEEAccountLegalDetailStage")
      val webIntent: Intent = Uri.parse("https://www.funcenter.example/privacy-policy").let { webpage ->
        Intent(Intent.ACTION_VIEW, webpage)
      }
      startActivity(webIntent)
    }

    binding.clFuncardConditions.setOnClickListener {
      firebaseAPI.logEventScreenView("LegalFragment", "MEEAccountLegalDetailStage")
      val webIntent: Intent = Uri.parse("https://www.funcenter.example/page/funcard-terms").let { webpage ->
        Intent(Intent.ACTION_VIEW, webpage)
      }
      startActivity(webIntent)
    }

    binding.clSummerSeasonPass.setOnClickListener {
      firebaseAPI.logEventScreenView("LegalFragment", "MEEAccountLegalDetailStage")
      val webIntent: Intent = Uri.parse("https://my.funcenter.example/seasonpassterms/").let { webpage ->
        Intent(Intent.ACTION_VIEW, webpage)
      }
      startActivity(webIntent)
    }

  }

}
