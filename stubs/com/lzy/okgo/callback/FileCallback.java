// Stand-in for the OkGo HTTP library, not the real SDK: callback that saves the body to a file.
package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Callback that streams the response body into a file and hands that file on. The folder is
 * created when missing; a partly written file is deleted on failure.
 */
public abstract class FileCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    /** Saves into "download" on external storage, named after the last segment of the url. */
    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        String dir = destFileDir;
        if (dir == null || dir.isEmpty()) {
            dir = new File(Environment.getExternalStorageDirectory(), "download").getPath();
        }
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // Only the url's last path segment names the file here; OkGo's FileCallback first
            // takes the name from the Content-Disposition header.
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("cannot create folder " + folder);
        }
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // No download progress is reported while copying, unlike OkGo's FileCallback.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        return file;
    }
}
