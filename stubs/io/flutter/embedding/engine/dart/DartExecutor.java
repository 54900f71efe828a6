package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the engine's DartExecutor, the messenger the method channels send through. No Dart
 * runs here: an entrypoint starts nothing, and each call sent to Dart is recorded with its channel
 * (getSentCalls) so a caller can see what was sent.
 */
public class DartExecutor {
    private final List<String> channels = new ArrayList<>();
    private final List<MethodCall> calls = new ArrayList<>();

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    }

    /** Records a call that a MethodChannel sends on the named channel. */
    public void send(String channel, MethodCall call) {
        channels.add(channel);
        calls.add(call);
    }

    /** The calls sent on the channel, oldest first. */
    public List<MethodCall> getSentCalls(String channel) {
        List<MethodCall> sent = new ArrayList<>();
        for (int i = 0; i < calls.size(); i++) {
            if (channels.get(i).equals(channel)) {
                sent.add(calls.get(i));
            }
        }
        return Collections.unmodifiableList(sent);
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** The app bundle's main(). */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
