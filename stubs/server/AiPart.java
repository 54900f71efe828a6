/*
 * Stand-in for the AI model service behind the app's gpt/* and start_language/* calls, which can't
 * be had here. It works each answer out from the question sent: it restates the question with its
 * length, the scene and the model asked, in markdown, streamed (text/event-stream) in several
 * events at start_language/stream_question?id=..., the stream id start_language/get_stream_id gave.
 * A question longer than LONGEST characters is refused.
 * Models come from ai.json beside this file; applications for access are kept per account.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class AiPart implements StandInServer.Part {
    /** The answer stream, served by stream() in a context of its own (not a JSON envelope). */
    static final String STREAM = "start_language/stream_question";
    /** Code points of the answer sent in one event. */
    private static final int PIECE = 8;
    /** The longest question answered, in code points. */
    private static final int LONGEST = 500;

    private final StandInServer server;
    private final JsonObject seed;
    private final Set<String> applied = new HashSet<>();
    private final Map<String, JsonObject> streams = new HashMap<>();
    /** The last conversation of each model. */
    private final Map<Integer, String> conversations = new HashMap<>();
    private int next = 1;

    AiPart(StandInServer server) {
        this.server = server;
        seed = JsonParser.parseReader(new InputStreamReader(
                AiPart.class.getResourceAsStream("ai.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    public JsonElement answer(String call, Map<String, String> q, String body, String token) throws StandInServer.Refusal {
        switch (call) {
            case "GET gpt/model_list_V2":
                return withConversations(seed.getAsJsonArray("models"));
            case "GET gpt/expert_model_list":
                return withConversations(seed.getAsJsonArray("expertModels"));
            case "GET gpt/get_apply_status": {
                String account = account(token);
                JsonObject status = new JsonObject();
                status.addProperty("applyStatus", applied.contains(account) ? 20 : 10);
                status.addProperty("accountCode", account);
                return status;
            }
            case "POST gpt/account_apply": {
                String account = account(token);
                if (!applied.add(account)) throw new StandInServer.Refusal("100409", "您已提交过申请，请等待审核");
                return server.gson.toJsonTree(true);
            }
            case "POST start_language/get_stream_id":
                return streamId(JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
            case "GET start_language/stop":
                return server.gson.toJsonTree(streams.remove(q.get("id")) != null);
            default:
                return StandInServer.NOT_MINE;
        }
    }

    private JsonArray withConversations(JsonArray models) {
        JsonArray list = models.deepCopy();
        for (JsonElement m : list) {
            JsonObject model = m.getAsJsonObject();
            model.addProperty("conversationCode", conversations.getOrDefault(model.get("model").getAsInt(), ""));
        }
        return list;
    }

    private String account(String token) throws StandInServer.Refusal {
        JsonElement account = token == null ? null : server.seed.getAsJsonObject("sessions").get(token);
        if (account == null) throw new StandInServer.Refusal("401", "未登录或登录已过期");
        return account.getAsJsonObject().get("accountCode").getAsString();
    }

    /** Body {question, model (0 or less: the first general model), conversationCode, sceneType}. */
    private JsonElement streamId(JsonObject sent) throws StandInServer.Refusal {
        String question = sent.has("question") ? sent.get("question").getAsString().trim() : "";
        if (question.isEmpty()) throw new StandInServer.Refusal("100400", "问题不能为空");
        if (question.codePointCount(0, question.length()) > LONGEST) throw new StandInServer.Refusal("100413", "问题不能超过" + LONGEST + "字");
        int number = sent.has("model") ? sent.get("model").getAsInt() : 0;
        JsonObject model = number <= 0 ? seed.getAsJsonArray("models").get(0).getAsJsonObject() : model(number);
        if (model == null) throw new StandInServer.Refusal("100404", "模型不存在: " + number);
        number = model.get("model").getAsInt();
        String conversation = sent.has("conversationCode") && !sent.get("conversationCode").getAsString().isEmpty()
                ? sent.get("conversationCode").getAsString() : "conv-ai-" + next++;
        conversations.put(number, conversation);
        JsonObject stream = new JsonObject();
        stream.addProperty("question", question);
        stream.addProperty("model", number);
        stream.addProperty("modelName", model.get("modelName").getAsString());
        stream.addProperty("conversationCode", conversation);
        stream.addProperty("sceneType", sent.has("sceneType") ? sent.get("sceneType").getAsInt() : -1);
        String id = "stream-" + next++;
        streams.put(id, stream);
        return server.gson.toJsonTree(id);
    }

    private JsonObject model(int number) {
        for (String list : new String[]{"models", "expertModels"}) {
            for (JsonElement m : seed.getAsJsonArray(list)) {
                if (m.getAsJsonObject().get("model").getAsInt() == number) return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The answer of a stream id, once; an unknown id is refused (HTTP 404). */
    void stream(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null && raw.startsWith("id=")) q.put("id", java.net.URLDecoder.decode(raw.substring(3), StandardCharsets.UTF_8));
        JsonObject stream;
        synchronized (this) {
            stream = streams.remove(q.get("id"));
        }
        if (stream == null) {
            byte[] refusal = "{\"code\":\"100404\",\"msg\":\"回答不存在\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(404, refusal.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(refusal);
            }
            return;
        }
        String answer = answerOf(stream);
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            int[] points = answer.codePoints().toArray();
            for (int from = 0; from < points.length; from += PIECE) {
                int to = Math.min(points.length, from + PIECE);
                JsonObject event = new JsonObject();
                event.addProperty("conversationCode", stream.get("conversationCode").getAsString());
                event.addProperty("contentType", "ANSWER");
                event.addProperty("content", new String(points, from, to - from));
                event.addProperty("model", stream.get("model").getAsInt());
                event.addProperty("finished", to == points.length);
                out.write(("data: " + server.gson.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    /** The question restated with its length (in characters), the scene type if any and the model. */
    private static String answerOf(JsonObject stream) {
        String question = stream.get("question").getAsString();
        int scene = stream.get("sceneType").getAsInt();
        return "**" + stream.get("modelName").getAsString() + "**收到您的问题（共"
                + question.codePointCount(0, question.length()) + "字"
                + (scene > 0 ? "，场景" + scene : "") + "）：\n\n> " + question + "\n";
    }
}
