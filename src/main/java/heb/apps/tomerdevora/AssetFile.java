/*
 * Reads a whole asset into memory as UTF-8 text, rethrowing any I/O failure as an unchecked
 * exception.
 */
package heb.apps.tomerdevora;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFile {

	/**
	 * Reads a whole asset, such as "text/help.txt", as UTF-8 text.
	 */
	public static String readAssetFile(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read returns -1, so a 10000-byte asset takes reads
			// of 4096, 4096 and 1808 bytes.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException("Cannot read asset " + path, e);
		}
	}
}
