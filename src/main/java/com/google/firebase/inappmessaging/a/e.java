package com.google.firebase.inappmessaging.a;

/** Read side shared by the messages of this package and their builders */
public interface e extends com.google.protobuf.MessageLiteOrBuilder {
}
