/*
 * Shows language choices in a RecyclerView, one row per LangModel. onCreateViewHolder inflates a
 * row binding, and onBindViewHolder looks up the model by position and passes it to the holder's
 * bind. bind sets the name, the row background and a right-hand radio icon from the model's active
 * and checked values. The adapter holds the caller's list by reference, so changes to that list
 * appear once the caller notifies the adapter.
 */
package com.driver.toncab.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.LanguageListsBinding;
import com.driver.toncab.model.LangModel;

import java.util.List;

public class CustomLangAdapter extends RecyclerView.Adapter<CustomLangAdapter.ViewHolder> {


    public static int selectedItem = -100;
    private final List<LangModel> listData;
    private final Context context;

    public CustomLangAdapter(Context aContext, List<LangModel> listData) {
        this.listData = listData;
        context = aContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater =
                LayoutInflater.from(viewGroup.getContext());
        LanguageListsBinding listItemBinding =
                LanguageListsBinding.inflate(layoutInflater,viewGroup,false);
        return new ViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        LangModel model = listData.get(position);
        viewHolder.bind(model);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LanguageListsBinding binding;

        public ViewHolder(LanguageListsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bind(LangModel model) {
            binding.languagesTv.setText(model.getName());
            // An active value of "0" (case ignored) marks the language inactive and gives it the
            // white_light background; any other value, such as "1", gets plain white.
            if (model.getActive().equalsIgnoreCase("0"))
                binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_light));
            else
                binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

            // Inactive rows show the inactive radio whatever their checked flag is; only active
            // rows show selected or normal from getisChecked. Only the third slot is set, so the
            // icon sits at the right of the text.
            if (model.getActive().equalsIgnoreCase("0"))
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_inactive, 0);
            else {
                if (model.getisChecked())
                    binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_selected, 0);
                else
                    binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_normal, 0);
            }
        }
    }
}
