package livedata

import androidx.lifecycle.MutableLiveData

/** A wallpaper whose reward ad was watched: the tab name and the wallpaper id. */
object WatchedAdLiveData {
  val liveData = MutableLiveData<Pair<String, Int>>()
}
