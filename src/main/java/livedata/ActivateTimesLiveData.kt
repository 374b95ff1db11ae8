package livedata

import androidx.lifecycle.MutableLiveData

/** Activations counted toward the component dialog. */
object ActivateTimesLiveData {
  val liveData = MutableLiveData<Int>()
}
