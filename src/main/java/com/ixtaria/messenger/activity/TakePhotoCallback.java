/*
 * Handles the camera button on the new SMS screen. With camera permission, it starts a camera app
 * that writes a timestamped JPEG into DCIM/Camera, and the result returns with request code 3.
 * Without permission, it uses the system dialog if this is not the default SMS app, and otherwise
 * sends the user to the app's settings screen. Each branch first sends one analytics event.
 */
package com.ixtaria.messenger.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;
import com.talk.ms.tk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class TakePhotoCallback implements FunctionBarListener {

	final NewSMSActivity activity;


	TakePhotoCallback(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean isSelected) {
		// Controls are turned back on with every tap, before the permission check, so both
		// branches leave them enabled.
		activity.isDisabled = false;
		activity.enableControls();
		activity.cameraIcon.setImageResource(R.drawable.camera_icon_00000);

		if (ContextCompat.checkSelfPermission(activity,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			GoogleAnalyticsReporter.getInstance(activity).sendScreenLabeledEvent(activity, "New SMS Screen", "New SMS Screen",
					"Click Take Photo Icon", "Show Camera");

			Date currentTime = new Date();
			// Example: "_20240105_031500" gives IMG_20240105_031500.jpg; HH is a 24-hour clock, so
			// AM and PM times stay distinct.
			String timeStamp = new SimpleDateFormat("_yyyyMMdd_HHmmss").format(currentTime);
			String imageFileName = "IMG" + timeStamp + ".jpg";

			String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			path = path + imageFileName;

			File imageFile = new File(path);
			Uri photoUri = Uri.fromFile(imageFile);
			// With EXTRA_OUTPUT the camera app writes to this file and returns no image data, so
			// the path is stored on the activity for when the result returns.
			activity.cameraImagePath = imageFile.toString();

			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				photoUri = FileProvider.getUriForFile(activity,
						"com.ixtaria.messenger.fileProvider",
						imageFile);
			}
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			// Nothing starts when no app can take photos; cameraImagePath is set even then.
			if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivityForResult(takePictureIntent, 3);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		} else {
			GoogleAnalyticsReporter.getInstance(activity).sendScreenLabeledEvent(activity, "New SMS Screen", "New SMS Screen",
					"Click Take Photo Icon", "Show Dialog Camera permission");
			if (!DefaultSmsHelper.isDefaultSmsApp(activity)) {
				ActivityCompat.requestPermissions(activity,
						new String[]{Manifest.permission.CAMERA},
						16);
			} else {
				// Records that the user was sent to the settings screen to grant camera access.
				activity.cameraPermissionPending = true;
				ToastUtils.showLongToast(activity,
						activity.getString(R.string.select_permission_and_enable_camera_those_are_needed_for_ixtaria_to_operate));
				Intent intent = new Intent();
				intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("package:" + activity.getPackageName()));
				// NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS open settings in its own task,
				// which leaves no back-stack entry or recents card.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				activity.startActivity(intent);
			}
		}
	}


}
