/*
 * Writes the relational model held by a DriverRegistry as a set of DITA files in one directory.
 * emit writes the map and, while it walks each schema and table, calls writeTopic so that each
 * table's topic file is written before its topicref is added to the map. Every file goes through
 * open, which wraps the StAX writer in IndentingXmlWriter and writes the XML declaration. Any IO
 * or XML failure, whether in the map or in a topic, ends the whole run as one IO_ERROR. The return
 * value lists the written file names, one per line.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.JDBCType;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;

/**
 * Writes the relational model of a connection as DITA: one reference topic per table, listing its
 * columns with their SQL types, and a map that links the topics under the given title.
 */
public class DitaEmitter {
    static String footprint = "$Revision$";

    /**
     * Writes the topics and the map into dir and returns the names of the files written, one a
     * line, map first.
     */
    public String emit(File dir, DriverRegistry registry, String title) {
        StringBuilder emitted = new StringBuilder();
        // A null or empty title falls back to the driver URL, which becomes both the map's title
        // text and, once cleaned by fileName, the map's file name.
        String mapTitle = title == null || title.isEmpty() ? registry.getDriver().getUrl() : title;
        File mapFile = new File(dir, fileName(mapTitle) + ".ditamap");
        // The try-with-resources block closes the file stream. map.close() below only releases the
        // StAX writer, because an XMLStreamWriter does not close the stream it writes to.
        try (OutputStream mapOut = new FileOutputStream(mapFile)) {
            XMLStreamWriter map = open(mapOut);
            map.writeDTD("<!DOCTYPE map PUBLIC \"-//OASIS//DTD DITA Map//EN\" \"map.dtd\">");
            map.writeStartElement("map");
            map.writeStartElement("title");
            map.writeCharacters(mapTitle);
            map.writeEndElement();
            emitted.append(mapFile.getName());
            // The count is read once, before the loop, and schemas are then fetched by index.
            for (int s = 0, sc = registry.getSchemaCount(); s < sc; s++) {
                Schema schema = registry.getSchema(s);
                map.writeStartElement("topichead");
                map.writeAttribute("navtitle", schema.getName());
                for (int t = 0, tc = schema.getTableCount(); t < tc; t++) {
                    MetaTable table = schema.getTable(t);
                    // The schema and table names are joined and cleaned. For example, schema
                    // "sales" and table "order items" give "sales_order_items.dita".
                    String topic = fileName(schema.getName() + '_' + table.getName()) + ".dita";
                    // The topic is written before its topicref. If it fails, the exception leaves
                    // the map unfinished and passes through the catch below.
                    writeTopic(new File(dir, topic), schema, table);
                    map.writeEmptyElement("topicref");
                    map.writeAttribute("href", topic);
                    emitted.append('\n').append(topic);
                }
                // Closes the topichead of this schema.
                map.writeEndElement();
            }
            map.writeEndElement();
            map.writeEndDocument();
            map.close();
        } catch (IOException | XMLStreamException e) {
            // Both exception kinds become a single IO_ERROR, passed with a null first argument.
            throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.IO_ERROR);
        }
        return emitted.toString();
    }

    /**
     * Writes one reference topic. Its id equals the topic's file name without ".dita", so the id
     * and the file name always match.
     */
    private void writeTopic(File file, Schema schema, MetaTable table) throws IOException, XMLStreamException {
        try (OutputStream out = new FileOutputStream(file)) {
            XMLStreamWriter w = open(out);
            w.writeDTD("<!DOCTYPE reference PUBLIC \"-//OASIS//DTD DITA Reference//EN\" \"reference.dtd\">");
            w.writeStartElement("reference");
            w.writeAttribute("id", fileName(schema.getName() + '_' + table.getName()));
            w.writeStartElement("title");
            w.writeCharacters(schema.getName() + '.' + table.getName());
            w.writeEndElement();
            w.writeStartElement("refbody");
            w.writeStartElement("properties");
            w.writeStartElement("prophead");
            // The header order Type, Column, description must match the element order written for
            // each property row below.
            element(w, "proptypehd", "Type");
            element(w, "propvaluehd", "Column");
            element(w, "propdeschd", "Size, scale, nullable");
            w.writeEndElement();
            for (int c = 0, cc = table.getColumnCount(); c < cc; c++) {
                ColumnMapping column = table.getColumn(c);
                w.writeStartElement("property");
                element(w, "proptype", typeName(column.getSqlType()));
                element(w, "propvalue", column.getName());
                // The result reads like "10, 2, not null": precision, scale, then nullability.
                element(w, "propdesc", column.getPrecision() + ", " + column.getInfo().getScale() + ", "
                        + (column.isNullable() ? "nullable" : "not null"));
                w.writeEndElement();
            }
            // Closes properties, then refbody, then reference, in reverse of the order they were
            // opened.
            w.writeEndElement();
            w.writeEndElement();
            w.writeEndElement();
            w.writeEndDocument();
            w.close();
        }
    }

    /**
     * Shared by the map and the topics, so every file gets the same encoding, declaration and
     * indentation.
     */
    private static XMLStreamWriter open(OutputStream out) throws XMLStreamException {
        XMLStreamWriter w = new IndentingXmlWriter(AbstractAdapter.createXmlOutputFactory().createXMLStreamWriter(out, "UTF-8"));
        w.writeStartDocument("UTF-8", "1.0");
        return w;
    }

    private static void element(XMLStreamWriter w, String name, String text) throws XMLStreamException {
        w.writeStartElement(name);
        w.writeCharacters(text);
        w.writeEndElement();
    }

    /**
     * JDBCType.valueOf throws IllegalArgumentException for a code it does not know. In that case
     * the raw number is written, so 12 gives "VARCHAR" and an unknown code appears as its digits.
     */
    private static String typeName(int sqlType) {
        try {
            return JDBCType.valueOf(sqlType).getName();
        } catch (IllegalArgumentException e) {
            return Integer.toString(sqlType);
        }
    }

    /** A file name made of letters, digits, '_', '-' and '.' only. */
    private static String fileName(String name) {
        // Every other character becomes '_'. For example, "dbo.My Table" becomes "dbo.My_Table".
        return name.replaceAll("[^A-Za-z0-9_.-]", "_");
    }
}
