/*
 * Hosts aveIPTVViewFragment in the content area and hands it the launching intent's extras as its
 * arguments.
 */
package com.miralio.activities

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.miralio.fragments.aveIPTVViewFragment

class MainActivity : FragmentActivity() {

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Runs only on first creation, because on recreation the restored fragment already exists
      // and adding another would duplicate it.
      if (savedInstanceState == null) supportFragmentManager.beginTransaction()
         .add(android.R.id.content, aveIPTVViewFragment().apply { arguments = intent.extras }).commit()
   }
}
