// Stand-in for a part of Firebase In-App Messaging (a Google service, not rebuilt) that shows a message;
// the container hands it in and nothing here calls it.
package com.google.firebase.inappmessaging.payload;

public interface MessageRenderer {
}
