/*
 * Re-evaluates the login screen after every edit to either field. The login button is enabled only
 * when both name and password are non-empty, and the cached user's photo is shown only while the
 * typed name equals the cached name. Otherwise the default photo is set. Only afterTextChanged
 * does any work; the other two callbacks are empty.
 */
package com.galvorix.mobile.yoomath.logon.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.android.volley.toolbox.ImageLoader;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

class LoginTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String userName = fragment.userNameEdit.getText().toString();
        String passWord = fragment.passwordEdit.getText().toString();
        // Example: name "a" and an empty password disable the button; typing any password
        // character enables it.
        if (TextUtils.isEmpty(userName) | TextUtils.isEmpty(passWord)) {
            fragment.loginButton.setEnabled(false);
        } else {
            fragment.loginButton.setEnabled(true);
        }
        // Example: with a cached name "tom" that has a photo URL, typing "to" shows the default
        // image and completing "tom" loads the URL. Load errors fall back to the same drawable,
        // and exceptions thrown by the loader are ignored.
        if (fragment.cachedUser != null && !TextUtils.isEmpty(fragment.cachedUser.getPhoto())
                && fragment.userNameEdit.getText().toString().equals(fragment.cachedUser.getUserName())) {
            try {
                NetworkManager.getInstance().getImageLoader().get(fragment.cachedUser.getPhoto(), ImageLoader.getImageListener(fragment.userPhotoView, R.drawable.photo, R.drawable.photo));
            } catch (Exception ignored) {
            }
        } else {
            fragment.userPhotoView.setImageBitmap(ResourceUtils.decodeBitmapResource(R.drawable.photo));
        }
    }
}
