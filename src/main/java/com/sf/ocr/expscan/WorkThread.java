package com.sf.ocr.expscan;

import com.pelrofen.nativelib.ExpScanner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The OCR engine's worker: each frame submitted with addJob is recognised on one background thread
 * (ExpScanner.RecognizeImage); readResult hands the job's progress (images, then the JSON result) to a
 * callback, at once if the job has finished, else as soon as it does.
 */
public final class WorkThread {

    private static final WorkThread INSTANCE = new WorkThread();

    private final AtomicLong mNextId = new AtomicLong(1);
    private final Map<Long, Job> mJobs = new HashMap<>();
    private ExecutorService mExecutor;

    public static WorkThread getInstance() {
        return INSTANCE;
    }

    private WorkThread() {
    }

    public synchronized void start() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void stop() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        mJobs.clear();
    }

    /**
     * Queues a preview frame for recognition; mode 0 is the simple, 1 the normal recognition. Returns
     * the job id, or -1 when the worker is not started.
     */
    public synchronized long addJob(final byte[] data, final int width, final int height, final int mode) {
        if (mExecutor == null) {
            return -1;
        }
        final long id = mNextId.getAndIncrement();
        final Job job = new Job();
        mJobs.put(id, job);
        final File dir = new File(System.getProperty("java.io.tmpdir"), "expscan-" + id);
        final byte[] frame = data.clone();
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                ExpScanner.RecognizeImage(frame, width, height, dir.getAbsolutePath(),
                        ExpScanner.IMAGE_FORMAT_JPEG, mode == 0 ? ExpScanner.MODE_SIMPLE : ExpScanner.MODE_NORMAL,
                        new ExpScanner.CallBack() {
                            @Override
                            public void onProgress(int step, String[] msgBuf, byte[] imgBuf) {
                                job.progress(step, msgBuf, imgBuf);
                            }
                        });
            }
        });
        return id;
    }

    /** Hands job {@code jobId}'s progress to {@code callback}; an unknown job reports nothing. */
    public void readResult(long jobId, ExpScanner.CallBack callback) {
        Job job;
        synchronized (this) {
            job = mJobs.remove(jobId);
        }
        if (job != null) {
            job.read(callback);
        }
    }

    private static final class Job {
        private final java.util.List<Object[]> mSteps = new java.util.ArrayList<>();
        private ExpScanner.CallBack mReader;

        synchronized void progress(int step, String[] msg, byte[] img) {
            if (mReader != null) {
                mReader.onProgress(step, msg, img);
            } else {
                mSteps.add(new Object[]{step, msg, img});
            }
        }

        synchronized void read(ExpScanner.CallBack reader) {
            for (Object[] s : mSteps) {
                reader.onProgress((Integer) s[0], (String[]) s[1], (byte[]) s[2]);
            }
            mSteps.clear();
            mReader = reader;
        }
    }
}
