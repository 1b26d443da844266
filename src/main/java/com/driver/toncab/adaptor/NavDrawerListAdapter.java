/*
 * Fills the navigation drawer, turning each NavDrawerItem into a row with an icon, a title, an
 * optional counter and a highlighted look for single-mode items. onBindViewHolder passes the item
 * to the holder's bind. bind first resets the row to the default look, then applies the highlight
 * if needed, and routes taps to the SlideMenuClickListener given at construction. getNavId lets
 * callers map a position back to that item's id.
 */
package com.driver.toncab.adaptor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.DrawerListItemBinding;
import com.driver.toncab.model.NavDrawerItem;
import com.driver.toncab.utils.SlideMenuClickListener;

import java.util.ArrayList;

public class NavDrawerListAdapter  extends RecyclerView.Adapter<NavDrawerListAdapter.NavDrawerViewHolder> {
    private final ArrayList<NavDrawerItem> navDrawerItems;
    private final Context context;
    private final SlideMenuClickListener slideMenuClickListener;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, SlideMenuClickListener slideMenuClickListener) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.slideMenuClickListener = slideMenuClickListener;
    }

    @Override
    public NavDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, attaching to the
        // parent only for layout params.
        return new NavDrawerViewHolder(DrawerListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(NavDrawerViewHolder holder, int position) {
        NavDrawerItem navDrawerItem = navDrawerItems.get(position);
        holder.bind(navDrawerItem);
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    public class NavDrawerViewHolder extends RecyclerView.ViewHolder {
        DrawerListItemBinding binding;

        public NavDrawerViewHolder(DrawerListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bind(NavDrawerItem navDrawerItem) {

            // An icon of -1 means no icon; the image is cleared so a recycled row does not keep an
            // earlier icon.
            if (navDrawerItem.getIcon() != -1) {
                binding.icon.setImageResource(navDrawerItem.getIcon());
            } else {
                binding.icon.setImageBitmap(null);
            }

            binding.title.setText(navDrawerItem.getTitle());

            if (navDrawerItem.getCounterVisibility()) {
                binding.counter.setVisibility(View.VISIBLE);
                binding.counter.setText(navDrawerItem.getCount());
            } else {
                binding.counter.setVisibility(View.GONE);
            }

            // Defaults are reset on every bind because holders are recycled; without this, a row
            // that once showed the single-mode highlight would keep white text and tint.
            binding.vSingleRideMenuBg.setVisibility(View.GONE);
            binding.title.setTextColor(context.getResources().getColor(R.color.light_black));
            binding.icon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.grey_carla)));


            if (navDrawerItem.getIsSingleMode()) {
                binding.vSingleRideMenuBg.setVisibility(View.VISIBLE);
                binding.title.setTextColor(context.getResources().getColor(R.color.white));
                binding.icon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            }

            // The lambda captures this row's item, so a tap reports the item bound here; with a
            // null listener, taps are ignored.
            binding.drawerItemLayout.setOnClickListener(v -> {
                if (slideMenuClickListener != null) {
                    slideMenuClickListener.onItemClick(navDrawerItem);
                }
            });
        }
    }

    /**
     * Reads the id of the item at a list position; a position outside the list throws.
     */
    public int getNavId(int position) {
        return navDrawerItems.get(position).getId();
    }
}
