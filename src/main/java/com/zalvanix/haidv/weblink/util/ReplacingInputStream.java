/*
 * read() keeps a queue of up to find.length bytes read ahead from the wrapped stream. When the
 * queue starts with find, the queue is dropped and replace is emitted a byte at a time. Otherwise
 * the oldest byte is passed on. read(byte[], int, int) loops over read(), so both share that
 * state.
 */
package com.zalvanix.haidv.weblink.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Yields its input with every occurrence of find replaced by replace. It looks ahead find.length
 * bytes, so a match split across reads of the underlying stream is still found.
 */
public class ReplacingInputStream extends FilterInputStream {
    private final byte[] find;
    private final byte[] replace;
    private final ArrayDeque<Integer> ahead = new ArrayDeque<Integer>();
    private int replacePos;

    public ReplacingInputStream(InputStream in, byte[] find, byte[] replace) {
        super(in);
        this.find = find;
        this.replace = replace;
        // replacePos equal to replace.length means no replacement is pending.
        this.replacePos = replace.length;
    }

    @Override
    public int read() throws IOException {
        while (true) {
            if (replacePos < replace.length) {
                return replace[replacePos++] & 0xff;
            }
            // Near the end of input the queue can stay shorter than find, so startsWithFind fails
            // and the last bytes pass out one by one.
            while (ahead.size() < find.length) {
                int next = in.read();
                if (next == -1) {
                    break;
                }
                ahead.addLast(next);
            }
            if (ahead.isEmpty()) {
                return -1;
            }
            if (!startsWithFind()) {
                return ahead.removeFirst();
            }
            // Clearing drops the matched bytes, so scanning resumes after them and emitted
            // replacement bytes are never searched. Example: "posterposter=" yields "poster" and
            // then "foo=".
            ahead.clear();
            replacePos = 0;
        }
    }

    private boolean startsWithFind() {
        if (ahead.size() < find.length) {
            return false;
        }
        Iterator<Integer> it = ahead.iterator();
        for (byte b : find) {
            if (it.next() != (b & 0xff)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = 0;
        int c;
        while (n < len && (c = read()) != -1) {
            b[off + n++] = (byte) c;
        }
        // Returns -1 only when bytes were asked for and none could be read; a len of 0 returns 0.
        return n == 0 && len > 0 ? -1 : n;
    }
}
