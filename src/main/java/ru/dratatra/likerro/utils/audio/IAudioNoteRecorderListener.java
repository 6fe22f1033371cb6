/*
 * Callbacks the recorder sends during and after a recording.
 */
package ru.dratatra.likerro.utils.audio;

public interface IAudioNoteRecorderListener {
    void onRecordStop(int recordDuration);
    void onRecordTimeChange(int currentRecordDuration);
    void onPeeksCalculated(float[] peaks);
}
