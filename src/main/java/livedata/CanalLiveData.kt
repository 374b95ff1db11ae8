package livedata

import androidx.lifecycle.MutableLiveData

/** The install channel, once attribution names it. */
object CanalLiveData {
  val liveData = MutableLiveData<String>()
}
