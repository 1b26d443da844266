/*
 * Backs a spinner with two parallel lists, keys and display labels, paired by position. The values
 * list is the one handed to ArrayAdapter and feeds the count and both row views. The lookup
 * methods map a key or label back to a position, and setItems replaces both lists at once.
 */
package com.driver.toncab.adaptor

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.driver.toncab.R

class TypeDropDownAdapter(
        val mContext: Context,
        val resource: Int,
        val keys: MutableList<String> = mutableListOf(),
        val values: MutableList<CharSequence> = mutableListOf()
) : ArrayAdapter<CharSequence>(mContext, resource, values) {

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): CharSequence {
        return values[position].toString()
    }

    fun getItemKey(position: Int): String {
        return keys[position]
    }

    /**
     * Reuses convertView when given, else inflates the closed-spinner row; mContext must be an
     * Activity for the inflater cast. Errors while filling text1, such as an out-of-range
     * position, are printed and the view is still returned.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            val vi = (mContext as Activity).layoutInflater
            v = vi.inflate(R.layout.simple_spinner_item, parent, false)
        }
        try {
            val row = values[position].toString()
            val txtValues = v?.findViewById<TextView>(R.id.text1)
            txtValues?.text = row
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return v!!
    }

    /**
     * Same steps as getView, with the row layout used for each entry of the open list.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            val vi = (mContext as Activity).layoutInflater
            v = vi.inflate(R.layout.simple_spinner_dropdown_item, parent, false)
        }
        try {
            val row = values[position].toString()
            val txtValues = v?.findViewById<TextView>(R.id.text1)
            txtValues?.text = row
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return v!!
    }

    /**
     * Clears before adding, so both lists end up exactly as given; pass equal lengths to keep keys
     * and labels paired.
     */
    fun setItems(mkeys: List<String> = mutableListOf(), mvalues: List<String> = mutableListOf()) {
        keys.clear()
        values.clear()
        keys.addAll(mkeys)
        values.addAll(mvalues)
        notifyDataSetChanged()
    }

    // Falls back to the first position when the key is unknown
    fun getitemPositionByKey(doc_type: String): Int {
        // Example: with keys ["id", "pp"], "pp" gives 1 and "xx" gives 0; a duplicated key
        // resolves to its first index.
        return if (keys.contains(doc_type)) {
            keys.indexOf(doc_type)
        } else {
            0
        }
    }

    // Falls back to the first position when the value is unknown
    fun getitemPositionByValue(doc_type: String): Int {
        // Matches by equals against the given String, so a label only counts if it equals that
        // String; duplicates give the first index.
        return if (values.contains(doc_type)) {
            values.indexOf(doc_type)
        } else {
            0
        }
    }
}
