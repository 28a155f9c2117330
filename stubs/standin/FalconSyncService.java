/*
 * Stand-in for the sync ("Falcon") server, version 19 of the protocol as the app's client
 * classes define it: one POST URL, the MsgId header selects the message, bodies are compressed
 * (zlib, option bit 0) and/or encrypted with the session key where the client expects it, tables
 * travel in the client's table format. It keeps sessions, checks users, passwords and device API
 * keys for real, serves the table rows of its seed data and stores what the app uploads.
 */
package standin;

import com.zenlano.android.communications.CreateFalconTableBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import lib.core.crypto.SessionEncryption;

/**
 * Answers each POST to MobileDeviceHandler.fal by its MsgId header. PING opens a Session whose id
 * and token every later message must send back. The first switch serves the messages that need
 * only a session. AUTHENTICATE gives the session a user and a random 32-byte key, and no message
 * of the second switch is served without that key, which the second switch uses to decrypt bodies
 * and to encrypt table, JSON and attachment downloads. UPLOAD_SESSION names an upload's tables,
 * UPLOAD_DATA rows gather in the session, and the rows reach StandInData, through received, only
 * at UPLOAD_SESSION_COMPLETE. Sessions stay in memory and are never removed.
 */
public final class FalconSyncService implements StandInServer.Handler
{
    // Message codes (decimal MsgId values) of protocol 19.
    static final int ACK = 4096, ERROR = 8192;
    static final int PING = 4112, PING_RESPONSE = 4113, RTC = 4128, RTC_RESPONSE = 4129;
    static final int CHECK_VERSION = 4160, CHECK_VERSION_RESPONSE = 4161, UPLOAD_LOG_FILE = 4145;
    static final int UPLOAD_SESSION = 12288, UPLOAD_DATA = 12304, UPLOAD_SESSION_COMPLETE = 12320;
    static final int DOWNLOAD_SESSION = 16384, DOWNLOAD_DATA = 16400, DOWNLOAD_RESTORE_DATA = 16401, DOWNLOAD_JSON = 16402;
    static final int DOWNLOAD_SESSION_COMPLETE = 16416, DOWNLOAD_DATA_RESPONSE = 16432, DOWNLOAD_RESTORE_DATA_RESPONSE = 16433;
    static final int DOWNLOAD_JSON_RESPONSE = 16434, URL = 16464, URL_RESPONSE = 16465;
    static final int DOWNLOAD_ATTACHMENT = 16528, DOWNLOAD_ATTACHMENT_RESPONSE = 16529;
    static final int AGENCY_INFORMATION = 16534, AGENCY_INFORMATION_RESPONSE = 16535;
    static final int VALET = 16538, VALET_RESPONSE = 16539, UPLOAD_FILE = 16540, COMMUNICATIONS_METRICS = 20480;
    static final int CHANGE_PASSWORD = 24592, CHANGE_PASSWORD_RESPONSE = 24593;
    static final int REGISTER_USER_RESPONSE = 24625, ADD_NEW_USER = 24672;
    static final int AUTHENTICATE = 24688, AUTHENTICATE_RESPONSE = 24689;
    static final int GET_PIN = 24704, GET_PIN_RESPONSE = 24705, PUT_PIN = 24720, PUT_PIN_RESPONSE = 24721;

    // Authentication factor codes and key type codes as the client sends and reads them.
    static final int FACTOR_PASSWORD = 2, FACTOR_ONE_TIME_PASSWORD = 3, FACTOR_NEW_PASSWORD = 4, FACTOR_USERNAME = 9, FACTOR_DEVICE_API_KEY = 10;

    private static final class Session
    {
        final String id = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString();
        StandInData.User user;
        byte[] sessionKey;
        final Map<String, List<Map<String, String>>> pendingUpload = new LinkedHashMap<>();
    }

    private final StandInData _data;
    private final int _sessionKeyType;
    private final String _latestVersion;
    private final Map<String, Session> _sessions = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> _json = Collections.synchronizedMap(new HashMap<>());
    private final JsonDownloads _jsonDownloads;
    private final SecureRandom _random = new SecureRandom();

