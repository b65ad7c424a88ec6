/*
 * Lists M3UItems as plain TextView rows that show each name, and passes a row's URL, which may be
 * null, to the listener when the row is tapped.
 */
package com.miralio.adapters

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miralio.models.iptv.M3UItem

class IptvAdapter(private val items: List<M3UItem>, private val listener: OnItemClickListener) :
   RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   interface OnItemClickListener {
      fun onClicked(url: String?)
   }

   /**
    * The holder adds no fields, so binding casts itemView back to TextView.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      object : RecyclerView.ViewHolder(TextView(parent.context)) {}

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder.itemView as TextView).text = items[position].itemName
      // The listener is replaced on each rebind, so a recycled row reports its current item.
      holder.itemView.setOnClickListener { listener.onClicked(items[position].itemUrl) }
   }

   override fun getItemCount() = items.size
}
