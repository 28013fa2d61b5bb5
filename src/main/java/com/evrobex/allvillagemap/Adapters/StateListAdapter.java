/*
 * Lists CustomDataItem entries as cards from the state_card layout, each showing the item's name
 * and count. Every card shares one click listener and stores its position as its tag, so the
 * listener can look up the item in the list held here.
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
import com.evrobex.allvillagemap.model.CustomDataItem;

import java.util.List;

public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.ViewHolder> {

    List<CustomDataItem> customDataItems;
    View.OnClickListener onClickListener;

    public StateListAdapter(List<CustomDataItem> customDataItems, View.OnClickListener onClickListener){
        this.customDataItems = customDataItems;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the layout's params resolve while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.state_card, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        CustomDataItem customDataItem = customDataItems.get(i);

        holder.Number.setText(customDataItem.getCount());
        holder.name.setText(customDataItem.getP_Name());

        /*OnClickListeners*/

        holder.country_card.setTag(i);
        // The card is looked up by the id country_card here too, so state_card must define a view
        // with that id, or findViewById returns null and setTag throws.
        holder.country_card.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return customDataItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView country_card;
        TextView name, Number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            country_card = itemView.findViewById(R.id.country_card);
            name = itemView.findViewById(R.id.name);
            Number = itemView.findViewById(R.id.count);

        }
    }
}