    /**
     * @param sessionKeyType the key type code under which the session key is handed out
     */
    public FalconSyncService(StandInData data, int sessionKeyType, String latestVersion)
    {
        _data = data;
        _sessionKeyType = sessionKeyType;
        _latestVersion = latestVersion;
        _jsonDownloads = new JsonDownloads(data);
    }

    /**
     * Serves a JSON document for a DownloadJSON data type (for example FirebaseConfiguration), in place of the one
     * built from the tables (JsonDownloads).
     */
    public FalconSyncService json(String dataType, String json)
    {
        _json.put(dataType, json);
        return this;
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request) throws Exception
    {
        if (!request.path.endsWith("/MobileDeviceHandler.fal"))
            return StandInServer.Response.text(404, "No stand-in for " + request.path);
        if (!request.method.equals("POST") || !"19".equals(request.header("Version")))
            return error("Protocol version 19 is required.");
        int msgId;
        try {
            msgId = Integer.parseInt(request.header("MsgId"));
        } catch (NumberFormatException e) {
            return error("Missing MsgId.");
        }
        if (msgId == PING) {
            Session session = new Session();
            _sessions.put(session.id, session);
            return reply(PING_RESPONSE, null).header("SessionId", session.id).header("SessionToken", session.token);
        }
        Session session = _sessions.get(request.header("SessionId"));
        if (session == null || !session.token.equals(request.header("SessionToken")))
            return error("Your session has expired. Please try again.");

        int options = parseOptions(request.header("Content-Encoding"));
        switch (msgId) {
            case AGENCY_INFORMATION: {
                String serverCode = serverCode(request);
                return reply(AGENCY_INFORMATION_RESPONSE, null).header("FalconProtocols", "19").header("AgencyEnvironmentCode", serverCode);
            }
            case URL:
                return reply(URL_RESPONSE, request.host.getBytes(StandardCharsets.US_ASCII));
            case RTC: {
                long fileTime = (System.currentTimeMillis() + 11644473600000L) * 10000L;
                return reply(RTC_RESPONSE, ByteBuffer.allocate(8).putLong(fileTime).array());
            }
            case AUTHENTICATE:
                return authenticate(session, request);
            case ADD_NEW_USER:
                return addNewUser(request);
            case GET_PIN: {
                StandInData.User user = userOf(request);
                if (user == null)
                    return error("Unknown user.");
                // a user who has set no PIN yet gets an empty one
                return reply(GET_PIN_RESPONSE, user.pin == null ? new byte[0] : user.pin.getBytes(StandardCharsets.UTF_8));
            }
            case PUT_PIN: {
                StandInData.User user = userOf(request);
                String pin = new String(request.body, StandardCharsets.UTF_8);
                if (user == null || pin.length() != 4)
                    return error("The PIN must be 4 characters.");
                user.pin = pin;
                return reply(PUT_PIN_RESPONSE, null);
            }
            case COMMUNICATIONS_METRICS:
                return reply(ACK, null);
            default:
                break;
        }

        // Everything below needs an authenticated session.
        if (session.sessionKey == null)
            return error("Not authenticated.");
        switch (msgId) {
            case CHANGE_PASSWORD: {
                Map<Integer, byte[]> factors = parseFactors(decrypt(session, request.body, 0));
                byte[] newPassword = factors.get(FACTOR_NEW_PASSWORD);
                if (newPassword == null || newPassword.length < 4)
                    return error("The new password is too short.");
                session.user.password = new String(newPassword, StandardCharsets.UTF_8);
                session.user.mustChangePassword = false;
                return reply(CHANGE_PASSWORD_RESPONSE, null);
            }
            case CHECK_VERSION: {
                int schema = ByteBuffer.wrap(request.body).getInt();
                return reply(CHECK_VERSION_RESPONSE, ByteBuffer.allocate(4).putInt(schema).array());
            }
            case UPLOAD_SESSION:
                session.pendingUpload.clear();
                for (String table : CreateFalconTableBase.readRecord(new ByteArrayInputStream(decrypt(null, request.body, options))))
                    session.pendingUpload.put(table, new ArrayList<>());
                return reply(ACK, null);
            case UPLOAD_DATA: {
                String table = request.header("TableName");
                if (!session.pendingUpload.containsKey(table))
                    return error("Table " + table + " was not announced.");
                List<Map<String, String>> rows = parseTable(decrypt(session, request.body, options));
                if (!String.valueOf(rows.size()).equals(request.header("RowsSent")))
                    return error("Table " + table + ": " + rows.size() + " rows received, " + request.header("RowsSent") + " sent.");
                session.pendingUpload.get(table).addAll(rows);
                return reply(ACK, null);
            }
            case UPLOAD_SESSION_COMPLETE:
                for (Map.Entry<String, List<Map<String, String>>> table : session.pendingUpload.entrySet())
                    for (Map<String, String> row : table.getValue())
                        _data.table(table.getKey()).upsert(received(session, table.getKey(), row));
                session.pendingUpload.clear();
                return reply(ACK, null);
            case DOWNLOAD_SESSION:
            case DOWNLOAD_SESSION_COMPLETE:
                return reply(ACK, null);
            case DOWNLOAD_DATA:
            case DOWNLOAD_RESTORE_DATA: {
                String name = request.header("TableName");
                StandInData.Table table = _data.table(name);
                byte[] payload;
                int rowCount;
                synchronized (table) {
                    payload = writeTable(table);
                    rowCount = table.rows.size();
                }
                return encrypted(session, msgId == DOWNLOAD_DATA ? DOWNLOAD_DATA_RESPONSE : DOWNLOAD_RESTORE_DATA_RESPONSE, payload, true)
                        .header("TableName", name).header("RowCount", String.valueOf(rowCount));
            }
            case DOWNLOAD_JSON: {
                String dataType = request.header("JSONDataType");
                _data.jsonRequests.add(dataType);
                String json = _json.containsKey(dataType) ? _json.get(dataType) : _jsonDownloads.document(dataType);
                if (json == null)
                    return reply(DOWNLOAD_JSON_RESPONSE, null);
                return encrypted(session, DOWNLOAD_JSON_RESPONSE, json.getBytes(StandardCharsets.UTF_8), false);
            }
            case UPLOAD_LOG_FILE:
                _data.uploadedLogs.add(new String(decrypt(session, request.body, options), StandardCharsets.UTF_8));
                return reply(ACK, null);
            case UPLOAD_FILE: {
                String fileName = request.header("FileName");
                if (fileName == null)
                    return error("FileName is required.");
                _data.uploadedFiles.put(fileName, decrypt(session, request.body, options));
                return reply(ACK, null);
            }
            case DOWNLOAD_ATTACHMENT: {
                String id = new String(decrypt(session, request.body, 0), StandardCharsets.UTF_8);
                byte[] attachment = _data.uploadedFiles.get(id);
                if (attachment == null)
                    return error("No attachment " + id + ".");
                return encrypted(session, DOWNLOAD_ATTACHMENT_RESPONSE, attachment, false);
            }
            case VALET:
                return reply(VALET_RESPONSE, _latestVersion.getBytes(StandardCharsets.UTF_8));
            default:
                return error("Message " + msgId + " is not supported.");
        }
    }

