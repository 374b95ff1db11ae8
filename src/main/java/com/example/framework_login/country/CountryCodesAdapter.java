/*
 * Shows a list of region rows, binding each CountryCodeItem's display name and dial code into one
 * inflated row, and passes the tapped item to the single listener set through
 * setSelectedCodeListener. The adapter keeps a reference to the list it was given, so changes to
 * that list show only after the caller notifies the adapter.
 */
package com.example.framework_login.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framework_login.R;

import java.util.List;

/** Rows of the region picker (name and dial code); a tap hands the row to the listener. */
public class CountryCodesAdapter extends RecyclerView.Adapter<CountryCodesAdapter.Holder> {
    public interface SelectedCodeListener {
        void onSelected(CountryCodeItem item);
    }

    private final LayoutInflater mInflater;
    /**
     * Held by reference; adapter positions index straight into it, so its order is the on-screen
     * order.
     */
    private final List<CountryCodeItem> mItems;
    private SelectedCodeListener mListener;

    public CountryCodesAdapter(Context context, List<CountryCodeItem> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    public void setSelectedCodeListener(SelectedCodeListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.country_code_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryCodeItem item = mItems.get(position);
        holder.name.setText(item.mDisplayCountry);
        holder.code.setText(item.mCode);
        // The listener is read when the tap happens, not when the row binds, so a listener set
        // after binding still gets the tap. The lambda captures this position's item, and
        // rebinding a recycled holder replaces it.
        holder.itemView.setOnClickListener(v -> mListener.onSelected(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the two text views so binding doesn't search the row layout again each time a holder
     * is reused.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.country_name);
            code = itemView.findViewById(R.id.country_code);
        }
    }
}
