/*
 * Lists the received payment requests in a vertical RecyclerView and lets the user open one. The
 * adapter is built in the constructor with a callback that loads the tapped request by id through
 * the activity. onCreateView makes sure the view model exists. onViewCreated wires the list,
 * observes the received-requests LiveData and triggers a load. Each response toggles between the
 * empty-state text and the list, and pull-to-refresh repeats the load.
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
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem;
import com.dratarel.mobile.hybrid.viewmodel.FlikViewModel;
import com.dratarel.mobile.hybrid.widget.FlikReceivedRecyclerViewAdapter;
import com.dratarel.mobile.model.JsonData;

import java.util.ArrayList;

import kotlin.Unit;

public class FlikReceivedFragment extends BaseNativeFragment {

    /**
     * Returned from pageName as this screen's identifier.
     */
    private final String pageKey = "flik_received_requests";
    private FlikViewModel viewModel = null;

    private FlikReceivedRecyclerViewAdapter adapter;

    /**
     * The adapter is created once per fragment instance, so the same instance is reattached
     * whenever the view is recreated.
     */
    public FlikReceivedFragment (){
        adapter = new FlikReceivedRecyclerViewAdapter(this::onRequestClick);
    }

    private void reloadRequests(){
        viewModel.getFlikRequests(getHalApplication().getClientInfo().getClientId(), FlikContainer.RECEIVED);
    }

    /**
     * Matches the Kotlin function type the adapter expects and hands the tapped request's id to
     * the activity.
     */
    private Unit onRequestClick(String id){
        activity.loadFlikData(id);
        return null;
    }

    /**
     * The swipe spinner is stopped right after the request is issued, not when data arrives.
     * Loading feedback comes from the LOADING status instead.
     */
    private void onRefresh(SwipeRefreshLayout swipeRefreshLayout){
        reloadRequests();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * SUCCESS with null data shows the empty state, as EMPTY does. ERROR only hides progress and
     * reports the error, so the list keeps whatever it showed before.
     */
    private void handleResponse(CustomResponse response){
        switch(response.getStatus()){
            case LOADING:
                showProgress();
                break;
            case SUCCESS:
                hideProgress();
                if(response.getData() == null) {
                    showEmptyState();
                }else{
                    showRequestList();
                    adapter.updateRequests((ArrayList<ReceivedRequestItem>) response.getData(), getHalApplication().getSettings());
                }
                break;
            case EMPTY:
                hideProgress();
                showEmptyState();
                break;
            case ERROR:
                hideProgress();
                activity.getErrorHandler().handleError(response.getError());
                break;
        }
    }

    /**
     * Views are looked up through the activity's hierarchy rather than the fragment root.
     */
    private void showEmptyState(){
        activity.findViewById(R.id.tv_flik_no_received_requests).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.rvReceivedFlikRequests).setVisibility(View.GONE);
    }

    private void observeViewModel(){
        viewModel.getReceivedRequestsLiveData().observe(getViewLifecycleOwner(), this::handleResponse);
    }

    private void showRequestList(){
        activity.findViewById(R.id.tv_flik_no_received_requests).setVisibility(View.GONE);
        activity.findViewById(R.id.rvReceivedFlikRequests).setVisibility(View.VISIBLE);

    }

    // Hook for subclasses to configure the list before the adapter is set
    public void onListReady(RecyclerView listView, LinearLayoutManager layoutManager) {
    }
    /**
     * The view model is created before the base class builds the view, so it already exists when
     * onViewCreated observes it and reloads.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (viewModel == null){
            viewModel = new ViewModelProvider(this).get(FlikViewModel.class);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Records in AppState that the received list is showing. The home screen sets this back to
        // false in its own onViewCreated.
        AppState.INSTANCE.setFlikReceivedListShown(true);
        JsonData data = this.getJsonData();
        if (data != null && data.getBoolean("FLIK_REJECT_SUCCESS")) {
            this.activity.showNativeDialog(this.activity, this.activity.getString(R.string.common_label_success), this.activity.getString(R.string.flik_dialog_request_rejection_successful), this.activity.getString(R.string.common_button_ok), null, null, null, null);
        }
        RecyclerView listView = root.findViewById(R.id.rvReceivedFlikRequests);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext(), 1,false);
        listView.setLayoutManager(layoutManager);
        // Subclasses run before the adapter is attached, so they can configure the list first.
        onListReady(listView, layoutManager);
        listView.setAdapter(adapter);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so recreating the view does not stack handlers.
        observeViewModel();
        reloadRequests();
        activity.resetSessionTimer();
        SwipeRefreshLayout swipeRefreshLayout = root.findViewById(R.id.received_flik_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(swipeRefreshLayout));
    }

    @Override
    public String pageName() {
        return pageKey;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_flik_received_requests;
    }

    @Override
    public int useTitleId() {
        return R.string.flik_label_received_request;
    }
}
