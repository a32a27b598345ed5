/*
 * Lists archived Flik requests for the current client. The view model is obtained once in
 * onCreateView. onViewCreated sets up a vertical RecyclerView, subscribes to the view model's live
 * data, and then requests the archive. Each response status switches between progress, list and
 * empty-state views, and errors go to the activity's error handler. Pull-to-refresh sends the
 * request again.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.flik.FlikContainer;
import com.dratarel.mobile.hybrid.viewmodel.FlikViewModel;
import com.dratarel.mobile.hybrid.widget.FlikArchiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FlikArchiveFragment extends BaseNativeFragment {

    private final String archivePage = "flik_archive";
    private FlikViewModel viewModel = null;
    /**
     * Created with the fragment and reused if the view is recreated.
     */
    private FlikArchiveRecyclerViewAdapter adapter = new FlikArchiveRecyclerViewAdapter();

    public FlikArchiveFragment() {
    }

    @Override
    public String pageName() {
        return archivePage;
    }

    /**
     * Empty hook. It is called before the adapter and layout manager are attached, so an override
     * can adjust either one first.
     */
    public void configureList(RecyclerView recyclerView, LinearLayoutManager layoutManager) {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        
        // ViewModelProvider(this) scopes the view model to this fragment; the null check keeps the
        // same instance when the view is recreated.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(FlikViewModel.class);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rvArchiveFlikRequests);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false);

        configureList(recyclerView, linearLayoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The observer is attached before the request is sent.
        observeResponses();
        loadArchive();

        // Opening this screen restarts the session timer and sets the rooted flag in AppState to
        // false.
        activity.resetSessionTimer();
        AppState.INSTANCE.setRooted(false);

        SwipeRefreshLayout mSwipeRefreshLayout = view.findViewById(R.id.archive_flik_swipe_layout);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshArchive(mSwipeRefreshLayout));
    }

    private void loadArchive() {
        // Asks for the ARCHIVE container for the client id held by the application.
        viewModel.getFlikRequests(getHalApplication().getClientInfo().getClientId(), FlikContainer.ARCHIVE);
    }

    private void refreshArchive(SwipeRefreshLayout mSwipeRefreshLayout) {
        loadArchive();
        // The swipe spinner is stopped right after the request starts, without waiting for the
        // result; the progress the user sees comes from the LOADING status.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void observeResponses() {
        // Tied to getViewLifecycleOwner, so the observer is removed with this view and a new one
        // is added on the next onViewCreated.
        viewModel.getReceivedRequestsLiveData().observe(getViewLifecycleOwner(), response -> handleResponse(response));
    }

    private void handleResponse(CustomResponse response) {
        // Only these four statuses are handled; any other status changes nothing.
        switch (response.getStatus()) {
            case LOADING:
                showProgress();
                break;

            case SUCCESS:
                hideProgress();
                // Null data shows the empty state, while a non-null list, even an empty one, shows
                // the list. The data must be an ArrayList for the cast to succeed.
                if (response.getData() != null) {
                    showDataState();
                    adapter.updateData(activity, (ArrayList) response.getData(), getHalApplication().getSettings());
                } else {
                    showEmptyState();
                }
                break;

            case ERROR:
                hideProgress();
                // List and empty-state visibility stay as they were; only progress is hidden.
                activity.getErrorHandler().handleError(response.getError());
                break;

            case EMPTY:
                hideProgress();
                showEmptyState();
                break;
        }
    }

    private void showDataState() {
        // These views are looked up in the activity, so the ids must be in its current view
        // hierarchy.
        activity.findViewById(R.id.tv_flik_archive_no_data_available).setVisibility(View.GONE);
        activity.findViewById(R.id.ic_no_data).setVisibility(View.GONE);
        activity.findViewById(R.id.rvArchiveFlikRequests).setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        activity.findViewById(R.id.tv_flik_archive_no_data_available).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ic_no_data).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.rvArchiveFlikRequests).setVisibility(View.GONE);
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_flik_archive;
    }

    @Override
    public int useTitleId() {
        return R.string.flik_label_request_archive;
    }
}
