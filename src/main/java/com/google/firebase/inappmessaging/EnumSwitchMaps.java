/*
 * Maps enum constants to fixed case numbers by ordinal, for switches over
 * GeneratedMessageLite.MethodToInvoke and MessageDetailsCase. Each array is indexed by a
 * constant's ordinal() and holds its case number, so a switch keeps its meaning if the enum's
 * declaration order changes; slots never assigned stay 0.
 */
package com.google.firebase.inappmessaging;

import com.google.protobuf.GeneratedMessageLite;

final class EnumSwitchMaps {
    /**
     * Sized from the runtime enum, so there is one slot for every constant present when this class
     * loads.
     */
    static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke =
            new int[GeneratedMessageLite.MethodToInvoke.values().length];
    /**
     * Filled in the static block after the MethodToInvoke map.
     */
    static final int[] $SwitchMap$com$google$firebase$inappmessaging$MessageDetailsCase;

    static {
        // Each assignment ignores NoSuchFieldError, so a constant absent from the runtime enum
        // leaves no entry instead of stopping class initialisation.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Example: MODAL always maps to 2, whatever its ordinal.
        $SwitchMap$com$google$firebase$inappmessaging$MessageDetailsCase = new int[MessageDetailsCase.values().length];
        try {
            $SwitchMap$com$google$firebase$inappmessaging$MessageDetailsCase[MessageDetailsCase.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$inappmessaging$MessageDetailsCase[MessageDetailsCase.MODAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$inappmessaging$MessageDetailsCase[MessageDetailsCase.IMAGE_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$inappmessaging$MessageDetailsCase[MessageDetailsCase.MESSAGEDETAILS_NOT_SET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
