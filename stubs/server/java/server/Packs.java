// Part of the stand-in for the app's backend server (not available; see BackendServer): makes the
// files it hands out, placeholder PNGs, sticker zips and SMS-form SQLite packs.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Packs {
    private static final int PAGE = 4096;

    private Packs() {
    }

    /** A solid disc of the given colour on a transparent square. */
    static byte[] png(Color color, int size) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillOval(2, 2, size - 4, size - 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Colour of the n-th sticker of a set: the set's colour, darker for each next sticker. */
    static Color shade(Color base, int n) {
        float f = Math.max(0.4f, 1f - 0.12f * n);
        return new Color(Math.round(base.getRed() * f), Math.round(base.getGreen() * f), Math.round(base.getBlue() * f));
    }

    /**
     * A sticker set as the app unpacks it into its sticker folder: setId/001/1.png, setId/002/1.png,
     * and so on, one folder per sticker.
     */
    static byte[] stickerSetZip(String setId, Color color, int stickers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int n = 1; n <= stickers; n++) {
                zip.putNextEntry(new ZipEntry(String.format("%s/%03d/1.png", setId, n)));
                zip.write(png(shade(color, n - 1), 128));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** One sticker as the app unpacks it into the sticker's own folder: its PNG at the top. */
    static byte[] stickerZip(Color color, int n) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("1.png"));
            zip.write(png(shade(color, n - 1), 128));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * An SQLite 3 database file with one table sms_form(id INTEGER, content TEXT, gravity INTEGER)
     * holding the rows {content, gravity}, ids from 1. Page 1 holds the schema, page 2 the rows.
     */
    static byte[] smsFormPack(List<Object[]> rows) {
        String sql = "CREATE TABLE sms_form(id INTEGER, content TEXT, gravity INTEGER)";
        List<byte[]> schema = new ArrayList<>();
        schema.add(cell(1, record("table", "sms_form", "sms_form", 2L, sql)));
        List<byte[]> cells = new ArrayList<>();
        for (int k = 0; k < rows.size(); k++) {
            cells.add(cell(k + 1, record((long) (k + 1), rows.get(k)[0], ((Number) rows.get(k)[1]).longValue())));
        }
        byte[] file = new byte[2 * PAGE];
        leafPage(file, 0, 100, schema);
        leafPage(file, PAGE, 0, cells);
        System.arraycopy("SQLite format 3\0".getBytes(StandardCharsets.US_ASCII), 0, file, 0, 16);
        put(file, 16, PAGE, 2);
        file[18] = 1;
        file[19] = 1;
        file[21] = 64;
        file[22] = 32;
        file[23] = 32;
        put(file, 24, 1, 4);   // change counter
        put(file, 28, 2, 4);   // pages
        put(file, 40, 1, 4);   // schema cookie
        put(file, 44, 4, 4);   // schema format
        put(file, 56, 1, 4);   // UTF-8
        put(file, 92, 1, 4);   // version-valid-for, equal to the change counter
        put(file, 96, 3040001, 4);
        return file;
    }

    /** Writes a table b-tree leaf page whose header starts at offset hdr within the page. */
    private static void leafPage(byte[] file, int page, int hdr, List<byte[]> cells) {
        int content = PAGE;
        int ptr = hdr + 8;
        for (byte[] c : cells) {
            content -= c.length;
            if (content < ptr + 2 || c.length > PAGE - 35) {
                throw new IllegalStateException("SMS form pack larger than one page");
            }
            System.arraycopy(c, 0, file, page + content, c.length);
            put(file, page + ptr, content, 2);
            ptr += 2;
        }
        file[page + hdr] = 0x0D;
        put(file, page + hdr + 3, cells.size(), 2);
        put(file, page + hdr + 5, content, 2);
    }

    private static byte[] cell(long rowid, byte[] payload) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        varint(o, payload.length);
        varint(o, rowid);
        o.write(payload, 0, payload.length);
        return o.toByteArray();
    }

    /** A record: its header (size, then one serial type per value) and the values. */
    private static byte[] record(Object... values) {
        ByteArrayOutputStream types = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object v : values) {
            if (v instanceof Long) {
                long n = (Long) v;
                if (n == 0 || n == 1) {
                    varint(types, 8 + n);
                } else if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
                    varint(types, 1);
                    body.write((int) n);
                } else if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
                    varint(types, 4);
                    byte[] b = new byte[4];
                    put(b, 0, (int) n, 4);
                    body.write(b, 0, 4);
                } else {
                    varint(types, 6);
                    for (int k = 7; k >= 0; k--) {
                        body.write((int) (n >>> (8 * k)));
                    }
                }
            } else {
                byte[] b = v.toString().getBytes(StandardCharsets.UTF_8);
                varint(types, 13 + 2L * b.length);
                body.write(b, 0, b.length);
            }
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        varint(o, types.size() + 1);
        o.write(types.toByteArray(), 0, types.size());
        o.write(body.toByteArray(), 0, body.size());
        return o.toByteArray();
    }

    /** SQLite's big-endian varint: seven bits a byte, the high bit set on all but the last. */
    private static void varint(ByteArrayOutputStream o, long v) {
        int n = 1;
        while (n < 8 && (v >>> (7 * n)) != 0) {
            n++;
        }
        for (int k = n - 1; k >= 0; k--) {
            o.write((int) ((v >>> (7 * k)) & 0x7f) | (k > 0 ? 0x80 : 0));
        }
    }

    private static void put(byte[] b, int at, int value, int bytes) {
        for (int k = 0; k < bytes; k++) {
            b[at + k] = (byte) (value >>> (8 * (bytes - 1 - k)));
        }
    }
}
