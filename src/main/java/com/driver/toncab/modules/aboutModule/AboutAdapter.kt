/*
 * Renders AboutOption titles in a RecyclerView. Each row stores its option in the root view's tag
 * and gets the single listener passed in. That listener can therefore tell which option was
 * clicked. setLegalOptions swaps in a new list and redraws every row.
 */
package com.driver.toncab.modules.aboutModule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.driver.toncab.databinding.LegalOptionsItemBinding

import java.util.ArrayList

class AboutAdapter(private var aboutOptions: List<AboutOption>, var context: Context,private val itemClickListener: View.OnClickListener) :
    RecyclerView.Adapter<AboutAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: LegalOptionsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(legalOption: AboutOption, itemClickListener: View.OnClickListener) {
            binding.title.text = legalOption.title
            // The tag is rewritten on each bind because recycled rows would otherwise still carry
            // the option they showed before.
            binding.root.tag = legalOption
            binding.root.setOnClickListener(itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LegalOptionsItemBinding.inflate(
            LayoutInflater.from(parent.context), // Inflate the layout using the parent's context
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val legalOption = aboutOptions[position]

        // Bind the current legal option to the view holder
        holder.bind(legalOption,itemClickListener)
    }

    override fun getItemCount(): Int = aboutOptions.size

    fun setLegalOptions(aboutOptions: ArrayList<AboutOption>) {
        this.aboutOptions = aboutOptions
        // Without a diff, every row must be rebound after the list is replaced.
        notifyDataSetChanged()
    }
}
