/*
 * Shows a list of CustomDataItem rows as cards from the country_card layout, each with a name and
 * a count text. Every card gets the one click listener passed in and carries its row position as
 * its tag, so that listener can find the clicked item in the same list the adapter holds.
 */
package com.evrobex.allvillagemap.Adapters;

import android.content.Context;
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

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {

    private final Context mContext;
    List<CustomDataItem> customDataItems;
    View.OnClickListener onClickListener;

    /**
     * Keeps the caller's list by reference, not a copy, so edits to that list appear once the
     * RecyclerView is notified; the context is only stored.
     */
    public CountryListAdapter(Context context, List<CustomDataItem> customDataItems, View.OnClickListener onClickListener){
        this.mContext = context;
        this.customDataItems = customDataItems;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.country_card, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        CustomDataItem customDataItem = customDataItems.get(i);
        holder.Number.setText(customDataItem.getCount());
        holder.name.setText(customDataItem.getP_Name());
        // The tag holds the position bound here, for example 2 for the third item, and the shared
        // listener reads it back to pick the row.
        holder.country_card.setTag(i);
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
