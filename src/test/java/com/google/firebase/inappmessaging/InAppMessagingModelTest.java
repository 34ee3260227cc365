/*
 * Checks that a campaign analytics event built with the protobuf-lite builders survives
 * serialisation: the bytes from toByteArray parse back into an equal message whose own bytes match
 * the originals.
 */
package com.google.firebase.inappmessaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class InAppMessagingModelTest {
    @Test
    public void analyticsEventRoundTripsThroughProtobufLite() throws Exception {
        Metadata metadata = Metadata.getDefaultInstance().toBuilder()
                .setTitle("Sale").setBody("Stickers half price").build();
        CampaignAnalyticsEvent event = CampaignAnalyticsEvent.newBuilder()
                .setCampaignId("c-42").setName("app-1").setMetadata(metadata)
                .setClientTimestampMillis(1700000000000L)
                .setEventType(CampaignAnalyticsEvent.EventType.CLICK_EVENT_TYPE).build();

        byte[] bytes = event.toByteArray();
        CampaignAnalyticsEvent parsed = event.getParserForType().parseFrom(bytes);

        // Message equality compares field values, so any field lost in the round trip fails here.
        assertEquals(event, parsed);
        // Equal bytes show that serialising the parsed message again gives the same encoding.
        assertArrayEquals(bytes, parsed.toByteArray());
        // A message with only the campaign id must differ, so equality is shown to depend on the
        // other fields too.
        assertNotEquals(CampaignAnalyticsEvent.newBuilder().setCampaignId("c-42").build(), parsed);
    }
}
