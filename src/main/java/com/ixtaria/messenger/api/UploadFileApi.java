/*
 * Retrofit interface that sends one file to index.php, with the upload target chosen by the index
 * and action values the caller supplies.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.UploadFile.UploadEntity;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Call;

import okhttp3.MultipartBody;

/**
 * Multipart upload endpoint, sent as a POST. The file travels as a part
 * while the identifiers go in the query.
 */
public interface UploadFileApi {

    @Multipart
    @POST("index.php")
    Call<UploadEntity> uploadFile(@Query("index") String url_root,
                                               @Query("action") String action,
                                               @Part MultipartBody.Part fileUpload,
                                               @Query("androidid") String android_id,
                                               @Query("idFacebook") String idFacebook,
                                               @Query("imei") String imei ,
                                               @Query("platform") String platform ,
                                               @Query("appid") String appid);
}
