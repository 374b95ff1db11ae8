/*
 * Parses the reward offer from the dialog's arguments into LiveData the dialog can observe, and
 * sends its show and button-click stats under one page path.
 */
package com.telvolor.wallpaper.reward.wall;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.framework_login.reward.newuser.NewUserRewardRsp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telvolor.wallpaper.controler.StatsCollector;

/** The new-user reward dialog's data (the offer passed in its arguments) and its stats. */
public class NewUserRewardViewModel extends ViewModel {
    /**
     * Package-private, so other classes in this package can share the page path.
     */
    static final String PAGE = "/Home/new_user_reward";

    private final MutableLiveData<NewUserRewardRsp> data = new MutableLiveData<>();

    public LiveData<NewUserRewardRsp> getData() {
        return data;
    }

    /** Reads the offer from the argument "data" (JSON of NewUserRewardRsp). */
    public void loadData(Bundle arguments) {
        // Null arguments or an empty string leave data unchanged; malformed JSON is logged and
        // also leaves it unchanged.
        String json = arguments == null ? null : arguments.getString("data");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            data.setValue(new Gson().fromJson(json, NewUserRewardRsp.class));
        } catch (JsonParseException e) {
            Log.e("NewUserReward", "bad reward data", e);
        }
    }

    public void statsShowDialog() {
        StatsCollector.collect(PAGE, "show_ve");
    }

    public void statsBtnClick() {
        // Click paths extend PAGE, giving "/Home/new_user_reward/ok" here and
        // "/Home/new_user_reward/cancel" below.
        StatsCollector.collectClick(PAGE + "/ok");
    }

    public void statsCancelClick() {
        StatsCollector.collectClick(PAGE + "/cancel");
    }
}
