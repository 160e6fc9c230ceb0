/*
 * Mutable holder for a current and maximum volume, a visibility flag and a user name.
 */
package com.elmelix.next.flutter

class NotifyVolumeBean {
    var maxVolume: Double = 0.0
    var currentVolume: Double = 0.0
    var isVisible: Boolean = false
    var username: String? = null
}
