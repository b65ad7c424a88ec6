/*
 * Robolectric test that loads a local M3U file through the streamLink extra. It then checks the
 * search bar color, the listed names, search filtering, the player launch with the tapped URL, and
 * refresh.
 */
package com.miralio

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.*
import android.widget.*

import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.miralio.activities.*
import com.miralio.coreui.Theme
import com.miralio.preview.R

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.getField

import java.io.File

@RunWith(RobolectricTestRunner::class)
class IptvScreenTest {

   @Test
   fun theScreenLoadsSearchesRefreshesAndPlaysAPlaylist() {
      val file = File("target/list.m3u")
      // Mixes CRLF and LF line endings, tag attributes, and an option line between a tag and its
      // URL.
      file.writeText("#EXTINF:-1 a=\"b\",BBC One\r\n#EXTVLCOPT:x\r\nhttp://a\r\n#EXTINF:-1,ITV\nhttp://b")
      val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("streamLink", "file:$file")).setup().get()
      assertEquals(Theme.primaryColor, (activity.findViewById<View>(R.id.iptv_search_container_view).background as ColorDrawable).color)
      // This is a live sequence, so every names() call reads the rows attached at that moment.
      val rows = activity.findViewById<ViewGroup>(R.id.iptv_recycler_view).children
      // Waits for the worker-thread fetch, then runs the posted main-looper tasks before reading
      // the row texts.
      val names = { Thread.sleep(200); ShadowLooper.idleMainLooper(20); rows.map { (it as TextView).text }.toList() }
      assertEquals(listOf("BBC One", "ITV"), names())
      activity.findViewById<EditText>(R.id.iptv_search_edit_text).setText("bbc on")
      // A lowercase partial query still matches "BBC One".
      assertEquals(listOf("BBC One"), names())
      rows.first().performClick()
      val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
      assertEquals("http://a", shadowOf(shadowOf(player).contentView as VideoView).videoPath)
      file.writeText("#EXTINF:-1,New\nhttp://c")
      // Triggers the pull-to-refresh listener by reflection on its private field.
      getField<OnRefreshListener>(activity.findViewById(R.id.iptv_swipe_refresh_layout), "mListener").onRefresh()
      // The search text "bbc on" is still entered and the file now holds only "New", so no rows
      // are expected.
      assertEquals(listOf<Any>(), names())
   }
}