    /**
     * What the office does with a row that a worker sends: an OASIS edit that the worker completed is done with, and
     * goes back to the device marked deleted, as the patient list purges those (and asks no more to sync it); a visit
     * added to a calendar on the device gets the office's id of a scheduled visit, the next one after every visit's;
     * an order written outside a visit (csvid -1) is kept as the episode's, of no visit, and an order's details are
     * tied to the order's episode; a supply requisition gets the office's process id, the next one after every
     * requisition's, and its details that id.
     */
    private Map<String, String> received(Session session, String table, Map<String, String> row)
    {
        if (table.matches("(?i)NewOrders|NewOrderDetail") && "-1".equals(row.get("csvid")))
            row.put("csvid", null);
        if (table.equalsIgnoreCase("NewOrderDetail") && row.get("epiid") == null) {
            List<Map<String, String>> orders = new ArrayList<>(session.pendingUpload.getOrDefault("NewOrders", List.of()));
            orders.addAll(_data.table("NewOrders").rows);
            orders.stream().filter(order -> Objects.equals(order.get("orderid"), row.get("orderid"))).findFirst()
                    .ifPresent(order -> row.put("epiid", order.get("clientepiid")));
        }
        if (table.equalsIgnoreCase("OasisEdits") && "1".equals(row.get("Completed")))
            row.put("deleted", "Y");
        if (table.equalsIgnoreCase("PATIENTCALENDAR") && Objects.toString(row.get("ScheduledCsvid"), "").isEmpty())
            row.put("ScheduledCsvid", String.valueOf(1 + _data.highestVisitId()));
        if (table.equalsIgnoreCase("PatientSupplyOrders") && Objects.toString(row.get("processid"), "").isEmpty()) {
            String id = String.valueOf(1 + _data.table(table).rows.stream().map(sent -> sent.get("processid"))
                    .filter(sent -> sent != null && sent.matches("\\d+")).mapToInt(Integer::parseInt).max().orElse(0));
            row.put("processid", id);
            // its details came before it in the upload: those of its episode, visit and soid that have no order's id yet
            for (Map<String, String> detail : _data.table("patientsupplyorderdetails").rows)
                if (detail.get("supplyordersprocessid") == null && Objects.equals(detail.get("epiid"), row.get("epiid"))
                        && Objects.equals(detail.get("csvid"), row.get("csvid")) && Objects.equals(detail.get("soid"), row.get("soid")))
                    detail.put("supplyordersprocessid", id);
        }
        return row;
    }

