/*
 * Supplies country-code rows to a list or dropdown and narrows them as the user types. The full
 * set lives in countryCodes, and filteredList is the visible subset. The count, getItem, getView,
 * getItemId and getItemObject methods all index filteredList. The filter builds a new subset from
 * countryCodes, and publishResults swaps it in and redraws. setItems replaces the full set and
 * makes it visible again.
 */
package com.driver.toncab.modules.newAuthModule.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

import androidx.recyclerview.widget.DiffUtil

import com.driver.toncab.databinding.ItemCountryCodeBinding
import com.driver.toncab.model.CountryCode

import java.util.Locale

import okhttp3.internal.toLongOrDefault

class CountryCodeAdapter(
    val mContext: Context,
    val resource: Int,
    val countryCodes: MutableList<CountryCode>,
) : ArrayAdapter<String>(mContext, resource) {

    /**
     * Positions handed to the adapter methods refer to this current filter result, not to
     * countryCodes.
     */
    private var filteredList: MutableList<CountryCode> = mutableListOf()

    init {
        // Starts as the same list object as countryCodes, so the whole list shows before any
        // filtering.
        filteredList = countryCodes
    }


    private val countryCodeFilter = object : Filter() {
        // Matching is a case-insensitive substring test. For example, "in" keeps any item whose
        // code, codeStr or title contains "in".
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = mutableListOf<CountryCode>()
                if (constraint == null || constraint.isEmpty()) {
                    filteredList.addAll(countryCodes) // Show the complete list if the constraint is empty.
                } else {
                    val searchQuery = constraint.toString()
                    for (item in countryCodes) {
                        // With a leading "+", only the dialing code is searched, with "+"
                        // prepended. So "+4" matches code "44" but never a title.
                        if (searchQuery.startsWith("+")) { // Check if query starts with "+"
                            if (("+${item.code.lowercase(Locale.getDefault())}").contains(
                                    constraint.toString(), true
                                )
                            ) {

                                filteredList.add(item)
                            }
                        } else {
                            // Without "+", the three fields are joined by ||, so an item that
                            // matches several of them is still added only once.
                            if ((item.code.lowercase(Locale.getDefault())).contains(constraint.toString(), true) ||
                                (item.codeStr.lowercase(Locale.getDefault())).contains(constraint.toString(), true) ||
                                (item.title.lowercase(Locale.getDefault())).contains(constraint.toString(), true)
                            ) {

                                filteredList.add(item)
                            }
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredList
                return results

        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            // Replaces the visible list with the list built in performFiltering, then asks the
            // view to redraw.
            filteredList = filterResults?.values as MutableList<CountryCode>
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return filteredList.size
    }

    override fun getItem(p0: Int): String? {
        // For example, codeStr "in" with code "91" gives "IN (+91)".
        val countryName = filteredList[p0].codeStr.uppercase(Locale.getDefault())
        return "${countryName} (+${filteredList[p0].code})"
    }

    fun getItemObject(position: Int): CountryCode {
        return filteredList.get(position)
    }

    class comparator : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

    }

    override fun getItemId(p0: Int): Long {
        // A code that doesn't parse as a number gives id 0, so several rows can share that id.
        return filteredList[p0].code.toLongOrDefault(0)
    }


    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row's views when one is passed in instead of inflating a new row.
        val binding: ItemCountryCodeBinding =
            if (convertView != null) ItemCountryCodeBinding.bind(convertView) else {
                ItemCountryCodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

        // An exception while binding is printed, and the row is still returned with whatever
        // values it already held.
        try {
            val country = filteredList[position]
            val countryName = country.title
            val countryCode = country.codeStr.uppercase(Locale.getDefault())
            val countryNameWithCode = "$countryName ($countryCode)"

            // The top row hides its divider, so no line appears above the first entry.
            if (position == 0) {
                binding.preferenceDivider.visibility = View.INVISIBLE
            } else {
                binding.preferenceDivider.visibility = View.VISIBLE
            }

            binding.textViewCode.text = "+${country.code}"
            binding.textViewCountryName.text = country.title
            binding.imageFlag.setImageResource(country.iconResId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root

    }



    fun setItems(tempCountryCodes: List<CountryCode>?) {
        // The full list is emptied first, so a null argument leaves countryCodes empty.
        countryCodes.clear()
        if (tempCountryCodes != null){
            countryCodes.addAll(tempCountryCodes)
            // Points the visible list back at the full list, dropping any earlier filter result.
            filteredList = countryCodes
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return countryCodeFilter
    }
}
