/*
 * Alias for the AndroidX SwipeRefreshLayout that adds no behavior.
 */
package com.miralio.coreui.views.legacy

typealias MiralioSwipeRefreshLayout = androidx.swiperefreshlayout.widget.SwipeRefreshLayout