    private StandInServer.Response authenticate(Session session, StandInServer.Request request)
    {
        Map<Integer, byte[]> factors = parseFactors(request.body);
        if (!_data.isDeviceApiKey(text(factors.get(FACTOR_DEVICE_API_KEY))))
            return error("This device is not registered.");
        StandInData.User user;
        if (factors.containsKey(FACTOR_USERNAME) || factors.containsKey(FACTOR_PASSWORD)) {
            user = _data.findUser(text(factors.get(FACTOR_USERNAME)), text(factors.get(FACTOR_PASSWORD)));
            if (user == null)
                return error("Invalid username or password.");
        } else {
            user = userOf(request);
            if (user == null)
                return error("Unknown user.");
        }
        session.user = user;
        session.sessionKey = new byte[32];
        _random.nextBytes(session.sessionKey);
        Map<Integer, byte[]> keys = new LinkedHashMap<>();
        keys.put(_sessionKeyType, session.sessionKey);
        return reply(AUTHENTICATE_RESPONSE, serializeKeys(keys)).header("PWForceChange", user.mustChangePassword ? "1" : "0");
    }

    private StandInServer.Response addNewUser(StandInServer.Request request)
    {
        Map<Integer, byte[]> factors = parseFactors(request.body);
        if (!_data.isDeviceApiKey(text(factors.get(FACTOR_DEVICE_API_KEY))))
            return error("This device is not registered.");
        StandInData.User user = _data.findUser(text(factors.get(FACTOR_USERNAME)), text(factors.get(FACTOR_PASSWORD)));
        if (user == null)
            return error("Invalid username or password.");
        return reply(REGISTER_USER_RESPONSE, null).header("PWForceChange", user.mustChangePassword ? "1" : "0");
    }

