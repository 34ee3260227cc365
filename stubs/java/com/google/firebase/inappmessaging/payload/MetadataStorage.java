// Stand-in for a part of Firebase In-App Messaging (a Google service, not rebuilt) that stores campaign metadata;
// the container hands it in and nothing here calls it.
package com.google.firebase.inappmessaging.payload;

public interface MetadataStorage {
}
