/*
 * The data of the stand-in servers: the users they know and the table rows the stand-in sync
 * server serves, read from a seed file, and what the app uploads. Seed file format (UTF-8):
 *   user <agentId> <serverCode> <username> <password> [mustchange]
 *                                       (mustchange: the password must be changed at the next sign-in)
 *   devicekey <key>                     (a device API key the server accepts)
 *   table <name>                        (then a tab-separated header line: key columns marked *)
 *   <value>\t<value>...                 (one line a row; \N is NULL; a blank line ends the table)
 *   repeat <count>                      (the row before it count times, {n} in it numbered 1..count)
 * A value that starts with today, today+N or today-N (such as "today+1 09:00:00") is that day's date,
 * yyyy-MM-dd, on the day the stand-in runs, so that visits fall on the days around it.
 * Lines starting with # are comments.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInData
{
    public static final class User
    {
        public final int agentId;
        public final String serverCode;
        public final String username;
        public volatile String password;
        public volatile String pin;
        /** The password must be changed (the server answers PWForceChange 1 until it is). */
        public volatile boolean mustChangePassword;

        User(int agentId, String serverCode, String username, String password)
        {
            this.agentId = agentId;
            this.serverCode = serverCode;
            this.username = username;
            this.password = password;
        }
    }

    public static final class Table
    {
        public final String name;
        public final List<String> columns = new ArrayList<>();
        public final List<String> keyColumns = new ArrayList<>();
        /** Rows in order; each maps column name to value (null is NULL). */
        public final List<Map<String, String>> rows = new ArrayList<>();

        Table(String name)
        {
            this.name = name;
        }

        /**
         * Puts the row in: it replaces the row with the same key values, or is added. Columns the
         * table doesn't have yet are added. A row sent with its change type (transtype) is applied:
         * one deleted on the device ('D') takes the row with its key away, any other is kept as the
         * server's own row ('S'), as the device's download expects of it.
         */
        public synchronized void upsert(Map<String, String> row)
        {
            boolean deleted = false;
            for (Map.Entry<String, String> column : row.entrySet())
                if (column.getKey().equalsIgnoreCase("transtype") && column.getValue() != null) {
                    deleted = column.getValue().equals("D");
                    column.setValue("S");
                }
            for (String column : row.keySet())
                if (!columns.contains(column))
                    columns.add(column);
            if (!keyColumns.isEmpty() && row.keySet().containsAll(keyColumns)) {
                for (int i = 0; i < rows.size(); i++) {
                    if (deleted && sameKey(rows.get(i), row)) {
                        rows.remove(i);
                        return;
                    }
                    if (sameKey(rows.get(i), row)) {
                        Map<String, String> merged = new LinkedHashMap<>(rows.get(i));
                        merged.putAll(row);
                        rows.set(i, merged);
                        return;
                    }
                }
            }
            if (!deleted)
                rows.add(new LinkedHashMap<>(row));
        }

        private boolean sameKey(Map<String, String> a, Map<String, String> b)
        {
            for (String key : keyColumns) {
                // the device sends a NULL of a table without explicit nulls as an empty field
                String x = a.get(key) == null ? "" : a.get(key), y = b.get(key) == null ? "" : b.get(key);
                if (!x.equals(y))
                    return false;
            }
            return true;
        }
    }

    private static final Pattern RELATIVE_DAY = Pattern.compile("today([+-]\\d+)?(?= |$)");

    private final List<User> _users = Collections.synchronizedList(new ArrayList<>());
    private final List<String> _deviceApiKeys = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Table> _tables = Collections.synchronizedMap(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    /** Log files received, newest last. */
    public final List<String> uploadedLogs = Collections.synchronizedList(new ArrayList<>());
    /** The JSON documents asked of the sync server (their data types), oldest first. */
    public final List<String> jsonRequests = Collections.synchronizedList(new ArrayList<>());
    /** Files received by the file upload and EVV services, by name. */
    public final Map<String, byte[]> uploadedFiles = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The files of the last committed backup, by name. */
    public final Map<String, byte[]> backupFiles = Collections.synchronizedMap(new LinkedHashMap<>());

    public static StandInData load(Path seedFile) throws IOException
    {
        StandInData data = new StandInData();
        Table table = null;
        boolean header = false;
        int lineNumber = 0;
        for (String line : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
            lineNumber++;
            if (line.startsWith("#"))
                continue;
            if (table != null) {
                if (line.trim().isEmpty()) {
                    table = null;
                } else if (header) {
                    for (String column : line.split("\t")) {
                        boolean key = column.endsWith("*");
                        String name = key ? column.substring(0, column.length() - 1) : column;
                        table.columns.add(name);
                        if (key)
                            table.keyColumns.add(name);
                    }
                    header = false;
                } else if (line.startsWith("repeat ")) {
                    // the table's last row count times over, {n} in its values numbered from 1
                    Map<String, String> template = table.rows.remove(table.rows.size() - 1);
                    for (int n = 1; n <= Integer.parseInt(line.substring("repeat ".length()).trim()); n++) {
                        Map<String, String> row = new LinkedHashMap<>();
                        for (Map.Entry<String, String> value : template.entrySet())
                            row.put(value.getKey(), value.getValue() == null ? null : value.getValue().replace("{n}", String.valueOf(n)));
                        table.rows.add(row);
                    }
                } else {
                    String[] values = line.split("\t", -1);
                    if (values.length != table.columns.size())
                        throw new IOException(seedFile + ":" + lineNumber + ": " + values.length + " values for "
                                + table.columns.size() + " columns");
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < values.length; i++)
                        row.put(table.columns.get(i), values[i].equals("\\N") ? null : relativeDate(values[i]));
                    table.rows.add(row);
                }
                continue;
            }
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "":
                    break;
                case "user":
                    User user = new User(Integer.parseInt(words[1]), words[2], words[3], words[4]);
                    user.mustChangePassword = words.length > 5 && words[5].equals("mustchange");
                    data._users.add(user);
                    break;
                case "devicekey":
                    data._deviceApiKeys.add(words[1]);
                    break;
                case "table":
                    table = new Table(words[1]);
                    data._tables.put(table.name, table);
                    header = true;
                    break;
                default:
                    throw new IOException(seedFile + ":" + lineNumber + ": unknown line " + words[0]);
            }
        }
        return data;
    }

    private static String relativeDate(String value)
    {
        Matcher m = RELATIVE_DAY.matcher(value);
        if (!m.lookingAt())
            return value;
        LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        return day + value.substring(m.end());
    }

    /** The user of that name, or of that worker (agent) id, with that password. */
    public User findUser(String username, String password)
    {
        synchronized (_users) {
            for (User user : _users)
                if ((user.username.equalsIgnoreCase(username == null ? "" : username) || String.valueOf(user.agentId).equals(username))
                        && user.password.equals(password))
                    return user;
        }
        return null;
    }

    public User findUser(int agentId)
    {
        synchronized (_users) {
            for (User user : _users)
                if (user.agentId == agentId)
                    return user;
        }
        return null;
    }

    public boolean isDeviceApiKey(String key)
    {
        return key != null && _deviceApiKeys.contains(key);
    }

    /** @return the table, made empty if the seed has none. */
    public Table table(String name)
    {
        synchronized (_tables) {
            return _tables.computeIfAbsent(name, Table::new);
        }
    }

    /** @return the highest id of a visit in the tables (a csvid, a calendar row's ScheduledCsvid), 0 without any. */
    public int highestVisitId()
    {
        synchronized (_tables) {
            return _tables.values().stream().flatMap(table -> table.rows.stream()).flatMap(row -> row.entrySet().stream())
                    .filter(column -> column.getKey().matches("(?i)(Scheduled)?csvid") && column.getValue() != null && column.getValue().matches("\\d+"))
                    .mapToInt(column -> Integer.parseInt(column.getValue())).max().orElse(0);
        }
    }

    /** @return the value of a key in a flat JSON object (string or number), or null. */
    static String jsonValue(String json, String key)
    {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE]+|true|false|null)").matcher(json);
        if (!m.find())
            return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }
}
