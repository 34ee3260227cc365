/*
 * Handles a tap on the conversation screen's camera button. It unlocks the activity, resets the
 * camera icon, then branches on the camera permission. With the permission, it builds a
 * timestamped JPEG path under DCIM/Camera, records it in the activity's cameraImagePath and
 * launches an image-capture app with request code 3. Without it, it either asks for the permission
 * at runtime (request code 16) or, when the app is the default SMS app, shows a toast and opens
 * the app's system settings page.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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

class CameraButtonListener implements FunctionBarListener
{
    final ConversationDetailActivity activity;

    CameraButtonListener(ConversationDetailActivity conversationdetailactivity)
    {
        activity = conversationdetailactivity;
    }

    @Override
    public void onToggle(boolean flag)
    {
        // Unlocking and re-enabling the controls happens before either branch, so they are enabled
        // whether or not a capture starts.
        activity.isLocked = false;
        activity.enableControls();
        activity.cameraIcon.setImageResource(R.drawable.camera_icon_00000);
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)
        {
            java.util.Date date = new Date();
            // For example, a capture at 3:05:09 PM on Mar 2, 2021 gives IMG_20210302_150509.jpg,
            // because HH is a 24-hour clock.
            String fileName = "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(date) + ".jpg";
            // Only a path is built here; new File creates nothing on disk, and the capture app is
            // expected to write the photo to this location.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
            android.net.Uri uri = Uri.fromFile(file);
            // The path is stored before the intent starts, so it is already set when the capture
            // app writes to it.
            activity.cameraImagePath = file.toString();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // setFlags replaces any flags already on the intent with the read grant for the
                // content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(activity, "com.ixtaria.messenger.fileProvider", file);
            }
            intent.putExtra("output", uri);
            // If no installed app handles the capture action, nothing launches and no analytics
            // event is sent.
            if (intent.resolveActivity(activity.getPackageManager()) != null)
            {
                GoogleAnalyticsReporter.getInstance(activity).sendScreenLabeledEvent(activity, "Conversation Detail Screen", "Conversation Detail Screen", "Click Take Photo Icon", "Show Camera");
                activity.startActivityForResult(intent, 3);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else
        {
            GoogleAnalyticsReporter.getInstance(activity).sendScreenLabeledEvent(activity, "Conversation Detail Screen", "Conversation Detail Screen", "Click Take Photo Icon", "Show Dialog Camera permission");
            if (!DefaultSmsHelper.isDefaultSmsApp(activity))
            {
                ActivityCompat.requestPermissions(activity, new String[] {
                    "android.permission.CAMERA"
                }, 16);
            } else
            {
                activity.cameraPermissionPending = true;
                ToastUtils.showLongToast(activity, activity.getString(R.string.select_permission_and_enable_camera_those_are_needed_for_ixtaria_to_operate));
                Intent intent1 = new Intent();
                intent1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent1.addCategory("android.intent.category.DEFAULT");
                // Builds a URI of the form package:<this app's package name>, which points the
                // details-settings action at this app's own page.
                intent1.setData(Uri.parse((new StringBuilder()).append("package:").append(activity.getPackageName()).toString()));
                intent1.addFlags(0x10000000);
                intent1.addFlags(0x40000000);
                intent1.addFlags(0x800000);
                activity.startActivity(intent1);
                return;
            }
        }
    }
}
