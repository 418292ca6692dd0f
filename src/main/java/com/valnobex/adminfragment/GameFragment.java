/*
 * Builds a fixed list of eight game names, shows them through GamesAdapter in a vertical list, and
 * on a row tap stores that row's name and position in the "myKey" preferences before opening
 * MilanNightActivity. Setting the activity title waits for onViewCreated, after the view is built.
 */
package com.valnobex.adminfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Model.OpenGameModel;
import com.valnobex.R;
import com.valnobex.adminactivity.MilanNightActivity;
import com.valnobex.adminadapter.GamesAdapter;

import java.util.ArrayList;

public class GameFragment extends Fragment {
    private GamesAdapter mOpenGameAdapter;
    private ArrayList<OpenGameModel> mOpenGameList;
    private RecyclerView mOpenGameListRecyclerView;
    private OpenGameModel mOpenGameModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.admin_fragment_game, container, false);

        // Names repeat, and the stored gameId is the position, not the name, so "TIME BAZAR" at
        // positions 1, 5 and 6 is saved with ids "1", "5" and "6".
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

        // The adapter gets this same list, so the name at position n here is the name stored when
        // row n is tapped.
        mOpenGameListRecyclerView = rootView.findViewById(R.id.card_recycler_view);

        TextView blink;
        blink = rootView.findViewById(R.id.text);
        blink.setSelected(true);
        // getActivity() is the Context for the adapter and layout manager, so this must run while
        // the fragment is attached.
        mOpenGameAdapter = new GamesAdapter(getActivity(), mOpenGameList);
        mOpenGameListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpenGameListRecyclerView.setAdapter(mOpenGameAdapter);

        // Every row opens MilanNightActivity; the tapped row's name and position are stored in
        // "myKey" as the picked game (gameName, gameId) for the screens after it.
        mOpenGameListRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so MilanNightActivity, started next, sees both values when it reads
                // "myKey".
                getActivity().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                        .putString("gameName", mOpenGameList.get(position).getName())
                        .putString("gameId", String.valueOf(position))
                        .apply();
                Intent intent=new Intent(getActivity(), MilanNightActivity.class);
                startActivity(intent);
                // Logs the tapped position at error level under a fixed tag.
                Log.e("@@@@@",""+position);
            }
        }));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView has returned the view, so the title is set once
        // the list is in place.
        getActivity().setTitle("Games");
    }
}
