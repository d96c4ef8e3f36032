/*
 * Splash screen that shows the launcher layout, starts a version-check request, and posts a
 * LaunchRunnable to run after 3000 ms. When that runnable fires it calls navigateNext, which picks
 * the login or home screen from the stored token. onDestroy removes the pending post, so a
 * launcher closed early does not open another screen later.
 */
package com.galvorix.mobile.yoomath.logon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.checkversion.CheckVersionRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

public class LauncherActivity extends BaseActivity {

    private Handler handler = new Handler();

    private Runnable launchRunnable = new LaunchRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // The post is made before the request starts, and nothing shown ties navigation to the
        // version check's reply, so the 3000 ms timer runs whether or not the check has finished.
        handler.postDelayed(launchRunnable, 3000L);
        requestStartupData();
    }

    private void requestStartupData() {
        CheckVersionRequest startupModel = new CheckVersionRequest();
        startupModel.execute(null);
    }

    /**
     * Opens the login screen when no token is stored, otherwise the home page.
     */
    public void navigateNext() {
        // A missing or empty stored token (the default is "") leads to login, and any non-empty
        // token leads straight to HomePageActivity. Both branches call finish, so Back does not
        // return to the splash screen.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getString("token", ""))) {
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            // The "toHome" flag tells the login screen to go on to the home page.
            bundle.putBoolean("toHome", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            Intent homeIntent = new Intent(this, HomePageActivity.class);
            startActivity(homeIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(launchRunnable);
        }
        super.onDestroy();
    }
}
