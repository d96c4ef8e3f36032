/*
 * Handles a choice from the shared bottom popup of the account settings screen; pickingPhoto
 * decides whether the position means a photo source or a gender.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.galvorix.mobile.yoomath.ui.view.OnItemClickListener;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;

import java.io.File;

class SexOrPhotoPickListener implements OnItemClickListener {
    final AccountSetFragment fragment;

    SexOrPhotoPickListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (fragment.pickingPhoto) {
            // One generated name serves both files: a name n gives the camera file n and the crop
            // file smalln, both in external storage.
            String fileName = fragment.createImageName();
            // Position 0 is the camera item and any other is the album item, matching the item
            // order set in AccountSetClickListener.
            if (position == 0) {
                // When checkStorage fails nothing is started, but the popup is still closed below.
                if (fragment.checkStorage()) {
                    fragment.cameraFile =
                            new File(Environment.getExternalStorageDirectory(), fileName);
                    fragment.cropFile =
                            new File(Environment.getExternalStorageDirectory(), "small" + fileName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.cameraFile));
                    // The camera writes to cameraFile through EXTRA_OUTPUT; request code 1 marks a
                    // camera result and 2 an album result.
                    fragment.startActivityForResult(intent, 1);
                }
            } else {
                fragment.cropFile =
                        new File(Environment.getExternalStorageDirectory(), "small" + fileName);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                fragment.startActivityForResult(intent, 2);
            }
        } else {
            // Position indexes genders, so the popup's items and genders must share one order.
            fragment.updateField("sex", fragment.genders[position],
                ProfileUpdateRequest.MODE_UPDATE_SEX);
        }
        if (fragment.choicePopWindow != null && fragment.choicePopWindow.isShowing()) {
            fragment.choicePopWindow.dismiss();
        }
    }
}
