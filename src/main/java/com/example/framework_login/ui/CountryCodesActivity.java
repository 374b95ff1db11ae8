/*
 * Shows a searchable list of country codes and returns the chosen one to the caller. onCreate
 * inflates the layout and runs initView, which wires the search bar and list and starts the first
 * load through getDataAndUpdateUI. Later loads come from the search text watcher or from leaving
 * search mode. Each load replaces mItems, then builds a new CountryCodesAdapter and feeds the same
 * list to the index bar. Tapping the search entry opens search mode, and tapping a country
 * finishes with RESULT_OK and that item in the result Intent. The back key closes search mode
 * first when it is showing.
 */
package com.example.framework_login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cb.ViewUtils;

import com.example.framework_login.R;
import com.example.framework_login.common.StatsHelper;
import com.example.framework_login.country.CountryCodeHelper;
import com.example.framework_login.country.CountryCodeItem;
import com.example.framework_login.country.CountryCodesAdapter;
import com.example.framework_login.utils.DensityUtil;
import com.example.framework_login.utils.SoftKeyBoardUtils;
import com.example.framework_login.widget.CircularProgressBar;
import com.example.framework_login.widget.SimpleIndexBar;
import com.telvolor.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import o.CountryReporter;

import pa.HistorySetWalliveDao;

import util.LogUtils;

public class CountryCodesActivity extends BaseActivity {

    private static final String TAG = "CountryCodesActivity";

    private RecyclerView mCountryCodeList;
    private CircularProgressBar mProgressbar;
    private TextView mTitleView;
    private Button mLeftButton;
    private View mSearchBar;
    private EditText mSearchET;
    private View mSearchCancelBtn;
    private View mSearchCover;

    public LinearLayoutManager mLinearLayoutManager;
    private SimpleIndexBar mSimpleIndexBar;

    private CountryCodesAdapter mAdapter;
    private List<CountryCodeItem> mItems = new ArrayList<>();

    private String mCountryCode;
    private String mCountryName;

    /**
     * Runs on a list tap. For a country, the item itself goes under "countryCodeItem" and its
     * display name under "info_region", and the activity finishes at once. EnterNumFragment reads
     * only "countryCodeItem".
     */
    private CountryCodesAdapter.SelectedCodeListener mSelectedCodeListener = item -> {

            // view type 1 is the search entry, not a country
            if (item.mViewType == 1) {
                showSearchMode();
            } else {
                CountryReporter.reportSelected(item.mCountry);

                Intent data = new Intent();
                data.putExtra("countryCodeItem", item);
                data.putExtra("info_region", item.mDisplayCountry);
                setResult(RESULT_OK, data);
                finish();
            }
    };

    /**
     * Drives live search: each edit while the field is on screen reloads the list, filtered by the
     * trimmed text.
     */
    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // isShown also checks ancestors, so edits made while the field or any parent is hidden
            // do not reload the list.
            if(!mSearchET.isShown()) {
                return;
            }

            // The cover shows only while the query is empty, and the first typed character hides
            // it.
            if(TextUtils.isEmpty(mSearchET.getText())) {
                mSearchCover.setVisibility(View.VISIBLE);
            } else {
                mSearchCover.setVisibility(View.GONE);
            }

