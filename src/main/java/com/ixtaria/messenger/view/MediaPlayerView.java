/*
 * A voice-message player view. setVoiceFile looks for the file under StoragePaths.VOICE_DIR and
 * prepares a MediaPlayer asynchronously; for gray-themed items whose file can't be opened, it
 * starts one download and waits for an EventBus finish or failed command instead. The play button
 * starts and pauses the player, and the view is also the Runnable that a Handler reposts every 100
 * ms to move the seek bar and time text. Seek bar progress is counted in whole seconds, while
 * MediaPlayer positions are in milliseconds. The downloading and downloadFailed flags decide
 * whether a tap plays the file or shows a toast, and EventBus registration follows window attach
 * and detach.
 */
package com.ixtaria.messenger.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.TimeFormatUtils;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.util.VideoUtils;
import com.ixtaria.messenger.util.VoiceMessageUtils;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class MediaPlayerView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        Runnable {
    /**
     * True while the player runs and the update loop is posted; onClick uses it to choose between
     * starting and pausing.
     */
    private boolean playing = false;
    /**
     * Player position in whole seconds, the same unit as the seek bar progress.
     */
    private int currentSeconds = 0;
    private int durationSeconds = 0;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Voice id taken from the path, also used as the file name inside VOICE_DIR; null when
     * extraction fails.
     */
    private String fileName = "";
    private Handler handler = new Handler();
    private boolean useGrayTheme = false;
    /**
     * Set only while a download started by this view is pending; GetEventBus ignores download
     * events unless it is true.
     */
    private boolean downloading = false;
    /**
     * Makes a play tap show the "could not be downloaded" toast instead of starting the player.
     */
    private boolean downloadFailed = false;
    /**
     * Limits each setVoiceFile call to a single download attempt.
     */
    private boolean canFallbackDownload = true;
    private ImageButton playPauseButton;
    private SeekBar seekBar;
    /**
     * True between touch start and touch stop, so the update loop doesn't move the thumb while the
     * user drags it.
     */
    private boolean userSeeking;
    private TextviewRegularSanFrancisco timeText;
    /**
     * Icon resources chosen by applyTheme; they stay 0 until setVoiceFile has run.
     */
    private int playIconRes;
    private int pauseIconRes;
    private Context context;

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update loop and unregisters before resetting the player. Reset returns the
        // player to its idle state, so setVoiceFile must set a data source again before the next
        // play.
        handler.removeCallbacks(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                currentSeconds = 0;
                seekBar.setProgress(0);

                playPauseButton.setImageResource(playIconRes);
                timeText.setText(TimeFormatUtils.formatDuration(durationSeconds));

                playing = false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * Inflates mediaplayer_voice with this layout as the root, so rootView is this view, and wires
     * the button and seek bar to this view's listeners.
     */
    private void initViews(Context context, AttributeSet attrs) {
        // Inflate the layout file and
        // initialize the views
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.mediaplayer_voice, this);

        playPauseButton = (ImageButton) rootView.findViewById(R.id.imb_rll_mediaplayer_voice__play_pause);
        seekBar = (SeekBar) rootView.findViewById(R.id.skb_rll_mediaplayer_voice__seekbar);
        timeText = (TextviewRegularSanFrancisco) rootView.findViewById(R.id.txv_rll_mediaplayer_voice__time);

        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        this.context = context;
    }

    /**
     * Tints the seek bar and time text white by default, or gray when useGrayTheme is set, and
     * picks matching play and pause icons. Thumb tinting is limited to API 16, where
     * SeekBar.getThumb is available. setVoiceFile calls this before anything that shows an icon.
     */
    private void applyTheme() {
        if (!useGrayTheme) {
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.textcolor_white), PorterDuff.Mode.SRC_IN));
            if (Build.VERSION.SDK_INT >= 16) {
                seekBar.getThumb().setColorFilter(getResources().getColor(R.color.textcolor_white), PorterDuff.Mode.SRC_IN);
            }

            playIconRes = R.drawable.ic_media_play_white;
            pauseIconRes = R.drawable.ic_media_pause_white;

            timeText.setTextColor(context.getResources().getColor(R.color.textcolor_white));
        } else {
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.gray_8D8D92), PorterDuff.Mode.SRC_IN));
            if (Build.VERSION.SDK_INT >= 16) {
                seekBar.getThumb().setColorFilter(getResources().getColor(R.color.gray_8D8D92), PorterDuff.Mode.SRC_IN);
            }

            playIconRes = R.drawable.ic_media_play_gray;
            pauseIconRes = R.drawable.ic_media_pause_gray;

            timeText.setTextColor(context.getResources().getColor(R.color.gray_8D8D92));
        }

        playPauseButton.setImageResource(playIconRes);
    }

    // ---------------------------------------------------------------------
    // Event bus
    // ---------------------------------------------------------------------

    @Subscribe
    public void GetEventBus(EventBusEntity eventBusEntity) {
        // Every waiting view receives each finish event. A finish event that arrives before this
        // view's file exists is ignored and leaves downloading true, so a later finish event can
        // still complete the load.
        if (eventBusEntity.getCommand().equals("on_download_voice_file_finish") && downloading) {
            File voiceFile = new File(StoragePaths.VOICE_DIR, fileName);
            if (!voiceFile.exists()) {
                return;
            }
            downloading = false;
            // The duration is measured only when it is still unknown.
            if (durationSeconds == 0) {
                if (voiceFile != null && voiceFile.exists()) {
                    durationSeconds = VideoUtils.getVideoDuration(fileName);
                }
            }
            try {
                mediaPlayer.setDataSource(voiceFile.getPath());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                timeText.setText(TimeFormatUtils.formatDuration(durationSeconds));
            } catch (Exception e) {
                // A downloaded file that can't be opened counts as failed, so later taps show the
                // error toast.
                downloadFailed = true;
            }
        } else if (eventBusEntity.getCommand().equals("on_download_voice_file_failed") && downloading) {
            // A failed download clears the pending state and shows 00:00 in place of a duration.
            downloading = false;
            downloadFailed = true;
            timeText.setText("00:00");
        }
    }

    // ---------------------------------------------------------------------
    // MediaPlayer Set Source
    // ---------------------------------------------------------------------

    public void setVoiceFile(boolean useGrayTheme, String voiceFilePath) {
        // All per-item state is reset first, so a reused view doesn't carry the previous message's
        // flags or download attempt.
        this.useGrayTheme = useGrayTheme;
        durationSeconds = 0;
        downloading = false;
        downloadFailed = false;
        canFallbackDownload = true;
        applyTheme();
        // A null id skips straight to the else branch, which marks the item as failed and shows
        // 00:00.
        fileName = VoiceMessageUtils.extractVoiceId(voiceFilePath);
        if (fileName != null) {
            File voiceFile = new File(StoragePaths.VOICE_DIR, fileName);
            if (durationSeconds == 0) {
                // durationSeconds was just reset to 0, so the duration is read here only when the
                // file already exists locally.
                if (voiceFile != null && voiceFile.exists()) {
                    durationSeconds = VideoUtils.getVideoDuration(fileName);
                }
            }
            try {
                // Reset is needed before setDataSource because the player may still hold the
                // previous item's source.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(voiceFile.getPath());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                timeText.setText(TimeFormatUtils.formatDuration(durationSeconds));
            } catch (Exception e) {
                // The local file could not be opened: try downloading it once
                if (this.useGrayTheme && canFallbackDownload) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        downloading = true;
                        canFallbackDownload = false;
                        String fileUrl = VoiceMessageUtils.extractUrl(voiceFilePath);
                        if (fileUrl != null) {
                            // The outcome arrives later in GetEventBus as the
                            // on_download_voice_file_finish or on_download_voice_file_failed
                            // command.
                            FileUtils.startDownload(context, fileUrl, StoragePaths.VOICE_DIR, fileName, "voice", "free", "");
                        } else {
                            downloading = false;
                            downloadFailed = true;
                        }
                    } else {
                        downloading = false;
                        downloadFailed = true;
                    }
                } else {
                    downloading = false;
                    downloadFailed = true;
                }
            }
        } else {
            downloading = false;
            downloadFailed = true;
            timeText.setText("00:00");
        }
    }

    // ---------------------------------------------------------------------
    // Click Listener
    // ---------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        if (v == playPauseButton) {
            // From the stopped state, a pending download is checked first, then a failed one,
            // before the player is started; only a successful start returns without a toast.
            if (!this.playing) {
                String errorMessage = "";
                if (downloading) {
                    errorMessage = this.context.getString(R.string.the_file_is_being_downloaded_please_wait);
                } else if (downloadFailed) {
                    errorMessage = this.context.getString(R.string.this_file_could_not_be_downloaded_or_deleted);
                } else {
                    try {
                        // The flag and the pause icon are set around start so the catch can roll
                        // back the flag, the icon and the update loop together.
                        playing = true;

                        mediaPlayer.start();

                        playPauseButton.setImageResource(pauseIconRes);
                        // Starts the update loop in run().
                        handler.post(this);

                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        playing = false;
                        playPauseButton.setImageResource(playIconRes);
                        handler.removeCallbacks(this);

                        errorMessage = this.context.getString(R.string.can_not_open_this_file);
                    }
                }
                ToastUtils.showShortToast(this.context, errorMessage);
            } else {
                try {
                    // Pausing removes the update loop, so the seek bar freezes at the paused
                    // position.
                    playing = false;
                    playPauseButton.setImageResource(playIconRes);
                    handler.removeCallbacks(this);
                    mediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(this.context, this.context.getString(R.string.can_not_open_this_file));
                }
            }
        }
    }

    // ---------------------------------------------------------------------
    // MediaPlayer OnCompletionListener, OnPreparedListener
    // ---------------------------------------------------------------------

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Exceptions from the player are caught here, so the rewind to 0 and the return to the
        // play icon with the full duration always run.
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
            }
            currentSeconds = 0;
            mp.seekTo(currentSeconds);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        seekBar.setProgress(0);

        playPauseButton.setImageResource(playIconRes);
        timeText.setText(TimeFormatUtils.formatDuration(durationSeconds));

        playing = false;

        handler.removeCallbacks(MediaPlayerView.this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        seekBar.setProgress(0);
        // The maximum is in whole seconds, so 12,500 ms gives 12 and the final partial second has
        // no step of its own.
        seekBar.setMax(mediaPlayer.getDuration() / 1000);
    }

    // ---------------------------------------------------------------------
    // SeekBar OnSeekBarChangeListener
    // ---------------------------------------------------------------------

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null) {
            // This fires for both user drags and update-loop changes, so during a drag the time
            // text follows the thumb; the value is multiplied by 1000 before formatting.
            currentSeconds = progress;
            timeText.setText(TimeFormatUtils.formatDuration(currentSeconds * 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens only on release, so the player isn't sought for every intermediate value
        // while the user drags.
        userSeeking = false;
        try {
            mediaPlayer.seekTo(seekBar.getProgress() * 1000); // progress is in seconds, seekTo takes milliseconds
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Updates the seek bar and time every 100 ms while playing
    @Override
    public void run() {
        if (mediaPlayer != null) {
            // Positions are truncated to whole seconds, for example 4,350 ms gives 4; while the
            // user drags, only the text keeps tracking the player.
            currentSeconds = mediaPlayer.getCurrentPosition() / 1000;
            if (!userSeeking) {
                seekBar.setProgress(currentSeconds);
            }

            timeText.setText(TimeFormatUtils.formatDuration(currentSeconds * 1000));
        }
        // The loop reposts itself every time; it stops only through removeCallbacks on pause,
        // completion or detach.
        handler.postDelayed(this, 100);
    }
}
