/*
 * Feeds a RecyclerView with referral rows built from the referral_list_item layout. It keeps a
 * reference to a list that is swapped out as a whole by setReferrals, which then rebinds every
 * row. Each holder turns a referral's status and reward type into a badge style, badge text and
 * message, then fills in the referred party's type, first name and creation date. The Context
 * given to the constructor is handed to every holder and is used only to look up colors.
 */
package com.driver.toncab.modules.referralModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.ReferralListItemBinding;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.MyViewHolder> {

    /**
     * Stored by reference, not copied, so if the caller changes this list, the rows change only
     * after a notify call.
     */
    private ArrayList<Referral> referrals;
    Context context;

    public ReferralAdapter(ArrayList<Referral> referrals, Context context) {
        this.referrals = referrals;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReferralListItemBinding binding = ReferralListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding, context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Skips binding for NO_POSITION (-1) or an index past the end, leaving the recycled row
        // with its previous content rather than throwing.
        if (position == -1 || position >= referrals.size()) {
            return;
        }

        Referral referral = referrals.get(position);
        holder.bind(referral);
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    public void setReferrals(ArrayList<Referral> referrals) {
        this.referrals = referrals;
        // Without a diff, every visible row is rebound, whatever the size of the change.
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final ReferralListItemBinding binding;
        private Context context;

        public MyViewHolder(ReferralListItemBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        public void bind(Referral referral) {
            // Status matching ignores case: "Completed" gets the completed badge and a reward
            // message, "joined" gets the joined badge and a fixed message, and any other status is
            // shown raw on white with an empty message. Every branch sets both status views, so a
            // recycled row does not keep text from its old item.
            if (referral.getStatus().equalsIgnoreCase("Completed")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));

                // For "d_comm" the message is the reward description, the localized "from" word,
                // the start date, the localized "to" word and the end date, joined by single
                // spaces.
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
                    // Completed referrals with a reward type other than the three known ones,
                    // including an absent type read as "", show no message.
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
            // The type color is reset to green first, so a recycled row that was blue for a driver
            // does not keep that color when its new item has neither a driver nor a user.
            binding.tvType.setTextColor(context.getResources().getColor(R.color.green_wallet));

            if (referral.getDriver() != null) {
                binding.tvName.setText(String.format("%s", referral.getDriver().getD_fname()));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.blue_dark));
            }
            // If both a driver and a user are present, this check runs last, so the user's first
            // name and the green color win.
            if (referral.getUser() != null) {
                binding.tvName.setText(String.format("%s", referral.getUser().getU_fname()));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.green_wallet));
            }
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
