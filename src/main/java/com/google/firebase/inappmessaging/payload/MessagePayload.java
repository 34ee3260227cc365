/*
 * Models an in-app message as a protobuf-lite message: a oneof payload that is either a
 * VanillaPayload (field 1) or an ExperimentalPayload (field 2), plus content (3), action (4), a
 * repeated trigger list (5) and a dismissible flag (7). The oneof is stored as one Object,
 * payload_, tagged by payloadCase_, so readers check the case before casting. writeTo and
 * getSerializedSize visit fields in the same order under the same presence tests, and
 * dynamicMethod handles creation, merging, stream parsing, parser lookup and freezing.
 */
package com.google.firebase.inappmessaging.payload;

import com.google.firebase.inappmessaging.InAppMessageAction;
import com.google.firebase.inappmessaging.InAppMessageActionBuilder;
import com.google.firebase.inappmessaging.InAppMessageContent;
import com.google.firebase.inappmessaging.InAppMessageContentBuilder;
import com.google.firebase.inappmessaging.InAppMessageTrigger;

/**
 * Wrapper for a message payload. Flexible to support different message
 * types.
 */
public final class MessagePayload
    extends com.google.protobuf.GeneratedMessageLite<MessagePayload, MessagePayloadBuilder>
    implements MessageOrBuilder {
  static final MessagePayload DEFAULT_INSTANCE;
  static {
    MessagePayload messagePayload = new MessagePayload();
    DEFAULT_INSTANCE = messagePayload;
    messagePayload.makeImmutable();
  }

  /**
   * Starts as the shared empty list, which cannot be changed; parsing swaps in a mutable copy
   * before the first add.
   */
  private com.google.protobuf.Internal.ProtobufList<InAppMessageTrigger> triggers_;

  private InAppMessageContent content_;

  private InAppMessageAction action_;

  private boolean dismissible_;

  // Number of the payload field that is set; 0 when none is.
  private int payloadCase_ = 0;
  /**
   * Holds a VanillaPayload when payloadCase_ is 1 and an ExperimentalPayload when it is 2; its
   * value is not read when payloadCase_ is 0.
   */
  private Object payload_;
  private int bitField0_;

  private MessagePayload() {
    triggers_ = emptyProtobufList();
  }

  /**
   * Returns the default VanillaPayload, not null, when the oneof holds the experimental branch or
   * nothing; with payloadCase_ 2 the caller gets an empty VanillaPayload.
   */
  public final VanillaPayload getVanillaPayload() {
    if (payloadCase_ == 1) {
      return (VanillaPayload) payload_;
    }
    return VanillaPayload.getDefaultInstance();
  }

  public final InAppMessageContent getContent() {
    return content_ == null ? InAppMessageContent.getDefaultInstance() : content_;
  }

  public final InAppMessageAction getAction() {
    return action_ == null ? InAppMessageAction.getDefaultInstance() : action_;
  }

  /**
   * Returns the backing list itself; once MAKE_IMMUTABLE has run, changes through it throw.
   */
  public final java.util.List<InAppMessageTrigger> getTriggersList() {
    return triggers_;
  }

  public final boolean isDismissible() {
    return dismissible_;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Only the branch matching payloadCase_ writes, so at most one of fields 1 and 2 reaches the
    // output.
    if (payloadCase_ == 1) {
      output.writeMessage(1, (VanillaPayload) payload_);
    }
    if (payloadCase_ == 2) {
      output.writeMessage(2, (ExperimentalPayload) payload_);
    }
    if (content_ != null) {
      output.writeMessage(3, getContent());
    }
    if (action_ != null) {
      output.writeMessage(4, getAction());
    }
    // Each trigger is written as its own field-5 entry; an empty list writes nothing.
    for (int i = 0; i < triggers_.size(); i++) {
      output.writeMessage(5, triggers_.get(i));
    }
    if (dismissible_) {
      // Written only when true, since false is the proto3 default.
      output.writeBool(7, dismissible_);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (payloadCase_ == 1) {
      // Mirrors writeTo case by case; a field added to one and not the other would make the length
      // prefix that computeMessageSize gives a parent disagree with the bytes written.
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, (VanillaPayload) payload_);
    }
    if (payloadCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, (ExperimentalPayload) payload_);
    }
    if (content_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getContent());
    }
    if (action_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getAction());
    }
    for (int i = 0; i < triggers_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, triggers_.get(i));
    }
    if (dismissible_) {
      // computeBoolSize(7, true) is 2: one tag byte (56) and one value byte.
      size += com.google.protobuf.CodedOutputStream.computeBoolSize(7, dismissible_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static com.google.protobuf.Parser<MessagePayload> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public final PayloadCase getPayloadCase() {
    // forNumber turns 1 and 2 into the payload constants and 0 into PAYLOAD_NOT_SET.
    return (PayloadCase.forNumber(payloadCase_));
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        {
          return new MessagePayload();
        }
      case NEW_BUILDER:
        {
          return new MessagePayloadBuilder((byte) 0);
        }
      case VISIT:
        {
          Visitor visitor = (Visitor) arg0;
          MessagePayload other = (MessagePayload) arg1;
          // Under a merge, content and action follow the sub-message rule (both set merges field
          // by field, only other set takes other's), and triggers from other are appended.
          content_ = visitor.visitMessage(content_, other.content_);
          action_ = visitor.visitMessage(action_, other.action_);
          triggers_ = visitor.visitList(triggers_, other.triggers_);
          // The flag is its own presence test, so a true in other overrides a false here, but a
          // false in other leaves a true in place.
          dismissible_ = visitor.visitBoolean(dismissible_,
              dismissible_, other.dismissible_, other.dismissible_);
          // Dispatch is on other's case: with this on 2 and other on 1, visitOneofMessage gets
          // false for the same-case test and takes other's VanillaPayload outright instead of
          // merging.
          switch (other.getPayloadCase()) {
            case VANILLA_PAYLOAD:
              payload_ = visitor.visitOneofMessage(
                  payloadCase_ == 1, payload_, other.payload_);
              break;
            case EXPERIMENTAL_PAYLOAD:
              payload_ = visitor.visitOneofMessage(
                  payloadCase_ == 2, payload_, other.payload_);
              break;
            case PAYLOAD_NOT_SET:
              visitor.visitOneofNotSet(payloadCase_ != 0);
              break;
          }
          // payload_ alone does not record which type it holds, so after a merge the case number
          // is copied from other whenever other set one; a not-set other leaves this case
          // untouched.
          if (visitor == MergeFromVisitor.INSTANCE) {
            if (other.payloadCase_ != 0) {
              payloadCase_ = other.payloadCase_;
            }
            bitField0_ |= other.bitField0_;
          }
          return this;
      }
      case MERGE_FROM_STREAM:
        {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default:
                    {
                      if (!input.skipField(tag)) {
                        done = true;
                      }
                      break;
                    }
                  // 10 = (1 << 3) | 2, the vanilla branch: a second vanilla entry merges into the
                  // first, but after an experimental entry subBuilder stays null and the new
                  // message replaces it.
                  case 10:
                    {
                      VanillaPayloadBuilder subBuilder = null;
                      if (payloadCase_ == 1) {
                        subBuilder = ((VanillaPayload) payload_).toBuilder();
                      }
                      payload_ =
                          input.readMessage(VanillaPayload.getParser(), extRegistry);
                      if (subBuilder != null) {
                        subBuilder.mergeFrom((VanillaPayload) payload_);
                        payload_ = subBuilder.buildPartial();
                      }
                      // Set after the read so the case matches what payload_ now holds, even when
                      // it replaced the other branch.
                      payloadCase_ = 1;
                      break;
                    }
                  // 18 = (2 << 3) | 2: the same handling for the experimental branch, ending with
                  // case 2.
                  case 18:
                    {
                      ExperimentalPayloadBuilder subBuilder = null;
                      if (payloadCase_ == 2) {
                        subBuilder = ((ExperimentalPayload) payload_).toBuilder();
                      }
                      payload_ =
                          input.readMessage(ExperimentalPayload.getParser(), extRegistry);
                      if (subBuilder != null) {
                        subBuilder.mergeFrom((ExperimentalPayload) payload_);
                        payload_ = subBuilder.buildPartial();
                      }
                      payloadCase_ = 2;
                      break;
                    }
                  // 26 and, below, 34 are fields 3 and 4; a repeated occurrence merges into the
                  // message already held.
                  case 26:
                    {
                      InAppMessageContentBuilder subBuilder = null;
                      if (content_ != null) {
                        subBuilder = content_.toBuilder();
                      }
                      content_ =
                          input.readMessage(InAppMessageContent.getParser(), extRegistry);
                      if (subBuilder != null) {
                        subBuilder.mergeFrom(content_);
                        content_ = subBuilder.buildPartial();
                      }
                      break;
                    }
                  case 34:
                    {
                      InAppMessageActionBuilder subBuilder = null;
                      if (action_ != null) {
                        subBuilder = action_.toBuilder();
                      }
                      action_ =
                          input.readMessage(InAppMessageAction.getParser(), extRegistry);
                      if (subBuilder != null) {
                        subBuilder.mergeFrom(action_);
                        action_ = subBuilder.buildPartial();
                      }
                      break;
                    }
                  // 42 = (5 << 3) | 2: one trigger per occurrence, appended in stream order; the
                  // list is copied once while it is still the shared immutable one.
                  case 42:
                    {
                      if (!triggers_.isModifiable()) {
                        triggers_ = mutableCopy(triggers_);
                      }
                      triggers_.add(
                          input.readMessage(InAppMessageTrigger.getParser(),
                              extRegistry));
                      break;
                    }
                  // 56 = (7 << 3) | 0: the flag as a varint; the last occurrence wins.
                  case 56:
                    {
                      boolean s = input.readBool();
                      dismissible_ = s;
                      break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          if (PARSER == null) {
            synchronized (MessagePayload.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      case IS_INITIALIZED:
        {
          return DEFAULT_INSTANCE;
        }
      case MAKE_IMMUTABLE:
        {
          // Freezes the trigger list so add calls on the finished message throw; no other field
          // needs a step here.
          triggers_.makeImmutable();
          return null;
        }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile com.google.protobuf.Parser<MessagePayload> PARSER;
}
