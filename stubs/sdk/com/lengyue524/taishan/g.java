// Stand-in for the taishan image compressor (com.lengyue524.taishan, a Luban-like library with no public artifact),
// under the obfuscated names the app calls: g.a(path, bytes) writes the compressed bytes to a file and returns it.
package com.lengyue524.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class g {
    public static File a(String path, byte[] bytes) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
