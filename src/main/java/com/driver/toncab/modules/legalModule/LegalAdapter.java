/*
 * Binds LegalOption entries to rows that show the title. Each row stores its option as the root
 * view's tag and uses one click listener supplied by the caller, so handling a tap is left to the
 * caller, which reads the tag. The list can be replaced later through setLegalOptions.
 */
package com.driver.toncab.modules.legalModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.databinding.LegalOptionsItemBinding;

import java.util.ArrayList;

public class LegalAdapter extends RecyclerView.Adapter<LegalAdapter.MyViewHolder> {
    private ArrayList<LegalOption> legalOptions;
    private final View.OnClickListener legalClickListener;
    Context context;

    public LegalAdapter(ArrayList<LegalOption> legalOptions, Context context, View.OnClickListener legalClickListener) {
        this.legalOptions = legalOptions;
        this.context = context;
        this.legalClickListener = legalClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LegalOptionsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), legalClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(legalOptions.get(position));
    }

    @Override
    public int getItemCount() {
        return legalOptions.size();
    }

    /**
     * Static, so it holds no link to the adapter; the listener comes in through the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LegalOptionsItemBinding binding;
        private final View.OnClickListener legalClickListener;

        public MyViewHolder(LegalOptionsItemBinding binding, View.OnClickListener legalClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.legalClickListener = legalClickListener;
        }

        public void bind(LegalOption legalOption) {
            binding.title.setText(legalOption.getTitle());
            // Setting the tag on each bind lets the shared listener know which option a recycled
            // row now shows.
            binding.getRoot().setTag(legalOption);
            binding.getRoot().setOnClickListener(legalClickListener);
        }
    }

    /**
     * Swaps the whole list reference and redraws every row rather than computing item changes.
     */
    public void setLegalOptions(ArrayList<LegalOption> legalOptions) {
        this.legalOptions = legalOptions;
        notifyDataSetChanged();
    }
}
