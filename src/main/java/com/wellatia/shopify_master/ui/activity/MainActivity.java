/*
 * Hosts the home and find fragments in one container and opens the history, feedback and settings
 * screens from their buttons. onCreate routes every click to this activity, and onClick picks
 * showTab or startActivity by view id. showTab adds a fragment the first time its tab is shown, in
 * the same transaction that shows it and hides the other. It then commits at once and recolours
 * both tab labels.
 */
package com.wellatia.shopify_master.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.ui.fragment.FindFragment;
import com.wellatia.shopify_master.ui.fragment.HomeFragment;
import com.wellatia.shopify_master.utils.StatusBarUtil;

/**
 * The main screen: the home and find tabs, and the entries to history, feedback and settings.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tabHome, tabFind;
    private Fragment homeFragment, findFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paints the navigation bar white, then lays the content under a status bar coloured with
        // color_00000000.
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        tabHome = findViewById(R.id.tab_home);
        tabFind = findViewById(R.id.tab_find);
        tabHome.setOnClickListener(this);
        tabFind.setOnClickListener(this);
        findViewById(R.id.main_history).setOnClickListener(this);
        findViewById(R.id.main_feedback).setOnClickListener(this);
        findViewById(R.id.main_setting).setOnClickListener(this);
        // The screen opens on the home tab, so homeFragment exists before the first click.
        showTab(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_home) {
            showTab(true);
        } else if (id == R.id.tab_find) {
            showTab(false);
        } else if (id == R.id.main_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == R.id.main_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (id == R.id.main_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /**
     * Each tab's fragment is made on its first showing and kept, hidden, while the other shows.
     */
    private void showTab(boolean home) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the fragment being shown is created. When it already exists neither branch runs,
        // and the transaction only switches visibility.
        if (home && homeFragment == null) {
            homeFragment = HomeFragment.newInstance("首页");
            transaction.add(R.id.main_container, homeFragment);
        } else if (!home && findFragment == null) {
            findFragment = FindFragment.newInstance();
            transaction.add(R.id.main_container, findFragment);
        }
        Fragment shown = home ? homeFragment : findFragment;
        Fragment hidden = home ? findFragment : homeFragment;
        transaction.show(shown);
        // hidden is null while the other tab has never been opened, as on the first call from
        // onCreate, where only home exists.
        if (hidden != null) {
            transaction.hide(hidden);
        }
        // commitNow applies the transaction synchronously, so the fragment is shown by the time
        // the labels are recoloured below.
        transaction.commitNow();
        // The selected label gets #6EB12B and the other gets #666666, so exactly one label is
        // highlighted.
        tabHome.setTextColor(Color.parseColor(home ? "#6EB12B" : "#666666"));
        tabFind.setTextColor(Color.parseColor(home ? "#666666" : "#6EB12B"));
    }
}
