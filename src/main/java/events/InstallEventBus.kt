package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Where the package names of newly installed apps are posted (by PackageReceiver) and observed. */
class InstallEventBus {
    companion object {
        /** The installed packages: an observer hears those posted after it started observing. Posting works from any thread. */
        val installedPackage: MutableLiveData<String> = object : MutableLiveData<String>() {
            private var posted = 0

            override fun setValue(value: String?) {
                posted++
                super.setValue(value)
            }

            override fun observe(owner: LifecycleOwner, observer: Observer<in String>) = super.observe(owner, fromNow(observer))

            override fun observeForever(observer: Observer<in String>) = super.observeForever(fromNow(observer))

            private fun fromNow(observer: Observer<in String>): Observer<String> {
                val seen = posted
                return Observer { if (posted > seen) observer.onChanged(it) }
            }
        }
    }
}
