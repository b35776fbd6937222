/*
 * Splits a raw multipart/form-data body on its boundary bytes, reading each part's headers as
 * UTF-8 and keeping its data as a copied byte range. parse expects a CRLF after every delimiter
 * and stops at the closing "--". It throws Failure when the first boundary, a header block or a
 * closing boundary is missing. boundary supplies the value parse needs from the Content-Type
 * header.
 */
package com.norvovel.cavsmart.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parses multipart/form-data bodies into their parts, in order. */
final class Multipart {

    /** One part: its form name, file name (may be empty), type (may be empty) and bytes. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Multipart() {
    }

    /** The boundary named in a Content-Type header, or null when it is not multipart. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                return unquote(p.substring("boundary=".length()));
            }
        }
        return null;
    }

    static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);

        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new Failure("multipart body without its boundary");
        }
        pos += delimiter.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // CRLF after the delimiter
            int headersStop = indexOf(body, headerEnd, pos);
            if (headersStop < 0) {
                throw new Failure("multipart part without headers");
            }
            String headers = new String(body, pos, headersStop - pos, StandardCharsets.UTF_8);
            int dataStart = headersStop + headerEnd.length;
            int dataStop = indexOf(body, nextDelimiter, dataStart);
            if (dataStop < 0) {
                throw new Failure("multipart part without its closing boundary");
            }
            parts.add(part(headers, Arrays.copyOfRange(body, dataStart, dataStop)));
            pos = dataStop + nextDelimiter.length;
        }
        return parts;
    }

    private static Part part(String headers, byte[] data) {
        String name = "";
        String filename = "";
        String type = "";
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-type")) {
                type = value;
            } else if (header.equals("content-disposition")) {
                for (String piece : value.split(";")) {
                    String p = piece.trim();
                    if (p.startsWith("name=")) {
                        name = unquote(p.substring(5));
                    } else if (p.startsWith("filename=")) {
                        filename = unquote(p.substring(9));
                    }
                }
            }
        }
        return new Part(name, filename, type, data);
    }

    private static String unquote(String s) {
        String t = s.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            return t.substring(1, t.length() - 1);
        }
        return t;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
