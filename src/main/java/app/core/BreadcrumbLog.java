/*
 * Reads breadcrumbs from a ByteBuffer laid out as a header followed by 207 fixed 512-byte slots.
 * getEntries walks the slots in ring order, and toString prints the total and then each entry
 * while holding the lock on this object.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;

public final class BreadcrumbLog {
    public static final char[] MAGIC_CHARS = new char[]{'F', 'C', 'B', 'M'};
    public static final String MAGIC = new String(MAGIC_CHARS);
    public static final int MAGIC_SEED = MAGIC_CHARS.length * 2 + 105987;
    /**
     * Four chars at two bytes each make an 8-byte header, so the count offset is 10 and slot 0
     * starts at byte 11.
     */
    public static final int HEADER_SIZE = MAGIC_CHARS.length * 2;
    public static final int COUNT_OFFSET = BreadcrumbLog.HEADER_SIZE + 2;
    public static final int ENTRY_OFFSET = BreadcrumbLog.HEADER_SIZE + 3;
    public ByteBuffer buffer;
    public short entryCount;
    public boolean wrapped;

    public final BreadcrumbEntry readEntry(int index) {
        // A slot holds an 8-byte timestamp, a 4-byte char count, then UTF-16 chars; for example,
        // index 2 starts at 2*512+11 = 1035.
        int offset = index * 512 + BreadcrumbLog.ENTRY_OFFSET;
        ByteBuffer buf = this.buffer;
        ((Buffer) buf).position(offset);
        long timestamp = buf.getLong();
        int strlen = buf.getInt();
        CharBuffer chbuf = buf.asCharBuffer();
        ((Buffer) chbuf).limit(strlen);
        String text = chbuf.toString();
        BreadcrumbEntry entry = new BreadcrumbEntry();
        entry.text = text;
        entry.timestamp = timestamp;
        return entry;
    }


    public final ArrayList getEntries() {
        ArrayList result;
        ArrayList entries = new ArrayList();
        if(buffer != null) {
            if(this.wrapped) {
                // When wrapped, slots entryCount..206 come before 0..entryCount-1; with entryCount
                // 5 this reads 5..206 then 0..4, giving 207 entries.
                for (int i = this.entryCount; i < 207; i++) {
                    result = entries;
                    result.add(readEntry(i));
                }
            }

            for(int i = 0; i < this.entryCount; i++) {
                result = entries;
                result.add(readEntry(i));
            }
            result = entries;
        }
        else {
            result = entries;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        synchronized(this) {
            int index = 0;
            short count;

            // The count agrees with getEntries: 0 without a buffer, 207 once wrapped, otherwise
            // entryCount.
            if(buffer == null) {
                count = 0;
            }
            else if(this.wrapped) {
                count = 207;
            }
            else {
                count = this.entryCount;
            }

            builder = new StringBuilder();
            builder.append("Total number of breadcrumbs: ").append(count).append("\n");
            ArrayList entries = this.getEntries();
            int size = entries.size();
            while(index < size) {
                Object entry = entries.get(index);
                index = index + 1;
                builder.append(entry.toString());
            }
        }
        return builder.toString();
    }
}
