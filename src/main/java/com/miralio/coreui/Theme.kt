/*
 * Primary color as an ARGB Int, where toInt() converts the out-of-range Long literal.
 */
package com.miralio.coreui

object Theme {
   val primaryColor = 0xFF1565C0.toInt()
}
