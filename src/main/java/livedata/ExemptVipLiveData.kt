package livedata

import androidx.lifecycle.MutableLiveData

/** true when the user becomes an ad-exempt VIP, false when that ends. */
object ExemptVipLiveData {
  val liveData = MutableLiveData<Boolean>()
}
