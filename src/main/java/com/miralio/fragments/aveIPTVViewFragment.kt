/*
 * Shows a searchable list of IPTV channels from an M3U playlist that IptvHelper fetches for the
 * screen's stream link. onCreateView binds the views, and onViewCreated then calls loadUI, which
 * starts a cached fetch and wires up search and pull-to-refresh. The fetch callback stores the
 * playlist and calls showChannels, which filters it and swaps in a new adapter. Tapping a channel
 * closes any open player and opens a new one for that URL.
 */
package com.miralio.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.miralio.activities.VideoPlayerActivity
import com.miralio.adapters.IptvAdapter
import com.miralio.coreui.Theme
import com.miralio.coreui.helpers.ProgressViewHelper
import com.miralio.coreui.views.MTextView
import com.miralio.coreui.views.legacy.MiralioSwipeRefreshLayout
import com.miralio.helpers.IptvHelper
import com.miralio.models.iptv.M3UItem
import com.miralio.models.iptv.M3uPlaylist
import com.miralio.preview.R

class aveIPTVViewFragment : BaseModuleFragment(), IptvAdapter.OnItemClickListener {

   private lateinit var mainLayout: RelativeLayout
   private lateinit var overlayLayout: RelativeLayout
   private lateinit var searchContainer: FrameLayout
   private lateinit var searchEdittext: EditText
   private lateinit var swipeRefreshLayout: MiralioSwipeRefreshLayout
   private lateinit var recyclerView: RecyclerView
   private lateinit var noResultTextView: MTextView
   private lateinit var progressViewHelper: ProgressViewHelper
   /**
    * Stays null until the first fetch returns; until then filter returns null, so showChannels
    * leaves the list as it is.
    */
   private var playList: M3uPlaylist? = null


   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view = inflater.inflate(R.layout.layout_iptv, container, false)
      unbinder = ButterKnife.bind(this, view)
      hideToolbar(view.findViewById<Toolbar>(R.id.toolbar_top))
      mainLayout = view.findViewById(R.id.iptv_main_layout)
      overlayLayout = view.findViewById(R.id.iptv_overlay_layout)
      searchContainer = view.findViewById(R.id.iptv_search_container_view)
      searchEdittext = view.findViewById(R.id.iptv_search_edit_text)
      swipeRefreshLayout = view.findViewById(R.id.iptv_swipe_refresh_layout)
      recyclerView = view.findViewById(R.id.iptv_recycler_view)
      noResultTextView = view.findViewById(R.id.no_result_textview)
      progressViewHelper = ProgressViewHelper(requireActivity())
      // The progress dialog cannot be dismissed by the user and is closed only once a fetched
      // playlist has items.
      progressViewHelper.notCancelable()
      return view
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      loadUI()
   }

   private fun loadUI() {
      getPlaylist()
      searchContainer.setBackgroundColor(Theme.primaryColor)
      // Index 0 of compoundDrawablesRelative is the start drawable, which is tinted to the theme
      // color when one is set.
      searchEdittext.compoundDrawablesRelative[0]?.colorFilter = PorterDuffColorFilter(Theme.primaryColor, PorterDuff.Mode.SRC_IN)
      searchEdittext.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
         // Every edit refilters the playlist and builds a new adapter.
         override fun afterTextChanged(s: Editable?) {
            showChannels(s?.toString())
         }
      })
      with(swipeRefreshLayout) {
         isEnabled = true
         setOnRefreshListener {
            // The swipe spinner is cleared at once because the progress dialog shows while the
            // playlist is reloaded without the cache.
            isRefreshing = false
            getPlaylist(false)
         }
      }
   }

   private fun getPlaylist(fromCache: Boolean = true) {
      progressViewHelper.show()
      IptvHelper().getPlaylist(screenModel.streamLink, screenId, fromCache, object : IptvHelper.RequestListener {
         override fun onFetched(m3uPlaylist: M3uPlaylist) {
            playList = m3uPlaylist
            if (m3uPlaylist.playlistItems != null) {
               progressViewHelper.dismiss()
               // Reapplies the current search text, so a refresh keeps the user's filter.
               showChannels(searchEdittext.text.toString())
            }
         }
      })
   }

   private fun showChannels(query: String?) {
      // Spaces are removed from the query and, in filter, from item names, so "BBC One" matches an
      // item named "bbcone".
      filter(query?.replace(" ", ""))?.let {
         recyclerView.adapter = IptvAdapter(it, this@aveIPTVViewFragment)
         // An empty result shows the no-result text, and a non-empty result hides it.
         noResultTextView.isVisible = it.isEmpty()
      }
   }

   override fun onResume() {
      super.onResume()
      bannerHelper.addBannerAd(mainLayout, overlayLayout)
   }

   override fun onClicked(url: String?) {
      url?.let {
         // The static appContext points to any running player; that player is finished and the
         // reference cleared before a new one starts. A null url does nothing.
         VideoPlayerActivity.appContext?.run {
            (this as? VideoPlayerActivity)?.finish()
            VideoPlayerActivity.appContext = null
         }
         startActivity(VideoPlayerActivity.getVideoPlayerIntent(url))
      }
   }

   // Matches item names case-insensitively, ignoring spaces
   fun filter(s: String?): List<M3UItem>? {
      // A null or empty query returns every playlist item unfiltered.
      return if (s.isNullOrEmpty()) {
         playList?.playlistItems
      } else {
         playList?.playlistItems?.filter {
            // Items with a null name never match.
            it.itemName?.replace(" ", "")?.contains(s, true) ?: false
         }
      }
   }
}
