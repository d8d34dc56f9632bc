/*
 * Returns at most one picture, unlike EasyPhotos' own album screen, which lets the user pick
 * several photos before it answers.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' album screen: it opens the system's image chooser and answers its
 * caller with the chosen picture as a Photo list under RESULT_PHOTOS, or cancels.
 */
public class EasyPhotosActivity extends Activity {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private static final int CHOOSE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, CHOOSE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode == CHOOSE_REQUEST_CODE && resultCode == RESULT_OK && uri != null) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(uri, getContentResolver().getType(uri)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
