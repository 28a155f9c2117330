/*
 * Stand-ins for the REST services behind the API gateway and the CDN: network backups, push
 * registration, EVV file upload, visit recommendations, frequency-based visit plotting and the
 * app-update (latest version) service. Each checks the caller's access token (issued by the
 * stand-in token service) and does the work on its own data: backups keep what is uploaded and
 * return it on restore, the plotter computes visit dates from the request's frequencies.
 */
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RestServices
{
    private final StandInData _data;
    private final TokenService _tokens;
    private final String _latestVersion;

    /** Committed backup files, by name (kept in the data, where the tests read them). */
    private final Map<String, byte[]> _backupFiles;
    /** Files of the backup session under way. */
    private final Map<String, byte[]> _pendingBackupFiles = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile String _backupSession;
    /** Push registrations (FCM connection ids) that are connected. */
    public final List<String> pushRegistrations = Collections.synchronizedList(new ArrayList<>());

    public RestServices(StandInData data, TokenService tokens, String latestVersion)
    {
        _data = data;
        _backupFiles = data.backupFiles;
        _tokens = tokens;
        _latestVersion = latestVersion;
    }

    public void register(StandInServer server)
    {
        server.route("/connect/token", _tokens)
              .route("/connect/visits/backups/v1/", this::backups)
              .route("/system/notifications/v1/Registration/", this::notifications)
              .route("/connect/visits/voiceverification/v1/", this::evv)
              .route("/connect/visit-predictions/v1/", this::visitRecommendations)
              .route("/connect/visits/plotter/v1/Plot", this::plot)
              .route("/valet/latest", this::latestVersion);
    }

    private StandInServer.Response unauthorized()
    {
        return StandInServer.Response.text(401, "Unauthorized");
    }

    private StandInServer.Response backups(StandInServer.Request request) throws Exception
    {
        if (_tokens.authorize(request) == null)
            return unauthorized();
        String rest = request.path.substring("/connect/visits/backups/v1/".length());
        if (rest.equals("Sessions") && request.method.equals("POST")) {
            _pendingBackupFiles.clear();
            _backupSession = UUID.randomUUID().toString();
            return StandInServer.Response.json(200, "{\"id\":\"" + _backupSession + "\"}");
        }
        if (rest.startsWith("Sessions/") && request.method.equals("DELETE")) {
            if (!rest.substring("Sessions/".length()).equals(_backupSession))
                return StandInServer.Response.text(404, "No such session");
            synchronized (_backupFiles) {
                _backupFiles.clear();
                _backupFiles.putAll(_pendingBackupFiles);
            }
            _backupSession = null;
            return StandInServer.Response.text(200, "Committed");
        }
        if (rest.equals("Files") && request.method.equals("GET")) {
            StringBuilder json = new StringBuilder("{\"files\":[");
            synchronized (_backupFiles) {
                String separator = "";
                for (Map.Entry<String, byte[]> file : _backupFiles.entrySet()) {
                    json.append(separator).append("{\"name\":\"").append(file.getKey()).append("\",\"length\":")
                        .append(file.getValue().length).append('}');
                    separator = ",";
                }
            }
            return StandInServer.Response.json(200, json.append("]}").toString());
        }
        if (rest.startsWith("Files/")) {
            String name = rest.substring("Files/".length());
            if (request.method.equals("PUT")) {
                if (_backupSession == null)
                    return StandInServer.Response.text(400, "No backup session");
                _pendingBackupFiles.put(name, request.body);
                return StandInServer.Response.text(201, "Stored " + name);
            }
            if (request.method.equals("GET")) {
                byte[] content = _backupFiles.get(name);
                return content == null ? StandInServer.Response.text(404, "No such file")
                        : new StandInServer.Response(200, content).header("Content-Type", "application/octet-stream");
            }
        }
        return StandInServer.Response.text(400, "Unknown backup request " + request.method + " " + rest);
    }

    private StandInServer.Response notifications(StandInServer.Request request) throws Exception
    {
        if (_tokens.authorize(request) == null)
            return unauthorized();
        String connectionId = request.parameter(request.query, "connectionId");
        if (connectionId == null || connectionId.isEmpty())
            return StandInServer.Response.json(400, "{\"additionalData\":null,\"errorMessage\":\"connectionId is required\",\"id\":null,\"isError\":true,\"statusCode\":400}");
        if (request.path.endsWith("/Connect")) {
            if (!pushRegistrations.contains(connectionId))
                pushRegistrations.add(connectionId);
        } else if (request.path.endsWith("/Disconnect")) {
            pushRegistrations.remove(connectionId);
        } else {
            return StandInServer.Response.text(404, "Unknown registration request");
        }
        return StandInServer.Response.json(200, "{\"additionalData\":null,\"errorMessage\":null,\"id\":\"" + UUID.randomUUID()
                + "\",\"isError\":false,\"statusCode\":200}");
    }

    private StandInServer.Response evv(StandInServer.Request request) throws Exception
    {
        if (_tokens.authorize(request) == null)
            return unauthorized();
        String fileName = request.parameter(request.query, "fileName");
        if (fileName == null || fileName.isEmpty() || request.body.length == 0)
            return StandInServer.Response.text(400, "A file name and content are required");
        _data.uploadedFiles.put(fileName, request.body);
        return StandInServer.Response.text(201, "Stored " + fileName);
    }

    private StandInServer.Response visitRecommendations(StandInServer.Request request) throws Exception
    {
        if (_tokens.authorize(request) == null)
            return unauthorized();
        String body = request.bodyText();
        String episode = StandInData.jsonValue(body, "episodeKey");
        if (episode == null || episode.equals("null") || !body.contains("\"oasisItems\""))
            return StandInServer.Response.json(400, "{\"status\":\"Invalid request\"}");
        return StandInServer.Response.json(200, "{\"status\":\"OK\"}");
    }

    private StandInServer.Response latestVersion(StandInServer.Request request)
    {
        if (request.header("ServerCode") == null)
            return StandInServer.Response.text(401, "ServerCode is required");
        return StandInServer.Response.json(200, "{\"version\":\"" + _latestVersion + "\"}");
    }

    private static final Pattern PATTERN = Pattern.compile(
            "\\{\\s*\"NumberOfVisits\"\\s*:\\s*(\\d+)\\s*,\\s*\"Every\"\\s*:\\s*(\\d+)\\s*,\\s*\"RequestedTimeUnit\"\\s*:\\s*\"(\\w+)\"\\s*,\\s*\"Duration\"\\s*:\\s*(\\d+)\\s*}");
    private static final Pattern FREQUENCY = Pattern.compile("\"ServiceCode\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"RecurrencePatterns\"\\s*:\\s*\\[([^\\]]*)]");

    /**
     * Plots the visits of each frequency from the start date: each recurrence pattern is Duration
     * periods of Every time units, with NumberOfVisits visits spread evenly over each period.
     * A weekend date (when weekends are excluded) or a day that already holds a visit of the
     * frequency moves to the next free day; dates after the end date are dropped.
     */
    private StandInServer.Response plot(StandInServer.Request request) throws Exception
    {
        if (_tokens.authorize(request) == null)
            return unauthorized();
        String body = request.bodyText();
        String start = StandInData.jsonValue(body, "startDate");
        String end = StandInData.jsonValue(body, "endDate");
        if (start == null || end == null)
            return StandInServer.Response.text(400, "startDate and endDate are required");
        LocalDate startDate = LocalDate.parse(start.substring(0, 10));
        LocalDate endDate = LocalDate.parse(end.substring(0, 10));
        boolean excludeWeekends = !"false".equals(StandInData.jsonValue(body, "excludeWeekends"));

        StringBuilder visits = new StringBuilder();
        Matcher frequency = FREQUENCY.matcher(body);
        int frequencies = 0;
        while (frequency.find()) {
            frequencies++;
            String serviceCode = frequency.group(1);
            Set<LocalDate> plotted = new HashSet<>();
            LocalDate cursor = startDate;
            Matcher pattern = PATTERN.matcher(frequency.group(2));
            while (pattern.find()) {
                int count = Integer.parseInt(pattern.group(1));
                int every = Integer.parseInt(pattern.group(2));
                String unit = pattern.group(3);
                int duration = Integer.parseInt(pattern.group(4));
                if (count <= 0 || every <= 0 || duration <= 0)
                    return StandInServer.Response.text(400, "Invalid recurrence pattern " + pattern.group());
                for (int period = 0; period < duration; period++) {
                    LocalDate periodEnd = advance(cursor, unit, every);
                    long days = periodEnd.toEpochDay() - cursor.toEpochDay();
                    for (int i = 0; i < count; i++) {
                        LocalDate date = cursor.plusDays(i * days / count);
                        while (excludeWeekends && date.getDayOfWeek().compareTo(DayOfWeek.SATURDAY) >= 0 || plotted.contains(date))
                            date = date.plusDays(1);
                        plotted.add(date);
                        if (!date.isAfter(endDate)) {
                            visits.append(visits.length() == 0 ? "" : ",").append("{\"serviceCode\":\"").append(serviceCode)
                                  .append("\",\"date\":\"").append(date).append("\"}");
                        }
                    }
                    cursor = periodEnd;
                }
            }
        }
        if (frequencies == 0)
            return StandInServer.Response.text(400, "visitFrequency is required");
        return StandInServer.Response.json(200, "{\"visits\":[" + visits + "]}");
    }

    private static LocalDate advance(LocalDate date, String unit, int every)
    {
        switch (unit) {
            case "Day": return date.plusDays(every);
            case "Week": return date.plusWeeks(every);
            case "EveryOtherWeek": return date.plusWeeks(2L * every);
            case "Month": return date.plusMonths(every);
            default: throw new IllegalArgumentException("Unknown time unit " + unit);
        }
    }
}