            // Trimmed, so " fr " searches for "fr", and an all-space query trims to empty and
            // reloads the full list.
            getDataAndUpdateUI(mSearchET.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds the launch Intent. The portal string is put under "portal", which nothing in this
     * class reads.
     */
    public static Intent getStartIntent(Context context, String portal) {
        Intent intent = new Intent(context, CountryCodesActivity.class);
        intent.putExtra("portal", portal);
        return intent;
    }

    /**
     * Leaves search mode by hiding the bar and cover, clearing the text and reloading with a null
     * condition, which keeps every item including the search entry.
     */
    private void hideSearchMode() {
        mSearchBar.setVisibility(View.GONE);
        mSearchCover.setVisibility(View.GONE);
        mSearchET.setText("");
        getDataAndUpdateUI(null);

        // Matches initView, which hides the index bar for "zh". Outside that language the bar is
        // made visible again from the HistorySetWalliveDao.schedule callback rather than at once.
        String language = Locale.getDefault().getLanguage();
        if(!"zh".equals(language)) {
            HistorySetWalliveDao.schedule(new HistorySetWalliveDao.DelayCallback() {

                @Override
                public void callback(Exception exception) {
                    mSimpleIndexBar.setVisibility(View.VISIBLE);
                }
            },0L, 300L);
        }

        SoftKeyBoardUtils.hideSoftInput(this, mSearchET);
    }

    /**
     * Must run after onCreate has set the content view and found mTitleView, which it uses first.
     */
    private void initView() {
        mTitleView.setText(R.string.common_content_region);
        mSearchBar = findViewById(R.id.country_code_search_bar);
        mSearchET = findViewById(R.id.country_code_search_view);
        mSearchCancelBtn = findViewById(R.id.country_code_search_cancel_btn);
        mSearchCover = findViewById(R.id.search_cover);

        mSearchET.addTextChangedListener(mWatcher);
        mSearchCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSearchMode();
            }
        });

        mProgressbar = findViewById(R.id.progress);
        mCountryCodeList = findViewById(R.id.country_code_list);
        mSimpleIndexBar = findViewById(R.id.index_bar);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCountryCodeList.setLayoutManager(mLinearLayoutManager);

        String language = Locale.getDefault().getLanguage();
        if("zh".equals(language)) {
            mSimpleIndexBar.setVisibility(View.GONE);
        }

        // The progress bar stays visible until the first load's callback hides it.
        mProgressbar.setVisibility(View.VISIBLE);
        getDataAndUpdateUI(null);
    }

    /**
     * Puts the current country in a header row of view type 2 at index 1, or overwrites a type-2
     * row already there. It needs at least two items and a non-empty mCountryCode. The loop stops
     * at the first item whose code matches mCountryCode, using mCountryName as the display text. A
     * display-name match copies that item's fields but keeps scanning, so a later match replaces
     * it. head.id is the list size before insertion: with 200 items, the id is 200.
     */
    private void replaceHeaderItem() {
        if(mItems.size()<2||TextUtils.isEmpty(mCountryCode)) {
            return;
        }

        CountryCodeItem head = new CountryCodeItem();
        head.id = mItems.size();
        for(CountryCodeItem codeItem: mItems) {
            if(mCountryCode.equalsIgnoreCase(codeItem.mCountry)) {
                head.mDisplayCountry =  mCountryName;
                head.mCode = codeItem.mCode;
                head.mCountry = mCountryCode;
                break;
            } else if(mCountryName.equalsIgnoreCase(codeItem.mDisplayCountry)) {
                head.mDisplayCountry =  codeItem.mDisplayCountry;
                head.mCode = codeItem.mCode;
                head.mCountry = codeItem.mCountry;
            }
        }

        // view type 2 marks the current-country header
        head.mViewType = 2;
        // Index 1 is fixed, so an existing header is updated in place instead of a second one
        // being inserted.
        CountryCodeItem secondItem = mItems.get(1);
        if(secondItem.mViewType == 2) {
            secondItem.mCode = head.mCode;
            secondItem.mDisplayCountry = head.mDisplayCountry;
            secondItem.mCountry = head.mCountry;
        } else {
            mItems.add(1, head);
        }
    }

    /**
     * The index bar stays hidden while searching. hideSearchMode shows it again outside Chinese
     * locales.
     */
    private void showSearchMode() {
        mSearchBar.setVisibility(View.VISIBLE);
        mSearchCover.setVisibility(View.VISIBLE);
        mSimpleIndexBar.setVisibility(View.GONE);
        SoftKeyBoardUtils.showSoftInput(this, mSearchET);
    }

    private void updateTitleColor() {
        ViewUtils.applyTheme(findViewById(R.id.common_titlebar), getResources().getColor(R.color.black_bg_color));
        mTitleView.setTextColor(getResources().getColor(R.color.white));
        ViewUtils.applyTheme(mLeftButton, R.mipmap.login_common_back);
    }

    /**
     * Back first leaves search mode when the bar is visible, and only otherwise closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if(mSearchBar.isShown()) {
            hideSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.account_country_codes_activity);
        DensityUtil.setTransparentTitle(getWindow());
        mTitleView = findViewById(R.id.title_text);
        mLeftButton = findViewById(R.id.return_view);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftButtonClick();
            }
        });

        // initView must follow the title and back-button lookups above because it writes
        // mTitleView. updateTitleColor then restyles the title bar, title text and back button.
        initView();
        updateTitleColor();

    }

    @Override
    public void onDestroy() {
        // The null check covers teardown before initView assigned the field.
        if(mSearchET!=null) {
            mSearchET.removeTextChangedListener(mWatcher);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, in search mode or not.
        SoftKeyBoardUtils.hideSoftInput(this, mSearchET);
    }
    /**
     * execute replaces mItems with a fresh copy of the country list; a non-empty condition keeps
     * only the countries whose name holds it (the search entry goes too). The callback rebuilds
     * the adapter and index bar on it. The exception argument is not checked, so the rebuild uses
     * whatever mItems holds then.
     */
    private void getDataAndUpdateUI(String condition) {

        // Each call builds a new adapter and swaps it into the RecyclerView rather than updating
        // the old one.
        HistorySetWalliveDao.load(new HistorySetWalliveDao.LoadTask() {

            @Override
            public void callback(Exception exception) {
                LogUtils.debug("Size", "Size:" + mItems.size());
                mProgressbar.setVisibility(View.GONE);
                mAdapter = new CountryCodesAdapter(CountryCodesActivity.this, mItems);
                mAdapter.setSelectedCodeListener(mSelectedCodeListener);
                mCountryCodeList.setAdapter(mAdapter);
                mSimpleIndexBar.setSourceDatas(mItems);
                mSimpleIndexBar.setLayoutManager(mLinearLayoutManager).invalidate();
            }

            @Override
            public void execute() throws Exception {
                // Copying the helper's list first means removeIf only changes this copy, never the
                // list getCountrys returned.
                List<CountryCodeItem> items = CountryCodeHelper.getCountrys(CountryCodesActivity.this);
                    mItems = new ArrayList<>(items);
                    if (!TextUtils.isEmpty(condition)) {
                        // Both sides are lowercased with Locale.ROOT, so the match ignores case
                        // the same way in every locale: "GER" matches "Germany".
                        String query = condition.toLowerCase(Locale.ROOT);
                        mItems.removeIf(item -> item.mViewType == 1
                                || !item.mDisplayCountry.toLowerCase(Locale.ROOT).contains(query));
                    }
            }
        });
    }

    /**
     * The title-bar back arrow closes the page directly, without the search-mode step that
     * onBackPressed has.
     */
    public void onLeftButtonClick() {
        finish();
    }


    @Override
    public String getPage() {
        // The page name is the simple class name passed through StatsHelper.convertPreCur.
        return StatsHelper.convertPreCur(this.getClass().getSimpleName());
    }
}
