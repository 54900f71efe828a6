package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Analytics endpoints of the stand-in server, under "eves/" beside the API (the app posts to the
 * stored server address + "eves/..."): trace reports (a device's page, tap and app start/background
 * records) and BI events (one, or a batch under "items"). Keeps what arrives, each trace record with
 * the device id of its report; answers the number taken in. A body it cannot read is refused.
 */
public class AnalyticsPart implements StandInServer.Part {
    static final String PREFIX = "/eves/";

    private final List<JsonObject> traceRecords = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();

    AnalyticsPart(StandInServer server) {
    }

    /** The trace records received so far, oldest first. */
    public synchronized List<JsonObject> traceRecords() {
        return new ArrayList<>(traceRecords);
    }

    /** The BI events received so far, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    @Override
    public synchronized JsonElement answer(String call, Map<String, String> q, String body, String token) throws StandInServer.Refusal {
        switch (call) {
            case "POST eves/event/trace/all":
                return new JsonPrimitive(trace(read(body)));
            case "POST eves/event/trace":
                return new JsonPrimitive(event(read(body)));
            default:
                return StandInServer.NOT_MINE;
        }
    }

    private static JsonObject read(String body) throws StandInServer.Refusal {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("100400", "无法读取的数据");
        }
    }

    /** A report: deviceJson (a JSON text naming deviceId) and its records. */
    private int trace(JsonObject report) throws StandInServer.Refusal {
        String deviceId;
        List<JsonObject> taken = new ArrayList<>();
        try {
            deviceId = JsonParser.parseString(report.get("deviceJson").getAsString()).getAsJsonObject().get("deviceId").getAsString();
            for (JsonElement e : report.getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.addProperty("deviceId", deviceId);
                taken.add(record);
            }
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("100400", "无法读取的上报记录");
        }
        traceRecords.addAll(taken);
        return taken.size();
    }

    /** One event (with its eventCode), or a batch: an array of them under "items". */
    private int event(JsonObject body) throws StandInServer.Refusal {
        List<JsonObject> taken = new ArrayList<>();
        try {
            if (body.has("items")) {
                for (JsonElement e : body.getAsJsonArray("items")) taken.add(e.getAsJsonObject());
            } else {
                taken.add(body);
            }
            for (JsonObject event : taken) event.get("eventCode").getAsString();
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("100400", "无法读取的事件");
        }
        events.addAll(taken);
        return taken.size();
    }
}
