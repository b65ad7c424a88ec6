/*
 * Plays the "url" extra in a VideoView that forms the whole content view.
 */
package com.miralio.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.VideoView

class VideoPlayerActivity : Activity() {

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Static reference to the most recently created instance.
      appContext = this
      setContentView(VideoView(this).apply { setVideoPath(intent.getStringExtra("url")); start() })
   }

   companion object {
      var appContext: Activity? = null

      /**
       * Explicitly targets this class inside the package com.miralio.preview.
       */
      fun getVideoPlayerIntent(url: String) =
         Intent().setClassName("com.miralio.preview", VideoPlayerActivity::class.java.name).putExtra("url", url)
   }
}
