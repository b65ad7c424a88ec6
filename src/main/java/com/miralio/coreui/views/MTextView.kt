/*
 * Alias that lets code name the platform TextView as MTextView.
 */
package com.miralio.coreui.views

typealias MTextView = android.widget.TextView
