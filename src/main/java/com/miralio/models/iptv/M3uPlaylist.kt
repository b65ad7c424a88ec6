/*
 * Plain data, where null playlistItems marks a failed fetch and each item is a name/URL pair.
 */
package com.miralio.models.iptv

class M3uPlaylist(val playlistItems: List<M3UItem>?)

class M3UItem(val itemName: String?, val itemUrl: String?)
