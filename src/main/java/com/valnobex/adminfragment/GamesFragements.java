/*
 * Shows the same eight fixed game names as GameFragment through GamesAdapter in a vertical list,
 * using the admin_fragment_game layout, but with no tap handling, so rows only display names. The
 * RecyclerView is found by the rv_home id rather than card_recycler_view.
 */
package com.valnobex.adminfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Model.OpenGameModel;
import com.valnobex.R;
import com.valnobex.adminadapter.GamesAdapter;

import java.util.ArrayList;

public class GamesFragements extends Fragment {
    private OpenGameModel mOpenGameModel;
    private RecyclerView mOpenGameListRecyclerView;
    private ArrayList<OpenGameModel> mOpenGameList;
    private GamesAdapter mGameAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.admin_fragment_game, container, false);
        // A new list is built on each onCreateView, so recreating the view resets it to these
        // eight entries, including the repeated names.
        mOpenGameList = new ArrayList<>();
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("SRIDEVI");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("TIME BAZAR");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("MILAN DAY");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("RAJDHANI DAY");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("MILAN DAY");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("TIME BAZAR");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("TIME BAZAR");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("SRIDEVI");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameListRecyclerView = rootView.findViewById(R.id.rv_home);
        // The adapter keeps this list by reference, so later changes to mOpenGameList would show
        // once the adapter is notified.
        mGameAdapter = new GamesAdapter(getActivity(), mOpenGameList);
        mOpenGameListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpenGameListRecyclerView.setAdapter(mGameAdapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title to Games after the view exists, the same title
        // GameFragment uses.
        getActivity().setTitle("Games");
    }
}
