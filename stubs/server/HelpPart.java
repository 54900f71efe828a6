package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Help and feedback endpoints of the stand-in server: the FAQ (all, and searched and paged by
 * what is sent), the caller's questions and feedback (each caller's own, by session token; newest
 * first, paged), question detail, close, supplement, post and submit. Seed data: help.json.
 */
class HelpPart implements StandInServer.Part {

    private final JsonArray faq;
    private final JsonArray issues;
    private final JsonArray feedback;
    private int nextCode = 1;

    HelpPart(StandInServer server) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                HelpPart.class.getResourceAsStream("help.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        faq = seed.getAsJsonArray("faq");
        issues = seed.getAsJsonArray("issues");
        feedback = seed.getAsJsonArray("feedback");
    }

    @Override
    public JsonElement answer(String call, Map<String, String> q, String body, String token) throws StandInServer.Refusal {
        String owner = token == null ? "" : token;
        switch (call) {
            case "GET faq/list":
                return faq;
            case "GET faq/all":
                return page(search(q.get("keyword")), q);
            case "GET issue/my_issue":
                return page(owned(issues, owner), q);
            case "POST issue":
                return post(JsonParser.parseString(body).getAsJsonObject(), owner);
            case "GET user_feedback/my_feedback":
                return page(owned(feedback, owner), q);
            case "POST user_feedback":
                return submitFeedback(JsonParser.parseString(body).getAsJsonObject(), owner);
            default:
                break;
        }
        if (call.startsWith("GET issue/")) {
            JsonObject issue = issue(call.substring("GET issue/".length()), owner).deepCopy();
            issue.remove("owner");
            return issue;
        }
        if (call.startsWith("PATCH issue/")) {
            issue(call.substring("PATCH issue/".length()), owner).addProperty("issueStatus", "CLOSED");
            return new JsonPrimitive(true);
        }
        return StandInServer.NOT_MINE;
    }

    /** The FAQ entries whose title holds the keyword (all of them without one). */
    private JsonArray search(String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : faq) {
            if (keyword == null || e.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                found.add(e);
            }
        }
        return found;
    }

    /** Page "current" (from 1) of "size" entries. */
    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int current = Integer.parseInt(q.get("current"));
        int size = Integer.parseInt(q.get("size"));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < all.size() && i < current * size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The owner's entries, newest first (entries are kept in the order they came). */
    private static JsonArray owned(JsonArray all, String owner) {
        JsonArray mine = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (e.get("owner").getAsString().equals(owner)) {
                JsonObject copy = e.deepCopy();
                copy.remove("owner");
                mine.add(copy);
            }
        }
        return mine;
    }

    private JsonObject issue(String code, String owner) throws StandInServer.Refusal {
        for (JsonElement e : issues) {
            JsonObject issue = e.getAsJsonObject();
            if (issue.get("code").getAsString().equals(code) && issue.get("owner").getAsString().equals(owner)) {
                return issue;
            }
        }
        throw new StandInServer.Refusal("100404", "问题不存在: " + code);
    }

    /** With parentCode: a supplement to an open question of the caller's; else a new question (title needed). */
    private JsonElement post(JsonObject sent, String owner) throws StandInServer.Refusal {
        String content = text(sent, "content");
        JsonArray attachments = sent.has("attachments") && sent.get("attachments").isJsonArray()
                ? sent.getAsJsonArray("attachments") : new JsonArray();
        if (sent.has("parentCode")) {
            JsonObject issue = issue(text(sent, "parentCode"), owner);
            if ("CLOSED".equals(issue.get("issueStatus").getAsString())) {
                throw new StandInServer.Refusal("100400", "问题已关闭");
            }
            if (content.isEmpty() && attachments.size() == 0) {
                throw new StandInServer.Refusal("100400", "补充内容为空");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("content", content);
            reply.addProperty("type", text(sent, "type"));
            reply.addProperty("createdTime", now());
            reply.add("attachments", attachments);
            issue.getAsJsonArray("responses").add(reply);
            return reply;
        }
        String title = text(sent, "title");
        if (title.isEmpty()) {
            throw new StandInServer.Refusal("100400", "问题标题为空");
        }
        JsonObject issue = new JsonObject();
        issue.addProperty("code", "new" + nextCode++);
        issue.addProperty("owner", owner);
        issue.addProperty("title", title);
        issue.addProperty("content", content);
        issue.addProperty("createdTime", now());
        issue.addProperty("issueStatus", "PENDING");
        issue.add("attachments", attachments);
        issue.add("responses", new JsonArray());
        issues.add(issue);
        JsonObject answer = sent.deepCopy();
        answer.addProperty("code", issue.get("code").getAsString());
        return answer;
    }

    private JsonElement submitFeedback(JsonObject sent, String owner) throws StandInServer.Refusal {
        String content = text(sent, "content");
        if (content.isEmpty()) {
            throw new StandInServer.Refusal("100400", "反馈内容为空");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("owner", owner);
        entry.addProperty("content", content);
        entry.addProperty("createdTime", now());
        entry.add("attachments", sent.has("attachments") && sent.get("attachments").isJsonArray()
                ? sent.getAsJsonArray("attachments") : new JsonArray());
        entry.add("reply", new JsonArray());
        feedback.add(entry);
        JsonObject answer = entry.deepCopy();
        answer.remove("owner");
        return answer;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
