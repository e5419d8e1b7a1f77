/*
 * Adapts a FileInputStream w and its FileChannel x to f_2, sending plain reads, positional reads,
 * writes and open checks to x.
 */
package com.facebook.soloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class g_2 implements f_2 {
    public File a;
    public FileInputStream w;
    public FileChannel x;

    @Override
    public final int G(ByteBuffer buf, long position) throws IOException {
        return x.read(buf, position);
    }

    @Override
    public final void close() throws IOException {
        // Closing the stream also closes its channel, so isOpen() reports false afterwards.
        w.close();
    }

    @Override
    public final boolean isOpen() {
        return x.isOpen();
    }

    @Override
    public final int read(ByteBuffer buf) throws IOException {
        return x.read(buf);
    }

    @Override
    public final int write(ByteBuffer buf) throws IOException {
        return x.write(buf);
    }
}
