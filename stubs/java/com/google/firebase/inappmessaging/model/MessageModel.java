// Stand-in for a part of Firebase In-App Messaging (a Google service, not rebuilt) that holds a
// campaign message; the container hands it in and nothing here calls it.
package com.google.firebase.inappmessaging.model;

public interface MessageModel {
}
