package audio;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * The app's one voice recorder: AAC in an MPEG-4 file from the microphone. Only one recording runs
 * at a time; starting a new one ends the one before.
 */
public final class AudioRecorder {

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Starts recording into the file at path; throws when the microphone can't be opened.
     */
    public synchronized void start(String path) throws IOException {
        stop();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw e;
        }
        recorder = mediaRecorder;
    }

    /**
     * Ends the recording, if one runs, and writes out the file. Safe to call at any time.
     */
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting, before any audio was captured, throws; the file is
            // then unusable and is dropped by the caller.
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }
}
