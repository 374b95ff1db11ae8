package com.telvolor.wallpaper.data.model

import java.io.Serializable

/**
 * An in-feed "diversion" ad attached to a wallpaper list item; Serializable because the item
 * travels in an Intent.
 */
class DiversionAdModel : Serializable {
  var description: String? = null
  var appName: String? = null
  var buttonTxt: String? = null
  var uploadIcon: String? = null
}
