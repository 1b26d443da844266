/*
 * Backs a ListView with the same referral rows as the RecyclerView adapter, but over a list it
 * empties and extends in place. Row views are inflated once and reused through the view tag, which
 * holds a holder wrapping the row binding. clear and addReferrals change the shared list and then
 * ask the ListView to redraw. Colors come from each row view's own context instead of a stored
 * one.
 */
package com.driver.toncab.modules.referralModule;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ReferralListItemBinding;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class ReferralAdapterList extends BaseAdapter {

    /**
     * This is the caller's own list, so clear and addReferrals change that list for the caller as
     * well.
     */
    private final List<Referral> referrals;
    private final Activity activity;
    private final Controller controller;
    Dialog dialog;
    boolean isLoading = false;

    public ReferralAdapterList(Activity activity, ArrayList<Referral> referrals) {
        this.referrals = referrals;
        this.activity = activity;
        // Casting the application means the app's Application class must be Controller, otherwise
        // construction throws ClassCastException.
        this.controller = (Controller) activity.getApplication();
    }

    @Override
    public int getCount() {
        return referrals.size();
    }

    @Override
    public Referral getItem(int position) {
        return referrals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable: after clear and a new load, id 0
        // refers to a different referral.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A row is inflated and its holder stored in the view tag only the first time; a recycled
        // convertView gets its holder back from the tag instead of being inflated again.
        if (convertView == null) {
            ReferralListItemBinding binding = ReferralListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new MyViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // An out-of-range position leaves the reused row showing its previous referral instead of
        // throwing.
        if (position != -1 && position < referrals.size()) {
            Referral referral = referrals.get(position);
            holder.bind(referral);
        }
        return convertView;
    }

    public void clear() {
        referrals.clear();
        notifyDataSetChanged();
    }

    public void addReferrals(ArrayList<Referral> referrals) {
        // Appends without removing duplicates: 10 rows plus a batch of 5 gives a count of 15 even
        // if some are repeated.
        this.referrals.addAll(referrals);
        notifyDataSetChanged();
    }

    /**
     * Extends RecyclerView.ViewHolder only to carry the binding; ListView never uses
     * RecyclerView's position tracking.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ReferralListItemBinding binding;

        public MyViewHolder(ReferralListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Referral referral) {
            // Uses the same status branches as ReferralAdapter: a case-insensitive "Completed" or
            // "joined" gets a styled badge, and any other status is shown raw on white. Both
            // status views are written in every branch, so a reused row does not keep text from
            // its old item.
            if (referral.getStatus().equalsIgnoreCase("Completed")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));

                // For "d_comm" the message is the reward description, the localized "from" word,
                // the start date, the localized "to" word and the end date, each separated by one
                // space.
                if (referral.getRewardType().equalsIgnoreCase("d_comm")) {
                    binding.tvStatusText.setText(String.format("%s %s %s %s %s",
                            referral.getRewardDesc(),
                            Localizer.getLocalizerString("k_9_s4_from"),
                            Utils.convertServerDateToAppLocalDateOnly1(referral.getStDt()),
                            Localizer.getLocalizerString("k_9_s4_to"),
                            Utils.convertServerDateToAppLocalDateOnly1(referral.getEtDt())
                    ));
                } else if (referral.getRewardType().equalsIgnoreCase("u_cash") ||
                        referral.getRewardType().equalsIgnoreCase("d_cash")) {
                    binding.tvStatusText.setText(String.format("%s", referral.getRewardDesc()));
                } else {
                    binding.tvStatusText.setText("");
                }
            } else if (referral.getStatus().equalsIgnoreCase("joined")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_joined);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_joined"));
                binding.tvStatusText.setText(Localizer.getLocalizerString("k_9_s4_joined_msg"));
            } else {
                binding.tvStatus.setBackgroundResource(R.color.white);
                binding.tvStatus.setText(referral.getStatus());
                binding.tvStatusText.setText("");
            }

            binding.tvType.setText(referral.getToType());
            // Resets to green before the driver check, so a reused row that was blue does not keep
            // that color for an item with neither a driver nor a user.
            binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.green_wallet));

            if (referral.getDriver() != null) {
                binding.tvName.setText(String.format("%s", referral.getDriver().getD_fname()));
                binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.blue_dark));
            }
            // Runs after the driver check, so when a referral carries both a driver and a user,
            // the user's first name and the green color are what show.
            if (referral.getUser() != null) {
                binding.tvName.setText(String.format("%s", referral.getUser().getU_fname()));
                binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.green_wallet));
            }
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
