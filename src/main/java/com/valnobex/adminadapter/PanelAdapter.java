/*
 * Shows a fixed menu of MilanModel entries, each as a card with a name and image from
 * milan_night_list, and opens a screen chosen by the row's position when its card is tapped.
 * Positions 0 to 4 open the single, double and triple pana screens, the cycle patti screen and the
 * fam panel screen in that order, so the list must be built in that same order. Each bind also
 * reads openTimeGameStatus from the "myKey" preferences into a field shared by all rows.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Model.MilanModel;
import com.valnobex.R;
import com.valnobex.activity.CyclePattiActivity;
import com.valnobex.activity.FamPanelActivity;
import com.valnobex.adminactivity.DoublePanaActivity;
import com.valnobex.adminactivity.SinglePanaActivity;
import com.valnobex.adminactivity.TriplePanaActivity;

import java.util.List;

public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.ProductViewHolder> {
    String openTimeGameStatus;
    private Context mCtx;
    private List<MilanModel> milanList;


    public PanelAdapter(Context mCtx, List<MilanModel> milanList) {
        this.mCtx = mCtx;
        this.milanList = milanList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null parent the row root's layout_width and layout_height are not applied here;
        // RecyclerView gives the row default layout params from its layout manager when it adds
        // it.
        View view = inflater.inflate(R.layout.milan_night_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // If the key is missing the status is "", and here it is only logged; no click below
        // reads it.
        SharedPreferences preferences = mCtx.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        // The field is overwritten on every bind, so it holds the value read for whichever row was
        // bound last.
        openTimeGameStatus = preferences.getString("openTimeGameStatus", "");
        Log.d("openTimeGameStatus", openTimeGameStatus + " openTimeGameStatus in milan adapter");

        //getting the product of the specified position
        MilanModel single = milanList.get(position);

        //binding the data with the viewholder views
        holder.textGameType.setText(single.getGameName());
        holder.imgGameType.setImageResource(single.getGameImg());


        // Looks up the same position again; the name and image set from it equal those set just
        // above.
        final MilanModel panel = milanList.get(position);
        holder.textGameType.setText(panel.getGameName());
        holder.imgGameType.setImageResource(panel.getGameImg());


        // The screen is picked by position, not by anything in the model, so reordering the list
        // changes which screen each card opens; a row at position 5 or more gets no listener from
        // these checks.
        if (position == 0) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    {
                        Intent intent = new Intent(mCtx, SinglePanaActivity.class);
                        mCtx.startActivity(intent);

                        // Re-enables the card after the launch; nothing in this adapter disables
                        // it, so the card stays clickable.
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        if (position == 1) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    {
                        Intent intent = new Intent(mCtx, DoublePanaActivity.class);
                        mCtx.startActivity(intent);

                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        if (position == 2) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    {
                        Intent intent = new Intent(mCtx, TriplePanaActivity.class);
                        mCtx.startActivity(intent);

                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        if (position == 3) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    {
                        Intent intent = new Intent(mCtx, CyclePattiActivity.class);
                        mCtx.startActivity(intent);

                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        if (position == 4) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    {
                        Intent intent = new Intent(mCtx, FamPanelActivity.class);
                        mCtx.startActivity(intent);

                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now; the list is read directly, not copied.
        return milanList.size();
    }


    /**
     * Holds the three views of one milan_night_list row, looked up once when the row is created so
     * each bind only sets their content.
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
