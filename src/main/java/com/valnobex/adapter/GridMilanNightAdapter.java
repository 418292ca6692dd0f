/*
 * Binds each MilanModel to a tile that shows its name and image, in list order, with one tile per
 * list entry.
 */
package com.valnobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Model.MilanModel;
import com.valnobex.R;
import com.valnobex.adminactivity.SignleDigitActivity;

import java.util.List;

/**
 * The single grid of the Milan Night menu. Position 0 (Single) opens the single-digit bid screen;
 * the other tiles have no screen in this code and get no listener.
 */
public class GridMilanNightAdapter extends RecyclerView.Adapter<GridMilanNightAdapter.ProductViewHolder> {
    /**
     * Used both to inflate tiles and to start the bid screen.
     */
    private Context mCtx;
    /**
     * Kept as given, not copied, so later changes to this list show only after a notify call.
     */
    private List<MilanModel> milanList;

    public GridMilanNightAdapter(Context mCtx, List<MilanModel> milanList) {
        this.mCtx = mCtx;
        this.milanList = milanList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.milan_night_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // position indexes milanList directly: position 0 is the first entry, the Single tile.
        MilanModel single = milanList.get(position);
        holder.textGameType.setText(single.getGameName());
        holder.imgGameType.setImageResource(single.getGameImg());

        // Only the first tile's card gets a click listener, so performClick on any other card
        // returns false and starts nothing.
        if (position == 0) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries no extras.
                    Intent intent = new Intent(mCtx, SignleDigitActivity.class);
                    mCtx.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return milanList.size();
    }

    /**
     * Looks up the three views once per inflated tile, so binding does not repeat findViewById.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView textGameType;
        private ImageView imgGameType;
        private CardView card_view;

        public ProductViewHolder(View itemView) {
            super(itemView);
            textGameType = itemView.findViewById(R.id.textGameType);
            imgGameType = itemView.findViewById(R.id.imgGameType);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
