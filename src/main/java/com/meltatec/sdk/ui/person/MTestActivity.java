/*
 * Debug screen that offers one test button for each ad service the ServiceRegistry provides and
 * hides the button of any service that is absent. Services are fetched in the constructor. In
 * onCreate, views are bound and wired to this activity as their click listener, and afterInit then
 * sets each button's visibility.
 */
package com.meltatec.sdk.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.services.ServiceRegistry;
import f.j.c.callback.ModuleHost;
import f.j.c.lifecycle.ActivityHook;

public class MTestActivity extends OMBaseActivity implements View.OnClickListener {

    public LinearLayout backLayout;
    public Button admobTestButton;
    public Button applovinTestButton;
    
    public ActivityHook admobTester;
    public ModuleHost applovinTester;
    
    /**
     * Fetched before onCreate, so afterInit can rely on both fields being set already, with null
     * meaning the service is not available.
     */
    public MTestActivity() {
        admobTester = ServiceRegistry.getInstance().getAdmobService();
        applovinTester = ServiceRegistry.getInstance().getApplovinService();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_test_activity);
        findView();
        afterInit();
    }
    
    private void findView() {
        backLayout = findViewById(R.id.back_layout);
        admobTestButton = findViewById(R.id.admob_test_button);
        applovinTestButton = findViewById(R.id.applovin_test_button);
    
        backLayout.setOnClickListener(this);
        admobTestButton.setOnClickListener(this);
        applovinTestButton.setOnClickListener(this);
    }
    
    /**
     * GONE rather than INVISIBLE, so a button for a missing service takes no space in the layout.
     */
    private void afterInit() {
        if (admobTester != null) {
            admobTestButton.setVisibility(View.VISIBLE);
        } else {
            admobTestButton.setVisibility(View.GONE);
        }
    
        if (applovinTester != null) {
            applovinTestButton.setVisibility(View.VISIBLE);
        } else {
            applovinTestButton.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        // One listener serves all three views, dispatched by view id; the null checks repeat
        // afterInit's, so a click never reaches an absent service.
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        } else if (v.getId() == R.id.admob_test_button) {
            if (admobTester != null) {
                // The AdMob hook is started through its onActivityCreated callback with this
                // activity, the AppLovin one through attach.
                admobTester.onActivityCreated(this);
            }
        } else if (v.getId() == R.id.applovin_test_button) {
            if (applovinTester != null) {
                applovinTester.attach(this);
            }
        }
    }

    
}
