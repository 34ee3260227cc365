package com.google.firebase.inappmessaging.payload;

/**
 * Read side shared by the in-app messaging messages and their builders.
 */
public interface MessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
