package com.zenlano.android.communications;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes (and reads back) the Falcon table format. A table is a series of records: the column
 * names, the column type codes, the column lengths, then one record per row. Every field is
 * followed by FIELD_END (0x02) and every record by RECORD_END (0x03); text is UTF-8 and a null
 * value that must reach the other side as null is the single byte NULL_VALUE (0x01).
 */
public abstract class CreateFalconTableBase
{
    public static final int FIELD_END = 2;
    public static final int RECORD_END = 3;
    public static final int NULL_VALUE = 1;

    private ByteArrayOutputStream _stream;

    protected ByteArrayOutputStream createNewOutputStream()
    {
        _stream = new ByteArrayOutputStream();
        return _stream;
    }

    protected ByteArrayOutputStream getOutputStream()
    {
        return _stream;
    }

    protected void CreateColumnNames(List<CommunicationColumn> columns)
    {
        List<String> names = new ArrayList<String>(columns.size());
        for (CommunicationColumn column : columns)
            names.add(column.Name);
        writeRecord(_stream, names, false);
    }

    protected void CreateColumnTypes(List<CommunicationColumn> columns)
    {
        List<String> types = new ArrayList<String>(columns.size());
        for (CommunicationColumn column : columns)
            types.add(String.valueOf(column.FalconType));
        writeRecord(_stream, types, false);
    }

    /**
     * Lengths are not limited by the client; every column is sent with length 0 (unlimited).
     */
    protected void CreateColumnLengths(List<CommunicationColumn> columns)
    {
        List<String> lengths = new ArrayList<String>(columns.size());
        for (int i = 0; i < columns.size(); i++)
            lengths.add("0");
        writeRecord(_stream, lengths, false);
    }

    protected void CreateRowData(List<CommunicationColumn> columns, List<FalconRow> rows)
    {
        for (FalconRow row : rows)
            writeRecord(_stream, row.getValues(), row.getAllowExplicitNulls());
    }

    public static byte[] CreateTableNameList(List<String> tableNames) throws IOException
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeRecord(stream, tableNames, false);
        return stream.toByteArray();
    }

    /**
     * Writes one record. A null value is written as NULL_VALUE when explicit nulls are allowed,
     * otherwise as an empty field.
     */
    public static void writeRecord(ByteArrayOutputStream stream, List<String> values, boolean explicitNulls)
    {
        for (String value : values) {
            if (value == null) {
                if (explicitNulls)
                    stream.write(NULL_VALUE);
            }
            else {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                stream.write(bytes, 0, bytes.length);
            }
            stream.write(FIELD_END);
        }
        stream.write(RECORD_END);
    }

    /**
     * Reads one record, or returns null at the end of the stream.
     */
    public static List<String> readRecord(InputStream stream) throws IOException
    {
        List<String> fields = new ArrayList<String>();
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        int b = stream.read();
        if (b < 0)
            return null;
        while (b != RECORD_END) {
            if (b < 0)
                throw new IOException("Falcon table record is not terminated.");
            if (b == FIELD_END) {
                byte[] bytes = field.toByteArray();
                fields.add(bytes.length == 1 && bytes[0] == NULL_VALUE ? null : new String(bytes, StandardCharsets.UTF_8));
                field.reset();
            }
            else {
                field.write(b);
            }
            b = stream.read();
        }
        return fields;
    }
}
