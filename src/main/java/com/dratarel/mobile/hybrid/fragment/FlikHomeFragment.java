/*
 * Runs the payments home screen, where every action button is checked against a license for a
 * document type code before it navigates. onCreateView creates the view model and, only when the
 * POFLIK permission is present, observes received requests, then asks for them. Each response sets
 * the badge count and caches the list, which the received-requests button uses to choose where to
 * go. onViewCreated binds the buttons, resets the badge and shared AppState flags, and defers
 * label sizing until after layout. The list is reloaded each time the fragment is shown again.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.UserState;
import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.flik.FlikContainer;
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem;
import com.dratarel.mobile.hybrid.model.permissions.License;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.hybrid.viewmodel.FlikViewModel;
import com.dratarel.mobile.hybrid.widget.BadgeTextView;
import com.dratarel.mobile.model.JsonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlikHomeFragment extends BaseNativeFragment {
    /**
     * Returned from pageName as this screen's identifier.
     */
    public static String pageTag = "flik";
    private FlikViewModel viewModel = null;
    /**
     * Starts empty and is reset to empty on EMPTY and ERROR, so a click before any successful load
     * opens the list screen, because size 0 is not 1.
     */
    private List<ReceivedRequestItem> receivedRequests = Collections.emptyList();

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, and the null check keeps one
     * instance. Without POFLIK nothing is observed, so the badge stays at the 0 set in
     * onViewCreated and receivedRequests stays empty.
     */
    private void observeViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(FlikViewModel.class);
        }
        if (hasFlikPermission()){
            viewModel.getReceivedRequestsLiveData().observe(getViewLifecycleOwner(), this::handleReceivedResponse);
        }
    }

    private void bindClickListeners(@NonNull View root) {
        root.findViewById(R.id.flik_request_payment)
                .setOnClickListener(this::onRequestPaymentClick);
        root.findViewById(R.id.flik_send_payment)
                .setOnClickListener(this::onSendPaymentClick);
        root.findViewById(R.id.flik_qr_payment)
                .setOnClickListener(this::onQrPaymentClick);
        root.findViewById(R.id.flik_archive_requests)
                .setOnClickListener(this::onArchiveRequestsClick);
        root.findViewById(R.id.flik_new_received_requests)
                .setOnClickListener(this::onReceivedRequestsClick);
    }

    private void showPermissionWarning() {
        activity.showMessageDialog(R.string.common_label_warning, R.string.common_label_error_missing_permissions);
    }

    /**
     * Asks for the RECEIVED container of the current client. Results arrive only through the
     * LiveData observed in observeViewModel, and the call needs viewModel to be non-null, so
     * observeViewModel must run first.
     */
    private void loadReceivedRequests() {
        viewModel.getFlikRequests(getHalApplication().getClientInfo().getClientId(), FlikContainer.RECEIVED);
    }

    private Boolean hasFlikPermission() {
        return License.Companion.isTherePreparePermissionForDocumentType("POFLIK", UserState.instance.getLicenses(), activity.getApp().getClientInfo().getClientId(), UserState.instance.getSessionToken());
    }

    /**
     * On SUCCESS the data is cast to a list, and its size becomes the badge number: three pending
     * requests show 3. Null data is handled like EMPTY. ERROR passes the error to the activity's
     * handler and clears the cache, but leaves the badge as it was.
     */
    private void handleReceivedResponse(CustomResponse response) {
        switch (response.getStatus()) {
            case LOADING:
                showProgress();
                break;
            case SUCCESS:
                hideProgress();
                if (response.getData() != null) {
                    getBadgeView(requireView()).setBadgeNumber(((ArrayList<?>) response.getData()).size());
                    receivedRequests = (List<ReceivedRequestItem>) response.getData();
                } else {
                    getBadgeView(requireView()).setBadgeNumber(0);
                    receivedRequests = Collections.emptyList();
                }
                break;
            case EMPTY:
                hideProgress();
                getBadgeView(requireView()).setBadgeNumber(0);
                receivedRequests = Collections.emptyList();
                break;
            case ERROR:
                hideProgress();
                activity.getErrorHandler().handleError(response.getError());
                receivedRequests = Collections.emptyList();
                break;
        }
    }

    private void applyLabelWidths(@NonNull View viewRoot) {
        adjustLabelWidths(viewRoot);
    }

    /**
     * Requesting a payment needs the POFLIKREQ document type, unlike sending, which needs POFLIK.
     */
    private void onRequestPaymentClick(View v) {
        if (License.Companion.isTherePreparePermissionForDocumentType("POFLIKREQ", UserState.instance.getLicenses(), activity.getApp().getClientInfo().getClientId(), UserState.instance.getSessionToken())) {
            activity.getNavigator().openPage(HalApplication.flikPaymentRequestPath, AppNavigator.OpenAction.WebPageAjax);
        } else {
            showPermissionWarning();
        }
    }

    /**
     * The navigateTo flag is set before the payment web page opens and only when the permission
     * check passes.
     */
    private void onSendPaymentClick(View v) {
        if (License.Companion.isTherePreparePermissionForDocumentType("POFLIK", UserState.instance.getLicenses(), activity.getApp().getClientInfo().getClientId(), UserState.instance.getSessionToken())) {
            activity.navigateTo.setFlikHomePage(true);
            activity.getNavigator().openPage(HalApplication.flikPaymentPath, AppNavigator.OpenAction.WebPageAjax);
        } else {
            showPermissionWarning();
        }
    }

    private void onQrPaymentClick(View v) {
        startPhotoPayFragment();
    }

    private void onArchiveRequestsClick(View v) {
        activity.getNavigator().launchScreen(FlikArchiveFragment.class, null, this);
    }

        /**
         * With exactly one cached request, the paying flag is set and that request is loaded
         * directly. With zero or two or more, the received list screen opens instead.
         */
        private void onReceivedRequestsClick(View v) {
        if (hasFlikPermission()) {
            if (receivedRequests.size() == 1) {
                AppState.INSTANCE.setPayingFlikRequest(true);
                activity.loadFlikData(receivedRequests.get(0).getId());
            } else {
                activity.getNavigator().launchScreen(FlikReceivedFragment.class, null, this);
            }
        } else {
            showPermissionWarning();
        }
    }

    /**
     * Needs the POFLIKPOS permission. The QR screen is loaded by class name, so any exception,
     * such as the class not being found, is only logged and nothing opens. QR_TYPE is passed so
     * the QR screen knows which kind of payment to handle.
     */
    private void startPhotoPayFragment() {
        if (License.Companion.isTherePreparePermissionForDocumentType("POFLIKPOS", UserState.instance.getLicenses(), activity.getApp().getClientInfo().getClientId(), UserState.instance.getSessionToken())) {
            try {
                Class<?> photoPayClass = Class.forName("com.dratarel.mobile.hybrid.photopay.PhotoPayFragment");
                JsonData data = new JsonData();
                data.setString("QR_TYPE", "QR_FLIK_TYPE");
                activity.getNavigator().launchScreen(photoPayClass, data, this);
            } catch (Exception e) {
                AppLogger.logExceptionWithMessage(e, "PhotoPayFragment not found");
            }
        } else {
            showPermissionWarning();
        }
    }

    /**
     * Posting runs the adjustment after the view has been laid out. Before that, getWidth returns
     * 0 and the ratios would be computed from zeros.
     */
    public void scheduleLabelWidths(@NonNull View viewRoot) {
        viewRoot.post(() -> applyLabelWidths(viewRoot));
    }

    @Override
    public Integer getMenuForFragment() {
        return R.menu.flik_menu;
    }

    public BadgeTextView getBadgeView(View v) {
        return v.findViewById(R.id.flik_badge);
    }

    /**
     * The order matters: the view model must exist before loadReceivedRequests uses it, and both
     * run before the base class builds the view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        observeViewModel();
        loadReceivedRequests();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadReceivedRequests();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Sets the authenticated flag before opening the settings web page. Returning false lets
        // other handlers process any other menu item.
        if (item.getItemId() == R.id.flik_settings_item) {
            AppState.INSTANCE.setAuthenticated(true);
            activity.getNavigator().openPage(HalApplication.flikSettingsPath, AppNavigator.OpenAction.WebPageAjax);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A launch carrying the QR_FLIK_TYPE marker starts the QR flow only while a FlikQR
        // after-login redirect is pending. The redirect is cleared first, so later onStart calls
        // do not repeat it. The session timer is reset on every start.
        JsonData data = getJsonData();
        if (data != null && data.getString("QR_TYPE") != null && data.getString("QR_TYPE").equals("QR_FLIK_TYPE")) {
            if (AppSettings.PropertiesKeys.afterLoginRedirect instanceof AfterLoginRedirect.FlikQR) {
                AppSettings.PropertiesKeys.afterLoginRedirect = null;
                startPhotoPayFragment();
            }
        }
        activity.resetSessionTimer();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);
        JsonData data = getJsonData();
        // The FLIK_REJECT_SUCCESS flag in the launch data shows a one-button success dialog.
        if (data != null && data.getBoolean("FLIK_REJECT_SUCCESS")) {
            activity.showNativeDialog(activity, activity.getString(R.string.common_label_success), activity.getString(R.string.flik_dialog_request_rejection_successful), activity.getString(R.string.common_button_ok), null, null, null, null);
        }
        bindClickListeners(view);
        onContentViewCreated(view);
        scheduleLabelWidths(view);
        // The badge reads 0 until a response arrives, and the three AppState flags are cleared
        // each time this screen's view is created.
        getBadgeView(view).setBadgeNumber(0);
        AppState.INSTANCE.setFlikReceivedListShown(false);
        AppState.INSTANCE.setRooted(false);
        AppState.INSTANCE.setPayingFlikRequest(false);
    }

    // Hook for subclasses to extend UI additions right after content view is ready
    protected void onContentViewCreated(@NonNull View root) {
        // Default implementation does nothing
    }

    /**
     * Each label is capped at 60% of its button's width. For example, a 500 px button with a 350
     * px label gives a ratio of 0.7, so the label is set to 300 px. A label at or under 0.6 is
     * left alone.
     */
    public void adjustLabelWidths(View v) {
        TextView received = v.findViewById(R.id.flik_button_received_label);
        ConstraintLayout receivedButton = v.findViewById(R.id.flik_new_received_requests);
        float labelWidthRatio = (float) received.getWidth() / receivedButton.getWidth();
        if (labelWidthRatio > 0.6) {
            received.setWidth((int) (receivedButton.getWidth() * 0.6));
        }
        TextView archive = v.findViewById(R.id.flik_button_label_archive);
        ConstraintLayout archiveButton = v.findViewById(R.id.flik_archive_requests);
        float labelArchiveWidthRatio = (float) archive.getWidth() / archiveButton.getWidth();
        if (labelArchiveWidthRatio > 0.6) {
            archive.setWidth((int) (archiveButton.getWidth() * 0.6));
        }
    }

    @Override
    public String pageName() {
        return pageTag;
    }

    @Override
    public boolean useBackPressed() {
        activity.getNavigator().openHome();
        return true;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_flik_home;
    }

    @Override
    public boolean useKeepAliveFrame() {
        return true;
    }

    @Override
    public int useTitleId() {
        return R.string.flik_menu_label_flik;
    }
}
