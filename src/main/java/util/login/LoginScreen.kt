/*
 * Builds the login screen in Jetpack Compose. It observes the view model's login state, reacts to
 * sign-in success or failure, and shows a form whose button sends the typed credentials to the
 * view model. LoginScreen reads the state on every recomposition. On SIGNED_IN it navigates home
 * and blocks back navigation. On ERROR it shows a dialog whose OK button moves the state to
 * ERRORS_IN_FORM, and LoginForm then flags both inputs.
 */
package util.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.dratarel.design.ui.buttons.ButtonDesignType
import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.containers.LoadingSpinner
import com.dratarel.design.ui.inputs.PasswordTrailingIcon
import com.dratarel.design.ui.inputs.TextInputResolver
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.model.responses.LoginData
import com.dratarel.djp.domain.model.responses.LoginStatus
import com.dratarel.djp.domain.viewModel.LoginViewModel
import com.dratarel.djp.interfaces.IDialogInterface
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.Screen

import util.messages.DialogType2
import util.journey.JourneyState
import com.dratarel.design.ui.theme.UiTheme

/**
 * LoginScreen: login form and navigation logic.
 * LoginForm: username, password and password visibility state.
 */
@Composable
fun LoginScreen(
    navController: NavController?,
    viewModel: LoginViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the flow, so every new state emitted by the view model
    // recomposes this function and re-runs the status checks below.
    val loginData = viewModel.loginUiState.collectAsState().value
    val loginStatus = loginData.loginStatus
    // These checks run inside composition, not in an effect, so each branch fires again on any
    // recomposition while the status stays the same.
    if (loginStatus == LoginStatus.SIGNED_IN){
        navController?.navigate(Screen.HomeScreen.route)
        // Called after navigate and with no argument, so the SIGNED_IN handling is followed by a
        // state update in the view model. Back navigation is blocked only after both steps.
        viewModel.setLoginUiState()
        JourneyState.backNavigationBlocked = true
    }else if (loginStatus == LoginStatus.ERROR) {
        // Uses LocalContext.current and stringResource, so this call must stay in composable
        // scope. Pressing OK is the only path here that leaves ERROR, by switching to
        // ERRORS_IN_FORM.
        JourneyState.dialogInterface.customDialog(
            LocalContext.current,
            DialogType2.ERROR,
            stringResource(R.string.djp_dialog_title_error),
            stringResource(R.string.djp_message_login_invalid_authentication),
            positiveButtonText = stringResource(R.string.djp_common_button_ok),
            onPositive = {
                viewModel.setLoginUiState(LoginStatus.ERRORS_IN_FORM)
            },
        )
    }
    // Always composed, whatever the status, so the form stays behind the dialog or spinner.
    LoginForm(loginData, viewModel)
    // Composed last, so it is drawn on top of the form. It shows only while the status is PENDING.
    LoadingSpinner(loginData.loginStatus == LoginStatus.PENDING)
}

@Composable
@Preview(showBackground = true)
fun LoginScreenPreview() {
    UiTheme {
        // Passing null skips navigation through the safe call above, but the view model still
        // comes from the hiltViewModel default.
        LoginScreen(null)
    }
}

@Composable
private fun LoginForm(
    loginData: LoginData?,
    viewModel: LoginViewModel?
) {
    // Plain remember keeps the typed username and password across recompositions but not across
    // configuration changes. The visibility flag below uses rememberSaveable and survives them.
    var username = remember { mutableStateOf("") }   // State for username
    var password = remember { mutableStateOf("") }   // State for password
    var passwordVisibility = rememberSaveable { mutableStateOf (false) }   // State for password visibility

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("LoginScreen"),
        contentAlignment = Alignment.TopStart
    ) {
        // The button sits alone in its own full-size Box, pinned to the bottom centre.
        ButtonResolver(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(Dimensions.normalPadding),
            label = stringResource(R.string.djp_login_screen_title_login),
            type = ButtonDesignType.PRIMARY_BUTTON,
            testTag = "button_login"
        ) {
            // The preview passes no view model path that reaches here, but a null view model would
            // throw when the button is pressed; agencyId and applicationUUID are fixed values, and
            // only the typed username and password vary (type and requestId in LoginParameters).
            viewModel!!.createLoginToken(
                LoginParameters(
                    type = 1,
                    username = username.value,
                    password = password.value,
                    requestId = "YOUR_APPLICATION_UUID",
                )
            )
        }
    }
    // This second full-size Box holds the centred card with the inputs, with horizontal padding
    // only.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimensions.normalPadding, vertical = Dimensions.noPadding),
        contentAlignment = Alignment.TopStart
    ) {
        CardView(
            modifier = Modifier.align(Alignment.Center),
        ) {
            Column(
                modifier = Modifier.padding(Dimensions.normalPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "DJP library",
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(Modifier.padding(Dimensions.normalPadding))
                // isError compares against ERRORS_IN_FORM, so a null loginData or any other status
                // leaves the field unflagged.
                TextInputResolver(
                    label = buildAnnotatedString { append(stringResource(R.string.djp_login_screen_input_username)) },
                    value = username.value,
                    isError = loginData?.loginStatus == LoginStatus.ERRORS_IN_FORM,
                    tag = "textInput_username",
                    onValueChange = {username.value = it}
                )
                Spacer(Modifier.padding(Dimensions.smallPadding))
                // Characters are masked unless passwordVisibility is true. The trailing icon flips
                // that flag, which recomposes this field with the other transformation.
                TextInputResolver(
                    label = buildAnnotatedString { append(stringResource(R.string.djp_login_screen_input_password)) },
                    value = password.value,
                    isError = loginData?.loginStatus == LoginStatus.ERRORS_IN_FORM,
                    tag = "textInput_password",
                    visualTransformation = if (passwordVisibility.value)
                        VisualTransformation.None
                    else
                        PasswordVisualTransformation(),
                    trailingIcon = {
                        // Eye icon that toggles password visibility
                        PasswordTrailingIcon(
                            visible = passwordVisibility.value,
                            onIconClick = { passwordVisibility.value = !passwordVisibility.value }
                        )
                    },
                    onValueChange = { password.value = it}
                )
            }
        }
    }
}
