/*
 * Records a voice clip from the panel's buttons and hands it on for sending. A caller builds the
 * panel with create, which stores the host container, then calls show, which attaches the panel,
 * binds its buttons and asks for the microphone permission if it is missing; hide drops any unsent
 * clip and empties the container. The record button switches between startRecording and
 * stopRecording, while run reports the elapsed time to timerHandler until recording ends. The
 * permission request and the settings page are answered through onPermissionResult and the
 * waitingPermission and resultFromAppInfo flags, which the hosting activity reads and sets.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.TimeRecord;
import com.ixtaria.messenger.util.TimeFormatUtils;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.util.VoiceMessageUtils;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Voice-record panel swapped into a host container like GalleryView. It records from the
 * microphone into StoragePaths.VOICE_DIR, under the start time in milliseconds as the file name,
 * and sends the clip into the given conversation, or, without one, hands it to the new-message
 * screen through the "on_send_voice_newsms" event.
 */
public class VoiceView extends RelativeLayout implements View.OnClickListener, Runnable {
    /**
     * Request code of the microphone permission; the activities pass its result to
     * onPermissionResult.
     */
    private static final int REQUEST_RECORD_AUDIO = 9;

    /**
     * Set back to zero by resetRecording and shown in timeView.
     */
    TimeRecord timeRecord;
    TextView timeView;
    private Context context;
    private ViewGroup container;
    private Button recordButton;
    private Button sendButton;
    private Button cancelButton;
    private SMS conversation;
    private boolean showing = false;
    /**
     * Set while a permission request or the settings page is pending; onPermissionResult clears
     * it.
     */
    private boolean waitingPermission = false;
    private boolean resultFromAppInfo = false;
    /**
     * Set only when onPermissionResult gets a code other than 0 or -1; while set, a tap on record
     * opens the settings page instead of asking again.
     */
    private boolean permissionDenied = false;
    /**
     * True from a successful startRecording until the next stopRecording; run stops rescheduling
     * itself once it is false.
     */
    private boolean recording = false;
    /**
     * Non-null only while recording; stopRecording and a failed start release it and set it back
     * to null.
     */
    private MediaRecorder recorder;
    /**
     * Clip of the last recording, kept until it is sent or discarded; null when there is none,
     * which keeps the send button disabled.
     */
    private File voiceFile;
    /**
     * Taken from elapsedRealtime, not the wall clock, so the shown time is not thrown off by clock
     * changes.
     */
    private long startTime;
    private final Handler timerHandler = new VoiceTimerHandler(this);

    public VoiceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Passing the container through setTag is what sets the container field; show and hide need it
     * non-null.
     */
    public static VoiceView create(Context context, ViewGroup container) {
        VoiceView voiceView = (VoiceView) LayoutInflater.from(context).inflate(R.layout.functionview_voice, null);
        voiceView.setTag(container);
        return voiceView;
    }

