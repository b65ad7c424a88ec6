/*
 * A ProgressDialog for an activity, where notCancelable() blocks back-press dismissal.
 */
package com.miralio.coreui.helpers

import android.app.Activity
import android.app.ProgressDialog

class ProgressViewHelper(activity: Activity) : ProgressDialog(activity) {

   fun notCancelable() = setCancelable(false)
}
