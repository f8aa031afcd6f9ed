/*
 * Output formats, each with a MIME content type, a streaming flag and a base format. Every STREAM_
 * constant points to its non-streaming counterpart and shares its content type; every other
 * constant is its own base. AUTO, MAP, ERROR and EMPTY carry no content type.
 */
package com.ellefen.phoenix6_00_1327.api.core;

public enum ResultFormat {
     AUTO(null),
     MAP(null),
     CSV("text/csv"),
     STREAM_CSV(true, CSV, "text/csv"),
     TEXT("text/plain"),
     STREAM_TEXT(true, TEXT, "text/plain"),
     LINES("text/plain"),
     HTML("text/html"),
     XML("application/xml"),
     STREAM_XML(true, XML, "application/xml"),
     JSON("application/json"),
     STREAM_JSON(true, JSON, "application/json"),
     YAML("application/yaml"),
     PROTOBUF("application/protobuf"),
     STREAM_PROTOBUF(true, PROTOBUF, "application/protobuf"),
     ERROR(null),
     EMPTY(null);

     private final boolean streaming;
     private final ResultFormat baseFormat;
     private final String contentType;
     
     ResultFormat(final String contentType) {
         this.streaming = false;
         // A non-streaming format is its own base, so getBaseFormat never returns null.
         this.baseFormat = this;
         this.contentType = contentType;
     }

     /**
      * The base must be declared earlier in the list; passing a later constant would be an illegal
      * forward reference.
      */
     ResultFormat(final boolean streaming, final ResultFormat baseFormat, final String contentType) {
         this.streaming = streaming;
         this.baseFormat = baseFormat;
         this.contentType = contentType;
     }

     public boolean isStreaming() {
         return streaming;
     }

     public ResultFormat getBaseFormat() {
         return baseFormat;
     }

     public String getContentType() {
         return contentType;
     }
}
