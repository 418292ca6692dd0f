/*
 * Shows the half and full sangam entries as cards with a name and image from milan_night_list, and
 * on a tap either opens the matching screen or, when the stored openTimeGameStatus is "off", shows
 * a closed toast and disables the card. Position 0 opens the half sangam screen and position 1 the
 * full one, so the list order fixes which card opens which. The status is read from the "myKey"
 * preferences on each bind into one field shared by all rows, and clicks test that field at click
 * time.
 */
package com.valnobex.adminadapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Model.MilanModel;
import com.valnobex.R;
import com.valnobex.adminactivity.FullSangamActivity;
import com.valnobex.adminactivity.HalfSangamActivity;

import java.util.List;

public class SangamAdapter extends RecyclerView.Adapter<SangamAdapter.ProductViewHolder> {
    String openTimeGameStatus;
    private Context mCtx;
    private List<MilanModel> milanList;


    public SangamAdapter(Context mCtx, List<MilanModel> milanList) {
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
        SharedPreferences preferences = mCtx.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        // Because the field is shared, a click compares against the value read by the latest bind
        // of any row, not the one read when this card was bound; a change to the stored value is
        // seen only after some row is bound again.
        openTimeGameStatus = preferences.getString("openTimeGameStatus", "");
        Log.d("openTimeGameStatus", openTimeGameStatus + " openTimeGameStatus in milan adapter");

        //getting the product of the specified position
        MilanModel single = milanList.get(position);

        //binding the data with the viewholder views
        holder.textGameType.setText(single.getGameName());
        holder.imgGameType.setImageResource(single.getGameImg());


        final MilanModel panelmodel = milanList.get(position);
        holder.textGameType.setText(panelmodel.getGameName());
        holder.imgGameType.setImageResource(panelmodel.getGameImg());
        // Resetting enabled on every bind undoes a disable left by an earlier "off" click,
        // including on a recycled holder from another row.
        holder.card_view.setEnabled(true);
        if (position == 0) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Only the exact, case-sensitive "off" closes the game. A missing key gives
                    // "", which opens it. A disabled view gets no clicks, so after this the toast
                    // shows once and the card stays shut until the row is bound again.
                    if (openTimeGameStatus.equals("off")) {
                        {

                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Intent intent = new Intent(mCtx, HalfSangamActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }
        // Same check as position 0, with the full sangam screen as the open case.
        if (position == 1) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (openTimeGameStatus.equals("off")) {
                        {
                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        holder.card_view.setEnabled(true);
                        Intent intent = new Intent(mCtx, FullSangamActivity.class);
                        mCtx.startActivity(intent);

                    }

                }
            });
        }


    }


    @Override
    public int getItemCount() {
        // Counts the caller's list directly; only positions 0 and 1 get a listener from the checks
        // above.
        return milanList.size();
    }


    /**
     * Holds the name, image and card views of one row, looked up once per created row.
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
