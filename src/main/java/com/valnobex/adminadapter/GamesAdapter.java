/*
 * Shows a list of OpenGameModel items as rows inflated from row_game, one per list entry, with
 * each item's name in a title view that is set blinking every time the row is bound. The adapter
 * keeps the caller's list reference rather than a copy, so the row count and names follow that
 * list as it is at bind time.
 */
package com.valnobex.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Model.OpenGameModel;
import com.valnobex.R;
import com.valnobex.customfonts.MyTextView;

import java.util.ArrayList;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.ViewHolder> {
    private Context context;
    private ArrayList<OpenGameModel> mOpenGameList;

    public GamesAdapter(Context context, ArrayList<OpenGameModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_game, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tv_title.setText(mOpenGameList.get(i).getName());
        // A fresh Animation is loaded on each bind, so a recycled row restarts the blink instead
        // of keeping the old one.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blinking_animation);
        viewHolder.blink.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyTextView blink;
        private ImageView imgViewIcon;
        private ImageView img_mOpenGameList;
        private MyTextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            // blink points at the same view as tv_title, so the animation runs on the title text
            // itself.
            blink = tv_title;
        }
    }
}
