package com.ixtaria.messenger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageMarkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** An image message gives back its file name and URL; it is not taken for a voice message. */
    @Test
    public void imageMessageRoundTrip() {
        String msg = ImageUtils.buildImageShareMessage(context, "1700000000000.jpg",
                Uri.parse("http://127.0.0.1:8080/uploads/1700000000000.jpg"));

        assertTrue(ImageUtils.isImageMessage(msg));
        assertFalse(VoiceMessageUtils.isVoiceMessage(msg));
        assertEquals("1700000000000.jpg", ImageUtils.extractImageKey(msg));
        assertEquals("http://127.0.0.1:8080/uploads/1700000000000.jpg", ImageUtils.extractImageUrl(msg));
    }

    /** A name that is no time stamp, or a link that is no URL, is not taken. */
    @Test
    public void imageMessageRejectsBadFields() {
        String msg = ImageUtils.buildImageShareMessage(context, "photo.jpg",
                Uri.parse("uploads/photo.jpg"));

        assertNull(ImageUtils.extractImageKey(msg));
        assertNull(ImageUtils.extractImageUrl(msg));
        assertNull(ImageUtils.extractImageKey("plain text"));
    }

    /** A voice message gives back its id and URL. */
    @Test
    public void voiceMessageRoundTrip() {
        String msg = VoiceMessageUtils.buildVoiceInviteText(context, "1700000000000",
                Uri.parse("http://127.0.0.1:8080/uploads/1700000000000.m4a"));

        assertTrue(VoiceMessageUtils.isVoiceMessage(msg));
        assertFalse(ImageUtils.isImageMessage(msg));
        assertEquals("1700000000000", VoiceMessageUtils.extractVoiceId(msg));
        assertEquals("http://127.0.0.1:8080/uploads/1700000000000.m4a", VoiceMessageUtils.extractUrl(msg));
    }
}
