/*
 * Base fragment that reads its screen id and stream link from its arguments and unbinds its view
 * bindings when the view is destroyed.
 */
package com.miralio.fragments

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import butterknife.Unbinder

import com.miralio.helpers.BannerHelper

abstract class BaseModuleFragment : Fragment() {

   /**
    * Subclasses must set this before onDestroyView, or unbinding throws.
    */
   lateinit var unbinder: Unbinder
   val bannerHelper = BannerHelper()
   val screenId get() = arguments?.getString("screenId")
   /**
    * A new model is built on each read, and streamLink is null if the arguments or the key are
    * absent.
    */
   val screenModel get() = ScreenModel(arguments?.getString("streamLink"))

   fun hideToolbar(toolbar: Toolbar) { toolbar.visibility = View.GONE }

   override fun onDestroyView() {
      super.onDestroyView()
      unbinder.unbind()
   }
}

class ScreenModel(val streamLink: String?)
