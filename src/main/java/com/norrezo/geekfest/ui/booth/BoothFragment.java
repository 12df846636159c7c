/*
 * Shows the live booth list and opens a detail popup when a row is tapped. BoothPresenter pushes
 * each booth change into this fragment's list, and the list is shared with BoothAdapter. Listening
 * runs from onStart to onStop, and each onStart clears the list and listens again. The view is
 * built and bound in onCreateView, and the bindings are cleared in onDestroyView.
 */
package com.norrezo.geekfest.ui.booth;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Booth;
import com.norrezo.geekfest.utilities.PopUpDialogBooth;

import java.util.ArrayList;

public class BoothFragment extends Fragment implements BoothContract.view, BoothAdapter.OnBoothClickedListener{

    public BoothFragment() {
    }

    @BindView(R.id.rv_booths)
    RecyclerView rvBooths;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set in onCreate and used as the Context for the presenter, the layout manager, the divider
     * and the popup.
     */
    Activity mAct;
    Unbinder unbinder;
    BoothPresenter presenter;
    ArrayList<Booth> mBooth;
    BoothAdapter mAdapter;
    PopUpDialogBooth popUpDetails;

    public static BoothFragment newInstance() {
        BoothFragment fragment = new BoothFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        // The presenter gets this fragment and calls back into it on every database event.
        presenter = new BoothPresenter(mAct, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booth, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must run after the bind call, since it uses rvBooths; it also creates mBooth, which
        // onStart relies on.
        initRecylerView();
        Log.d("BOOTH", "onCreateView");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new child listener reports every existing booth again through onChildAdded, so
        // clearing first keeps each booth from being listed twice.
        mBooth.clear();
        presenter.loadBooth();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart listens again.
        presenter.removeListener();
    }

    private void initRecylerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mAct, DividerItemDecoration.VERTICAL);
        rvBooths.addItemDecoration(dividerItemDecoration);
        rvBooths.setHasFixedSize(true);
        rvBooths.setLayoutManager(new LinearLayoutManager(mAct));
        rvBooths.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // This list object goes to the adapter directly, so the change methods below only need to
        // mutate it and then notify.
        mBooth = new ArrayList<>();
        mAdapter = new BoothAdapter(mAct, mBooth);
        mAdapter.setOnBoothClickedListener(this);
        rvBooths.setAdapter(mAdapter);
    }

    public void scrollToTop() {
        // rvBooths is null before the view is bound and after unbind, so the call is skipped then.
        if (rvBooths != null) {
            rvBooths.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showError(String error) {
        Log.e("BOOTH", error);
    }

    @Override
    public void addBooth(Booth booth) {
        // The spinner is hidden on the first booth that arrives; it stays up while none have come
        // in.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        mBooth.add(booth);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateBooth(int position, Booth booth) {
        // The position comes from the presenter's search, which indexes its own list in the same
        // order as this one.
        mBooth.set(position, booth);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeBooth(int position, Booth booth) {
        // Removes by index; the booth argument is not used to find the entry.
        mBooth.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetailBooth(int position, Booth booth) {
        popUpDetails = new PopUpDialogBooth(mAct);
        popUpDetails.setContent(position, booth);
        popUpDetails.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so rvBooths and progressBar are null until the view is created
        // again.
        unbinder.unbind();
    }

    @Override
    public void onBoothClicked(int position, Booth booth) {
        showDetailBooth(position, booth);
    }

}
