// A stand-in for the ad service's banner helper: it adds no banner.
package com.miralio.helpers

import android.view.ViewGroup

class BannerHelper {

   /**
    * Both layouts are left as passed in; callers must not rely on a child being added.
    */
   fun addBannerAd(mainLayout: ViewGroup, overlayLayout: ViewGroup) {}
}
