/*
 * Copies files or streams in 8192-byte chunks; IO errors are printed rather than thrown, and the
 * streams are closed afterwards.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
	
	public static void copyFile(String from, String to) {
	    InputStream is = null;
	    OutputStream os = null;
	    try {
	        is = new FileInputStream(from);
	        os = new FileOutputStream(to);
	        // copyStream closes both streams itself, so the closeQuietly calls below matter only
	        // when opening failed, and otherwise close a second time.
	        copyStream(is, os);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } finally {
	        closeQuietly(is);
	        closeQuietly(os);
	    }
	}

	public static void copyStream(InputStream is, OutputStream os) {

	    final byte data[] = new byte[8192];
	    try {
	        int count;
	        // read returns -1 at end of stream; only count bytes are written because the last
	        // chunk may fill part of the buffer.
	        while ((count = is.read(data)) != -1) {
	            os.write(data, 0, count);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        closeQuietly(is);
	        closeQuietly(os);

	    }
	}

	public static void closeQuietly(InputStream is) {
	    if (is != null) {
	        try {
	            is.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}

	public static void closeQuietly(OutputStream os) {
	    if (os != null) {
	        try {
	            // Flushing before close pushes out any bytes still buffered.
	            os.flush();
	            os.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }

	}
	
}
