/*
 * Offers the choice to turn on security questions for reactivation. The enable button opens the
 * first reactivation form step, whose back handling in session mode leads back here. The disable
 * button runs the navigator's normal back handling. The companion holds the page name, a key
 * string and a settings lookup for whether reactivation is enabled.
 */
package com.dratarel.mobile.hybrid.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.dratarel.mobile.hybrid.AppSettings
import com.dratarel.mobile.hybrid.HalApplication
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener
import com.dratarel.mobile.hybrid.viewmodel.ReactivationViewModel

class ReactivationQuestionsFeatureFragment : BaseNativeFragment() {
    private var viewModel: ReactivationViewModel? = null
    override fun useFragmentLayoutId() = R.layout.reactivation_feature
    override fun useTitleId() = R.string.reactivation_security_question_page_title
    override fun pageName() =  PAGE_NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel == null)
            viewModel = ViewModelProvider(this)[ReactivationViewModel::class.java]
        val enableBtn = view.findViewById<Button>(R.id.security_questions_enable_button)
        val disableBtn = view.findViewById<Button>(R.id.security_questions_disable_button)
        enableBtn.setOnClickListener(object : OnSafeClickListener() {
            override fun onSafeClick(view: View) { activity.navigator.openScreen(ReactivationFormStepOneFragment::class.java) }
        })
        disableBtn.setOnClickListener(object : OnSafeClickListener() {
            // Disabling only leaves the screen by the same path as a back press; no setting is
            // written here.
            override fun onSafeClick(view: View) { activity.navigator.handleBackPress() }
        })
    }

    companion object {
        const val PAGE_NAME = "security_question_feature"

        var firstTimeLoginKey = "firstTimeAfterReactivationLogin"

        /**
         * If Security questions feature is enabled
         * @return Boolean
         */
        fun isSecurityQuestionFeatureEnabled(app: HalApplication): Boolean
        {
            // false is passed as the default, so the feature reads as disabled when no value is
            // stored under the key.
            return app.settings.getBooleanProperty(AppSettings.PreferencesKeys.REACTIVATION_ENABLED, false)
        }
    }
}