    private void bindViews() {
        timeView = (TextView) findViewById(R.id.txv_functionview_voice__time);
        recordButton = (Button) findViewById(R.id.btn_functionview_voice__record);
        sendButton = (Button) findViewById(R.id.btn_functionview_voice__send);
        cancelButton = (Button) findViewById(R.id.btn_functionview_voice__cancel);
        recordButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void attachToContainer() {
        // The container hosts one panel at a time; any other panel in it is removed first.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(this);
        bindViews();
    }

    /**
     * conversation is null on the new-message screen.
     */
    public void show(VoiceView voiceView, SMS conversation) {
        FadeAnimations.fadeIn(voiceView, 200L);
        showing = true;
        this.conversation = conversation;
        // Must come before resetRecording, which writes to timeView and the buttons that bindViews
        // looks up there; on the first show they are still null.
        attachToContainer();
        resetRecording();
        // Without the permission the system dialog is raised at once; its result comes back
        // through the activity to onPermissionResult.
        if (!hasPermission()) {
            requestPermission();
        }
        requestLayout();
    }

    public void hide() {
        // A clip that was not sent is dropped.
        discardRecording();
        FadeAnimations.fadeOut(this, 200L);
        showing = false;
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isWaitingPermission() {
        return waitingPermission;
    }

    public boolean isResultFromAppInfo() {
        return resultFromAppInfo;
    }

    public void setResultFromAppInfo(boolean resultFromAppInfo) {
        this.resultFromAppInfo = resultFromAppInfo;
    }

    /**
     * code 0 means granted, -1 denied with a rationale to show, -2 denied for good: the next tap
     * on record then opens the app's settings page.
     */
    public void onPermissionResult(int code) {
        waitingPermission = false;
        if (code == 0) {
            permissionDenied = false;
        } else if (code == -1) {
            // The user may still be asked again, so the flag stays false and the next tap on
            // record requests the permission anew.
            permissionDenied = false;
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            dialog.setConfirmText(context.getString(R.string.ok));
            dialog.setConfirmClickListener(new VoiceDialogCloseListener(this, dialog));
            dialog.setDialogPanel(false);
            dialog.setTitleText(context.getString(R.string.warning));
            dialog.setContentText(context.getString(R.string.voice_permission_rationale));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            // From here on a tap on record goes to the app's settings page rather than to the
            // system dialog.
            permissionDenied = true;
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
            dialog.setConfirmText(context.getString(R.string.ok));
            dialog.setConfirmClickListener(new VoiceDialogDismissListener(this, dialog));
            dialog.setDialogPanel(false);
            dialog.setTitleText(context.getString(R.string.error));
            dialog.setContentText(context.getString(R.string.voice_permission_denied));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private void requestPermission() {
        waitingPermission = true;
        // The context must be an Activity, as the cast shows; the result reaches that activity
        // under REQUEST_RECORD_AUDIO.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
    }

    private void openAppSettings() {
        // The activity re-checks the permission in onResume when it sees these flags.
        resultFromAppInfo = true;
        waitingPermission = true;
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the
        // recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == recordButton) {
            // One button both starts and stops: while recording it stops; otherwise it asks for
            // the permission or starts a new clip.
            if (recording) {
                stopRecording();
            } else if (!hasPermission()) {
                if (permissionDenied) {
                    ToastUtils.showLongToast(context, context.getString(R.string.voice_permission_denied));
                    openAppSettings();
                } else {
                    requestPermission();
                }
            } else {
                startRecording();
            }
        } else if (v == sendButton) {
            sendRecording();
        } else if (v == cancelButton) {
            // Cancel stops and deletes a running or finished clip, then puts the timer and buttons
            // back to their start state.
            discardRecording();
            resetRecording();
        }
    }

    private void startRecording() {
        // An earlier unsent clip is deleted first, so the panel keeps at most one file.
        discardRecording();
        File dir = new File(StoragePaths.VOICE_DIR);
        // The folder may not exist yet; mkdirs creates it and any missing parents.
        dir.mkdirs();
        voiceFile = new File(dir, String.valueOf(System.currentTimeMillis()));
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder and output file, then
            // prepare before start; a failure at any step lands in the catch below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder and file reference are dropped and recording stays false, so
            // the next tap starts over.
            recorder.release();
            recorder = null;
            voiceFile = null;
            ToastUtils.showShortToast(context, context.getString(R.string.an_error_occured_please_try_again_later));
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        recordButton.setText(R.string.voice_stop);
        // Send stays disabled while recording; stopRecording turns it on only if a clip survives.
        sendButton.setEnabled(false);
        // The first tick runs at once; run then reschedules itself every 100 ms.
        timerHandler.post(this);
    }

    /**
     * Ticks the elapsed time, in hundredths of a second, to the timer handler every 100 ms.
     */
    @Override
    public void run() {
        if (!recording) {
            return;
        }
        // Example: 3,456 ms after the start gives 345 hundredths, sent as arg1 of a message whose
        // what is 1.
        int centiseconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 10);
        timerHandler.obtainMessage(1, centiseconds, 0).sendToTarget();
        timerHandler.postDelayed(this, 100);
    }

    private void stopRecording() {
        // Cleared before the callbacks are removed, so a tick already running returns without
        // rescheduling.
        recording = false;
        timerHandler.removeCallbacks(this);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid clip.
            e.printStackTrace();
            if (voiceFile != null) {
                voiceFile.delete();
            }
            voiceFile = null;
        } finally {
            recorder.release();
            recorder = null;
        }
        recordButton.setText(R.string.voice_record);
        // Example: a stop that threw has left voiceFile null, so send stays disabled.
        sendButton.setEnabled(voiceFile != null);
    }

    private void sendRecording() {
        // Send also works while recording: the clip is stopped first, and a stop that failed
        // leaves no file, so nothing is sent.
        if (recording) {
            stopRecording();
        }
        if (voiceFile == null) {
            return;
        }
        // With a conversation the clip goes straight into it; without one it is posted on the
        // default EventBus.
        if (conversation != null) {
            VoiceMessageUtils.sendVoiceMessage(context, voiceFile, conversation);
        } else {
            // The new-message screen opens the conversation with the file name as the body.
            SMS sms = new SMS();
            sms.setBody(voiceFile.getName());
            EventBus.getDefault().post(new EventBusEntity("on_send_voice_newsms", sms));
        }
        // Clearing the reference before the reset keeps a later discardRecording, such as the one
        // in hide, from deleting the file just sent.
        voiceFile = null;
        resetRecording();
    }

    private void discardRecording() {
        if (recording) {
            stopRecording();
        }
        // With nothing recording and no clip, this method does nothing.
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    private void resetRecording() {
        timeRecord = TimeFormatUtils.toTimeRecord(0);
        timeView.setText(timeRecord.toString());
        recordButton.setText(R.string.voice_record);
        sendButton.setEnabled(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only a ViewGroup tag replaces the container; other tags are stored but leave it unchanged.
     */
    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
