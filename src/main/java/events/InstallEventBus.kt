package events

import androidx.lifecycle.MutableLiveData

/** Where the package names of newly installed apps are posted (by PackageReceiver) and observed. */
class InstallEventBus {
    companion object {
        /** The last installed package; posting works from any thread. */
        val installedPackage = MutableLiveData<String>()
    }
}
