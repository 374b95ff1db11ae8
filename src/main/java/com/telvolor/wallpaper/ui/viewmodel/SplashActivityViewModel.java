package com.telvolor.wallpaper.ui.viewmodel;

import android.Manifest;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telvolor.common.grant.PermissionStatus;

public class SplashActivityViewModel extends ViewModel {
    private final MutableLiveData<PermissionStatus> permissionStatus = new MutableLiveData<>();

    /** The permissions the app asks for before it opens: reading the user's images to set them. */
    public String[] getPermissionArray() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public MutableLiveData<PermissionStatus> getPermissionStatusLiveData() {
        return permissionStatus;
    }
}
