package route;

/**
 * Routes the AI pages open.
 */
public final class RoutePaths {
    private RoutePaths() {
    }

    public static final class Ai {
        /** The conversation history of a model: model, tab title, conversation type. */
        public static final String HISTORY_RECORDS = "gpt/history?model=%d&title=%s&type=%d";
        /** The history list of a conversation type. */
        public static final String HISTORY_LIST = "gpt/history?type=%d";
    }
}
