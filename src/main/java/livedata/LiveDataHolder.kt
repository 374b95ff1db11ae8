package livedata

import androidx.lifecycle.MutableLiveData
import record.WallpaperSetRecord

/**
 * Wallpapers set in this run of the app. Each one set also counts in WallpaperSetRecord, which the
 * main screen spends on its pop-up ads.
 */
object LiveDataHolder {
  val setCount: MutableLiveData<Int> = object : MutableLiveData<Int>(0) {
    override fun setValue(value: Int?) {
      WallpaperSetRecord.setTimes += ((value ?: 0) - (getValue() ?: 0)).toLong()
      super.setValue(value)
    }
  }
}
