/*
 * Uploads queued voice and image files to a storage endpoint through Retrofit. Callers get the
 * instance from getInstance, which onCreate sets, add UploadInfo entries with addUpload and then
 * call startUpload. startUpload sends every entry not yet marked uploaded as a multipart request
 * and hands each response to an UploadCallback. Getters expose the success and failure counts, the
 * queue size and the uploading flag. startUpload also raises per-type send counters in
 * AdTimerPrefs and mirrors them to FirebaseTracker.
 */
package com.ixtaria.messenger.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixtaria.messenger.api.UploadFileApi;
import com.ixtaria.messenger.animation.property.AppService;
import com.ixtaria.messenger.entity.UploadInfo;
import com.ixtaria.messenger.entity.entity_service.UploadFile.UploadEntity;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AesUtils;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DeviceUtils;
import com.ixtaria.messenger.util.FirebaseTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadService extends AppService {

    private static UploadService instance;
    /**
     * Package-private, so classes in this package such as UploadCallback can reach them; this
     * class only reads them.
     */
    int successCount = 0;
    int failCount = 0;

    ArrayList<UploadInfo> uploadQueue = new ArrayList<>();
    /**
     * Set to true when startUpload begins; this class never sets it back to false.
     */
    boolean uploading = false;

    public static UploadService getInstance() {
        return instance;
    }

    public void addUpload(UploadInfo uploadFile) {
        // Keeps addUpload usable if the queue was nulled; getQueueSize likewise reports 0 in that
        // case.
        if (uploadQueue == null) {
            uploadQueue = new ArrayList<>();
        }
        uploadQueue.add(uploadFile);
    }

    public boolean isUploading() {
        return uploading;
    }

    public int getQueueSize() {
        int queueSize;
        try {
            queueSize = uploadQueue.size();
        } catch (Exception e) {
            queueSize = 0;
        }
        return queueSize;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void startUpload() {
        uploading = true;

        // A new client and Retrofit instance are built on every call. Reads time out after 15
        // seconds and connects and writes after 10, and BASIC logging records each request and
        // response line.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        clientBuilder.addInterceptor(loggingInterceptor);

        // The base URL is the result of AesUtils.decryptAes on a stored value, and Gson parses
        // responses into UploadEntity.
        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                .build();
        UploadFileApi service = retrofit.create(UploadFileApi.class);
        try {
            for (UploadInfo uploadInfo : uploadQueue) {

                // Each entry is marked uploaded before its request is sent, so a later startUpload
                // skips it even if that request fails or the loop throws.
                if (uploadInfo.isUploaded() == false) {
                    uploadInfo.setUploaded(true);
                    File file = new File(uploadInfo.getFilePath());
                    Call<UploadEntity> call = null;

                    if (uploadInfo.getFileType().equals("voice")) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/*"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
                        call = service.uploadFile("storage", "uploadvoice", body,
                                DeviceUtils.getAndroidId(this), AppPrefs.getFacebookId(this), null, "android", "ixtaria");

                        // The counter is stored as a decimal string: an empty value starts it at
                        // 1, otherwise it is parsed and raised by one, so 4 becomes 5. It counts
                        // enqueued requests, not confirmed uploads.
                        String total_voice_send = AdTimerPrefs.getStringValue(this, "total_voice_send");
                        if (total_voice_send.equals("")) {
                            AdTimerPrefs.setStringValue(this, "total_voice_send", "1");
                        } else {
                            total_voice_send = (Integer.parseInt(total_voice_send) + 1) + "";
                            AdTimerPrefs.setStringValue(this, "total_voice_send", total_voice_send);
                        }
                        FirebaseTracker.getInstance(this).setUserProperty("total_voice_send", AdTimerPrefs.getStringValue(this, "total_voice_send"));
                    } else {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
                        call = service.uploadFile("storage", "uploadimage", body,
                                DeviceUtils.getAndroidId(this), AppPrefs.getFacebookId(this), null, "android", "ixtaria");

                        String total_image_send = AdTimerPrefs.getStringValue(this, "total_image_send");
                        if (total_image_send.equals("")) {
                            AdTimerPrefs.setStringValue(this, "total_image_send", "1");
                        } else {
                            total_image_send = (Integer.parseInt(total_image_send) + 1) + "";
                            AdTimerPrefs.setStringValue(this, "total_image_send", total_image_send);
                        }
                        FirebaseTracker.getInstance(this).setUserProperty("total_image_send", AdTimerPrefs.getStringValue(this, "total_image_send"));
                    }

                    // enqueue runs the call asynchronously, so startUpload returns before any
                    // response reaches UploadCallback.
                    call.enqueue(new UploadCallback(this, uploadInfo));
                }

            }
        } catch (Exception e) {
            // An exception ends the loop and leaves later entries unsent until the next
            // startUpload.
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
