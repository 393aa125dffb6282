/*
 * Shows the events tab as a vertical RecyclerView backed by EventListAdapter. The layout is
 * inflated in onCreateView, but the list is found and wired only in onActivityCreated, once
 * getView() can return it. newInstance gives every instance an empty argument bundle.
 */
package com.ixtatix.trip.module.msgcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatix.trip.R;

public class EventsFragment extends Fragment {

    private RecyclerView recyclerView;
    private EventListAdapter adapter;

    /**
     * Public with no arguments so the framework can re-create the fragment on its own.
     */
    public EventsFragment() {
    }

    public static EventsFragment newInstance() {
        EventsFragment fragment = new EventsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews calls getView(), which only returns the layout after onCreateView has run.
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.fragment_events_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the activity as its context and uses it to inflate rows.
        adapter = new EventListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }
}
