package io.pool;

import bytes.ByteString;

import app.selsadex.ui.ContactsUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream whose contents can be read back as a ByteString.
 */
public abstract class BufferOutputStream extends OutputStream {

  /**
   * Closes the stream without declaring a checked IOException.
   */
  @Override public void close() {
    try {
      super.close();
    } catch (IOException e) {
      // Rethrows the checked IOException without declaring it. The throw null only satisfies the
      // compiler, since sneakyThrow is expected not to return.
      ContactsUtils.sneakyThrow(e);
      throw null;
    }
  }

  /**
   * Returns the contents written to this stream.
   */
  public abstract ByteString toByteString();

  /**
   * Returns the number of bytes written to this stream.
   *
   * @return the number of bytes written to this stream.
   */
  public abstract int size();

}
