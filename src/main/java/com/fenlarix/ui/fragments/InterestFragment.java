package com.fenlarix.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.adapters.JoinRecyclerAdapter;

/**
 * Last registration step: a grid of interests, each tap adding it to or removing it from the new user. None is
 * required; the account is created on continue.
 */
public class InterestFragment extends BaseJoinFragment {

    @BindView(R.id.view_recycler) RecyclerView mRecyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(new JoinRecyclerAdapter(getNewUser()));
    }

    @Override
    public boolean onContinuePressed() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interest, container, false);
    }

    @Override
    public void onDestroyView() {
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        if (context != null) {
            AnalyticsRepo.with(context).trackScreen("Registration | 5");
        }
    }
}
