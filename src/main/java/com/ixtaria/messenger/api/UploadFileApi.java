package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.UploadFile.UploadEntity;

import d.b.l;
import d.b.o;
import d.b.q;
import d.b.t;
import d.h;

import okhttp3.aw;

/**
 * Multipart upload endpoint (l marks multipart, o a POST, q a part). The file travels as a part
 * while the identifiers go in the query.
 */
public interface UploadFileApi {

    /**
     * The index and action values are query parameters even though the body is multipart.
     */
    @l
    @o(a = "index.php")
    h<UploadEntity> uploadFile(@t(a = "index") String url_root,
                                               @t(a = "action") String action,
                                               @q aw fileUpload,
                                               @t(a = "androidid") String android_id,
                                               @t(a = "idFacebook") String idFacebook,
                                               @t(a = "imei") String imei ,
                                               @t(a = "platform") String platform ,
                                               @t(a = "appid") String appid);
}
