/*
 * Collects events in UTF-8 CSV files under the event directory and moves finished files to an
 * upload directory, where they are read. init and each moveEventFile2Upload close the current
 * file, move every event file (the current one included) to the upload directory, then open a
 * fresh file, so insert works only after init. scanUploadData reads upload files into EventEntity
 * lists and passes each to a callback. It uses UploadingFileNameUtil to skip files already handed
 * out and to stop at five.
 */
package com.sf.network.http.gather.xlog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NormalFileImpl implements FileInterface{
    /**
     * 原始文件
     */
    private FileOutputStream fos;
    private OutputStreamWriter osw;
    private BufferedWriter bufferedWriter = null;
    private File curFile;
    /**
     * Number of insert calls into the current file since the last move. moveEventFile2Upload
     * resets it to 0.
     */
    private int count;
    /**
     * Last known size of the current file, returned unchanged while no file is open.
     */
    private long length;
    private File eventDir;
    private File uploadDir;

    /**
     * Writes the string exactly as given, with no line separator added. It flushes at once so
     * getCurFileLength sees the new size. On a write error it closes the streams and returns
     * false.
     */
    @Override
    public boolean insert(String line) {
        try {
            bufferedWriter.write(line);
            bufferedWriter.flush();
            count++;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            closeFile();
            return false;
        }
    }

    @Override
    public long getCurFileLength() {
        if (curFile != null) {
            length = curFile.length();
        }
        return length;
    }

    @Override
    public int getCurFileBatchSize() {
        return count;
    }

    /**
     * A current file that exists but is still empty stays in place and nothing is moved, but the
     * counters are reset either way. The return value counts every file found in the event
     * directory, including any whose copy failed and which therefore stayed behind.
     */
    @Override
    public int moveEventFile2Upload() {
        int fileCount = 0;
        // only when there is no current file yet or it has content
        if (null == curFile || (curFile != null && curFile.length() > 0)) {
            makeTmpPath();
            closeFile();

            fileCount = moveEventFile2UploadInner();

            createFile();
        }

        //clear current batch
        count = 0;
        this.length = 0;

        return fileCount;
    }

    /**
     * Empty files are deleted instead of uploaded. The five-file cap is checked only after a
     * callback runs; with a null callback, every non-empty file is still read but none is
     * registered.
     */
    @Override
    public void scanUploadData(UploadFileDataCallBack uploadFileDataCallBack) {

        File[] files = uploadDir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        int size = files.length;
        for (int i = 0; i < size; i++) {
            File file = files[i];
            if (file.length() == 0) {
                file.delete();
                continue;
            }
            if (UploadingFileNameUtil.contains(file.getName())) {   //注意取出文件时 是不是 读取期间 文件正在被删除 这里应该线程安全
                continue;
            }

            System.currentTimeMillis();
            FileEntity fileEntity = new FileEntity(readData(file), file);
            if (uploadFileDataCallBack != null) {
                UploadingFileNameUtil.add(fileEntity.file.getName());
                uploadFileDataCallBack.onUploadFileData(fileEntity);

                // at most 5 files uploading at the same time
                int spaceCount = 5 - UploadingFileNameUtil.size();
                if (spaceCount <= 0) {
                    return;
                }
            }
        }
    }

    @Override
    public void init() {
        moveEventFile2Upload();
    }

    private void createFile() {
        closeFile();
        curFile = new File(eventDir, generateTmpFileName());
        try {
            fos = new FileOutputStream(curFile);
            osw = new OutputStreamWriter(fos, "UTF-8");
            bufferedWriter = new BufferedWriter(osw);
        } catch (IOException e) {
            e.printStackTrace();
            closeFile();
        }
    }

    @Override
    public void closeFile() {
        if (bufferedWriter != null) {
            try {
                bufferedWriter.flush();
                bufferedWriter.close();
                bufferedWriter = null;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (osw != null) {
            try {
                osw.close();
                osw = null;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                fos.close();
                fos = null;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Each line is split on '%' and kept only when it gives exactly two parts, with the second
     * parsed as a long. For example, "click%1700" becomes ("click", 1700), while "a%b%3" is
     * skipped. A non-numeric second part throws, which ends the read but keeps the entries already
     * parsed.
     */
    private List<EventEntity> readData(File file) {
        List<EventEntity> eventEntities = new ArrayList<>();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                String[] arrs = line.split("%");
                if (arrs == null || arrs.length != 2) {
                    continue;
                }
                eventEntities.add(new EventEntity(arrs[0], Long.parseLong(arrs[1])));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeStreamSafely(br);
            FileUtils.closeStreamSafely(isr);
            FileUtils.closeStreamSafely(fis);
        }
        return eventEntities;
    }

    private void makeTmpPath() {
        if (eventDir == null) {
            eventDir = new File(Constant.EVENT_PATH);
        }
        if (uploadDir == null) {
            uploadDir = new File(Constant.UPLOAD_PATH);
        }
        if (!eventDir.exists()) {
            eventDir.mkdirs();
        }
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }
    }

    /**
     * closeFile runs first in moveEventFile2Upload, so bufferedWriter is normally already null
     * here. Each source file is deleted only after its copy succeeds.
     */
    private int moveEventFile2UploadInner() {
        if (bufferedWriter != null) {
            try {
                bufferedWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File[] files = eventDir.listFiles();
        int length = files != null ? files.length : 0;
        int allCount = 0;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                File file = files[i];
                File destFile = new File(uploadDir, file.getName());
                allCount += 1;
                boolean isSuccess = FileUtils.copyFile(file, destFile);
                if (isSuccess) {
                    file.delete();
                }
            }
        }
        return allCount;
    }

    /**
     * A dashless UUID plus ".csv". The upload copy keeps this name, which is the key
     * UploadingFileNameUtil checks.
     */
    private String generateTmpFileName() {
        return UUID.randomUUID().toString().replaceAll("-", "") + ".csv";
    }
}
