/*
 * Binds a list of village names, held as given rather than copied, to inflated state_card views.
 * Taps go to the owner's listener, which identifies the card only by the position stored in its
 * tag. The view holder looks up the card and name views once, when it is created. Binding only
 * sets the text, tag and listener, so a recycled card always carries the position it was last
 * bound to.
 */
package com.evrobex.allvillagemap.Adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.allvillagemap.R;

import java.util.List;

/**
 * Shows one state_card per village name. Every card shares the single click listener passed to
 * the constructor and carries its position as its tag.
 */
public class VillageListAdapter extends RecyclerView.Adapter<VillageListAdapter.ViewHolder> {

    List<String> villageNames;
    View.OnClickListener onClickListener;

    public VillageListAdapter(List<String> villageNames, View.OnClickListener onClickListener) {
        this.villageNames = villageNames;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.state_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.name.setText(villageNames.get(i));
        // The tag is the position at bind time; the listener casts it back to an int index into
        // the same list.
        holder.country_card.setTag(i);
        holder.country_card.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return villageNames.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView country_card;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            country_card = itemView.findViewById(R.id.country_card);
            name = itemView.findViewById(R.id.name);
        }
    }
}
