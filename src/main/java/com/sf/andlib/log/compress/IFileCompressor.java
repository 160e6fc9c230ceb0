package com.sf.andlib.log.compress;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Packs log files into one archive. */
public interface IFileCompressor {

    void compress(File dest, List<File> inputFileList) throws IOException;

    void compress(File dest, File[] files) throws IOException;

    void compress(String dest, String source, String path) throws IOException;

    void compress(File dest, File file, String path) throws IOException;
}
