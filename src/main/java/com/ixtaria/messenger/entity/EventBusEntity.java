/*
 * Serves as the message object for event-bus posts: each instance carries a command string, taken
 * from the constants below, plus whatever payload its constructor sets. Each constructor fills
 * only its own payload fields and leaves the rest at null or 0. There are no setters, so the
 * fields are fixed once the object is built. Nothing checks that the payload matches the command,
 * so a receiver must read only the getters that belong to the constructor the sender used for that
 * command.
 */
package com.ixtaria.messenger.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class EventBusEntity {
    /**
     * These strings are the command values returned by getCommand. Two constants that shared a
     * string could not be told apart, so each string must stay distinct.
     */
    public final static String ON_SELECTED_GALLERY = "onselected_gallery";
    public final static String ON_REMOVE_SELECTED_GALLEY = "on_remove_selected_gallery";
    public static final String ON_REMOVE_SELECTED_GALLERY_FROM_SELECTEDLIST = "on_remove_selected_gallery_from_selected_list";
    public static final String ON_NEW_MESSAGE_INCOMING = "onnew_message_incoming";
    public static final String ON_NEW_MESSAGE_INCOMING_CONVERSATION = "onew_message_incoming_conversation";
    public static final String ON_NEW_MESSAGE_OUTGOING_CONVERSATION = "onew_message_outgoing_conversation";
    public static final String ON_LONGCLICK_EDIT_CONVERSATION = "onlongclick_edit_conversation";
    public static final String ON_LONGCLICK_EDIT_DETAIL_CONVERSATION = "onlongclick_edit_detail_conversation";
    public static final String ON_FINISH_EDIT_CONVERSATION = "on_finish_edit_conversation";
    public static final String ON_SCROLL_DOWN_CONVERSATION_LIST = "on_scroll_down_conversation_list";
    public static final String ON_SCROLL_UP_CONVERSATION_LIST = "on_scroll_up_conversation_list";
    public static final String ON_SELECT_ITEM_IN_EDIT_CONVERSATION = "on_select_item_in_edit_conversation";
    public static final String ON_CLICK_DETAIL_CONVERSATION = "onclick_detail_conversation";
    public static final String ON_COLLAPSE_FLOATING = "on_collapse_floating";
    public static final String ON_START_APP = "on_start_app";
    public static final String ON_REQUEST_PERMISSION = "on_request_permission";
    public static final String ON_PERMISSION_RESULT = "on_permission_granted";
    public static final String ON_SHOW_FULL_IMAGEVIEW = "on_show_full_imageview";
    public static final String ON_DOWNLOAD_IMAGE_FILE_FAILED = "on_download_image_file_failed";
    public static final String ON_DOWNLOAD_IMAGE_FILE_FINISH = "on_download_image_file_finish";
    public static final String ON_DOWNLOAD_VOICE_FILE_FINISH = "on_download_voice_file_finish";
    public static final String ON_DOWNLOAD_VOICE_FILE_FAILED = "on_download_voice_file_failed";
    public static final String ON_CHANGE_STATUS_UPLOAD_FILE = "on_change_status_upload_file";
    public static final String ON_CHANGE_STATUS_OUTGOING_SMS = "on_change_status_outgoing_sms";
    public static final String ON_REGISTER_NEW_RECEIVER_OUTGOING_SMS= "on_register_new_receiver_outgoing_sms";
    public static final String SETUP_DATA_APP_FINISH = "SETUP_DATA_APP_FINISH";
    public static final String PROGRESS_DOWNLOAD_STICKER = "PROGRESS_DOWNLOAD_STICKER";
    public static final String START_DOWNLOAD_SETS_STICKER = "START_DOWNLOAD_SETS_STICKER";
    public static final String ON_DOWNLOAD_STICKER_FINISH = "ON_DOWNLOAD_STICKER_FINISH";
    public static final String ON_DOWNLOAD_STICKER__FAILED = "ON_DOWNLOAD_STICKER__FAILED";
    public static final String ON_DELETE_SETS_STICKER_FINISH = "ON_DELETE_SETS_STICKER_FINISH";
    public static final String ON_DOWNLOAD_SETS_STICKER_FINISH = "ON_DOWNLOAD_SETS_STICKER_FINISH";
    public static final String ON_DOWNLOAD_SETS_STICKER_FINISH_FIRST = "ON_DOWNLOAD_SETS_STICKER_FINISH_FIRST";
    public static final String ON_DOWNLOAD_SMS_FORM_FINISH = "ON_DOWNLOAD_SMS_FORM_FINISH";
    public static final String ON_DOWNLOAD_SET_STICKER__FAILED = "ON_DOWNLOAD_SET_STICKER__FAILED";
    public static final String PURCHASE_SMS_COMPLETE = "PURCHASE_SMS_COMPLETE";
    public static final String PURCHASE_SETSTICKER_COMPLETE = "PURCHASE_SETSTICKER_COMPLETE";
    public static final String CLICK_WATCHING_VIDEO__SMS_FORM = "CLICK_WATCHING_VIDEO__SMS_FORM";
    public static final String MOVIE_STICKER = "MOVIE_STICKER";
    public static final String ON_SHOW_DIALOG_DOWNLOAD_FINISH = "on_show_dialog_download_finish";
    public static final String ON_SEND_STICKER_NEWSMS = "on_send_sticker_newsms";
    public static final String ON_SEND_VOICE_NEWSMS = "on_send_voice_newsms";
    public static final String FINISH_CHEK_SETS_STICKER_FEATURED = "FINISH_CHEK_SETS_STICKER_FEATURED";

    private ImageEntity selectedGallery = null;
    private ArrayList<Integer> permissionResultList;
    private String command;
    private String statusUploadFile;
    private String statusLastOutgoingSMS;
    private SMS conversation;
    private Bitmap mBitmap;
    private String mImagePath;
    private int mNumberSelected = 0;
    private int currentNumberFileUploaded;
    private int currentNumberFileUploadFail;
    private int totalNumberFileUpload;
    /**
     * Starts as an empty string rather than null, so getSmsId returns null only when a constructor
     * was handed null.
     */
    private String SmsId = "";

    /**
     * Carries a command with no payload, so every getter returns its default.
     */
    public EventBusEntity(String command) {
        this.command = command;
    }

    /**
     * Sets the count returned by getNumberSelected. The upload counters stay 0.
     */
    public EventBusEntity(String command, int selected) {
        this.command = command;
        mNumberSelected = selected;
    }

    public EventBusEntity(String command, Bitmap bitmap) {
        this.command = command;
        mBitmap = bitmap;
    }

    /**
     * Sets both the bitmap and a path. The two-argument Bitmap form leaves getImagePath null.
     */
    public EventBusEntity(String command, Bitmap bitmap, String imagePath) {
        this.command = command;
        mBitmap = bitmap;
        mImagePath = imagePath;
    }

    /**
     * With two arguments, the second string is always stored as the SmsId and never as the status.
     * The status is set only by the three-argument form.
     */
    public EventBusEntity(String command, String SmsId) {
        this.command = command;
        this.SmsId = SmsId;
    }

    /**
     * A literal null as the second argument matches the String, Bitmap, ImageEntity, SMS and
     * ArrayList overloads alike and fails to compile. Cast it to the intended type.
     */
    public EventBusEntity(String command, ImageEntity selectedGallery) {
        this.selectedGallery = selectedGallery;
        this.command = command;
    }

    /**
     * The second argument is stored as the outgoing-message status and the third as the SMS id, so
     * both arrive in one event.
     */
    public EventBusEntity(String command, String statusLastOutgoingSMS, String SmsId) {
        this.command = command;
        this.statusLastOutgoingSMS = statusLastOutgoingSMS;
        this.SmsId = SmsId;
    }

    public EventBusEntity(String command, SMS conversation) {
        this.command = command;
        this.conversation = conversation;
    }

    /**
     * Stores the upload status and the three counts exactly as given. Nothing ties them together
     * or checks them. For example, (cmd, status, 3, 1, 5) makes getCurrentNumberFileUploaded
     * return 3, getCurrentNumberFileUploadFail return 1 and getTotalNumberFileUpload return 5.
     */
    public EventBusEntity(String command, String statusUploadFile,
                          int currentNumberFileUploaded,
                          int currentNumberFileUploadFail,
                          int totalNumberFileUpload) {
        this.command = command;
        this.statusUploadFile = statusUploadFile;
        this.currentNumberFileUploaded = currentNumberFileUploaded;
        this.currentNumberFileUploadFail = currentNumberFileUploadFail;
        this.totalNumberFileUpload = totalNumberFileUpload;
    }

    /**
     * Keeps the caller's list reference, so any change the sender makes after posting is visible
     * to the receiver.
     */
    public EventBusEntity(String command, ArrayList<Integer> permissionResultList) {
        this.command = command;
        this.permissionResultList = permissionResultList;
    }

    /**
     * Returns null unless one of the Bitmap constructors was used.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getCommand() {
        return command;
    }

    public SMS getConversation() {
        return conversation;
    }

    public int getCurrentNumberFileUploadFail() {
        return currentNumberFileUploadFail;
    }

    public int getCurrentNumberFileUploaded() {
        return currentNumberFileUploaded;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public int getNumberSelected() {
        return mNumberSelected;
    }

    public ArrayList<Integer> getPermissionResultList() {
        return permissionResultList;
    }

    public ImageEntity getSelectedGallery() {
        return selectedGallery;
    }

    public String getSmsId() {
        return SmsId;
    }

    public String getStatusLastOutgoingSMS() {
        return statusLastOutgoingSMS;
    }

    public String getStatusUploadFile() {
        return statusUploadFile;
    }

    public int getTotalNumberFileUpload() {
        return totalNumberFileUpload;
    }

}