    private StandInData.User userOf(StandInServer.Request request)
    {
        try {
            return _data.findUser(Integer.parseInt(request.header("UserId")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String serverCode(StandInServer.Request request)
    {
        String code = request.header("ServerCode");
        if (code == null)
            return "";
        return code.endsWith("_RSL_A") ? code.substring(0, code.length() - 6) : code.endsWith("_A") ? code.substring(0, code.length() - 2) : code;
    }

    private static String text(byte[] bytes)
    {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static int parseOptions(String contentEncoding)
    {
        try {
            return contentEncoding == null ? 0 : Integer.parseInt(contentEncoding.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Decrypts with the session key (when a session is given), then inflates when option bit 0 is set. */
    private static byte[] decrypt(Session session, byte[] body, int options) throws IOException
    {
        byte[] data = body;
        if (session != null && data.length > 0) {
            try {
                data = new SessionEncryption(session.sessionKey).decryptResponse(data);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        if ((options & 1) == 1 && data.length > 0) {
            try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
                data = in.readAllBytes();
            }
        }
        return data;
    }

    private static StandInServer.Response encrypted(Session session, int msgId, byte[] payload, boolean compress) throws Exception
    {
        byte[] data = payload;
        if (compress) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
                out.write(data);
            }
            data = bytes.toByteArray();
        }
        if (data.length > 0)
            data = new SessionEncryption(session.sessionKey).encryptRequest(data);
        return reply(msgId, data).header("Content-Encoding", compress ? "3" : "2");
    }

    private static StandInServer.Response reply(int msgId, byte[] body)
    {
        return new StandInServer.Response(200, body).header("MsgId", String.valueOf(msgId)).header("Content-Encoding", "0");
    }

    private static StandInServer.Response error(String message)
    {
        return reply(ERROR, message.getBytes(StandardCharsets.UTF_8)).header("ErrorType", "WARNING");
    }

    private static List<Map<String, String>> parseTable(byte[] payload) throws IOException
    {
        ByteArrayInputStream in = new ByteArrayInputStream(payload);
        List<String> names = CreateFalconTableBase.readRecord(in);
        List<Map<String, String>> rows = new ArrayList<>();
        if (names == null)
            return rows;
        CreateFalconTableBase.readRecord(in);     // types
        CreateFalconTableBase.readRecord(in);     // lengths
        List<String> values;
        while ((values = CreateFalconTableBase.readRecord(in)) != null) {
            if (values.size() != names.size())
                throw new IOException("Row with " + values.size() + " values for " + names.size() + " columns");
            Map<String, String> row = new LinkedHashMap<>();
            // the device sends a NULL of a table without explicit nulls as an empty field
            for (int i = 0; i < names.size(); i++)
                row.put(names.get(i), values.get(i) == null || values.get(i).isEmpty() ? null : values.get(i).replace("\r\n", "\n"));
            rows.add(row);
        }
        return rows;
    }

    private static byte[] writeTable(StandInData.Table table)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<String> zeros = new ArrayList<>();
        for (int i = 0; i < table.columns.size(); i++)
            zeros.add("0");
        CreateFalconTableBase.writeRecord(out, table.columns, false);
        CreateFalconTableBase.writeRecord(out, zeros, false);      // types: the client's schema decides
        CreateFalconTableBase.writeRecord(out, zeros, false);
        for (Map<String, String> row : table.rows) {
            List<String> values = new ArrayList<>();
            for (String column : table.columns) {
                String value = row.get(column);
                values.add(value == null ? null : value.replace("\n", "\r\n"));
            }
            CreateFalconTableBase.writeRecord(out, values, true);
        }
        return out.toByteArray();
    }

    /** Authentication factors: per factor, its code (1 byte), length (int32 big-endian) and bytes. */
    static Map<Integer, byte[]> parseFactors(byte[] body)
    {
        Map<Integer, byte[]> factors = new HashMap<>();
        ByteBuffer buffer = ByteBuffer.wrap(body);
        while (buffer.remaining() >= 5) {
            int code = buffer.get() & 0xFF;
            int length = buffer.getInt();
            if (length < 0 || length > buffer.remaining())
                break;
            byte[] value = new byte[length];
            buffer.get(value);
            factors.put(code, value);
        }
        return factors;
    }

    /** Keys: per key, its type code (1 byte), length (int32 big-endian) and bytes. */
    static byte[] serializeKeys(Map<Integer, byte[]> keys)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> key : keys.entrySet()) {
            out.write(key.getKey());
            out.writeBytes(ByteBuffer.allocate(4).putInt(key.getValue().length).array());
            out.writeBytes(key.getValue());
        }
        return out.toByteArray();
    }
}
