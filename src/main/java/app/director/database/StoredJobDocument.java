package app.director.database;

/**
 * A document kept on the device for a job, as far as removing it goes: the id of its file in the
 * document store. FileEntry, the INTERNAL_DOCUMENT row, is one.
 */
public interface StoredJobDocument {

    String getFileId();
}
