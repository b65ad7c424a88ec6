/*
 * Fetches an M3U playlist off the main thread, parses it with the regex, and returns it on the
 * main thread, caching successful results per screen id.
 */
package com.miralio.helpers

import android.os.Handler
import android.os.Looper

import com.miralio.models.iptv.M3UItem
import com.miralio.models.iptv.M3uPlaylist

import java.net.URL

private val cache = HashMap<String?, M3uPlaylist>()

// "#EXTINF:...,Name", then its URL on the next line that is not a tag.
private val entry = Regex("#EXTINF[^,\n]*,(.*)\\s+(?:#.*\\s+)*([^#\\s]\\S*)")

class IptvHelper {

   interface RequestListener {
      fun onFetched(m3uPlaylist: M3uPlaylist)
   }

   fun getPlaylist(link: String?, screenId: String?, fromCache: Boolean, listener: RequestListener) {
      // A cache hit calls back at once, on the caller's thread.
      if (fromCache) cache[screenId]?.let { return listener.onFetched(it) }
      Thread {
         val playlist = M3uPlaylist(runCatching {
            entry.findAll(URL(link).readText()).map { M3UItem(it.groupValues[1].trim(), it.groupValues[2]) }.toList()
         }.getOrNull())
         Handler(Looper.getMainLooper()).post {
            // Failed fetches never overwrite a cached playlist.
            if (playlist.playlistItems != null) cache[screenId] = playlist
            listener.onFetched(playlist)
         }
      }.start()
   }
}
