/*
 * Fills the Me tab with three parts. A user line follows the login LiveData shared through the
 * activity's WalliveActivityViewModel. Three entries open the history screen, and a VIP mark shows
 * the VIP state. The browse, set and like entries pass entrances 0, 1 and 2, the values
 * OperateHistoryFragment maps to the browsed, set and liked lists.
 */
package com.telvolor.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.framework_login.account.AccountManager;
import com.telvolor.wallpaper.operate.ui.OperateHistoryActivity;
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel;

import monetize.VipManager;
import tec.happy.wallartify.R;

/** The "Me" tab: who is signed in (a signed-out user taps the line to log in) and the VIP state. */
public class MineFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView user = view.findViewById(R.id.tvMeUser);
        // A tap starts login only while signed out, and the cast requires the host to be
        // WalliveActivity.
        user.setOnClickListener(v -> {
            if (!AccountManager.isLogin()) {
                ((WalliveActivity) requireActivity()).userLogin();
            }
        });
        // The ViewModel is scoped to the activity, so this login state is shared with the activity
        // and any fragment using it. The text switches between the user id and the signed-out
        // string.
        new ViewModelProvider(requireActivity()).get(WalliveActivityViewModel.class).getUserLoginLiveData()
                .observe(getViewLifecycleOwner(), login -> user.setText(login
                        ? getString(R.string.mine_user, AccountManager.getUserId()) : getString(R.string.mine_signed_out)));
        view.findViewById(R.id.tvMeBrowse).setOnClickListener(v -> OperateHistoryActivity.Companion.start(requireActivity(), 0));
        view.findViewById(R.id.tvMeSet).setOnClickListener(v -> OperateHistoryActivity.Companion.start(requireActivity(), 1));
        view.findViewById(R.id.tvMeLike).setOnClickListener(v -> OperateHistoryActivity.Companion.start(requireActivity(), 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        // Checked on each resume, so the mark follows VIP changes made while the tab was away.
        view.findViewById(R.id.tvMeVip).setVisibility(VipManager.INSTANCE.isVip() ? View.VISIBLE : View.GONE);
    }

    /** The VIP time ended: the VIP mark goes. */
    public void setUnVip() {
        // The view may not exist yet, or may already be gone, when this is called, so the lookup
        // is skipped then.
        if (getView() != null) {
            getView().findViewById(R.id.tvMeVip).setVisibility(View.GONE);
        }
    }
}
