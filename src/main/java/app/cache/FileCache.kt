/*
 * Stores each key as valueCount files named key.0, key.1 and so on in one directory. Edits write
 * key.N.tmp files first and rename them into place on commit. A ReentrantReadWriteLock per key
 * orders access: get holds the read lock while checking files, and edit and removal hold the write
 * lock. get deletes entries that have only some of their index files, and construction creates the
 * directory and deletes the files TempFileFilter.instance accepts.
 */
package app.cache

import okio.Sink
import okio.Source
import okio.sink
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

class FileCache(private val directory: File, private val valueCount: Int = 1) : Cache2 {

    /**
     * Holds one lock per key, created on first use; entries are never removed from this map.
     */
    private val lockMap = ConcurrentHashMap<String, ReentrantReadWriteLock>()

    init {

        try {
            if (!directory.exists()) {
                directory.mkdir()
            }
        }
        catch (e: IOException) {
            // ignored
        }

        // listFiles returns null when the directory cannot be listed, and cleanup is then skipped.
        directory.listFiles(TempFileFilter.instance)?.forEach {
            try {
                it.delete()
            }
            catch (e: IOException) {
                // ignored
            }
        }
    }

    @Throws(IOException::class)
    override fun <T> edit(key: String, block: (editor: Cache2.Editor) -> T): T {

        validateKey(key)

        val lock = getLock(key)
        val lockReader = lock.readLock()
        // A read hold cannot be upgraded, and asking for the write lock while this thread holds
        // read locks would block forever, so those holds are released first. A thread already
        // holding the write lock may re-enter, so nothing is released then. Two nested read holds
        // give a count of 2.
        val safeReleaseCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        repeat(safeReleaseCount) { lockReader.unlock() }
        val lockWriter = lock.writeLock()
        lockWriter.lock()
        try {
            val editor = FileEditor(key)
            // Clears temporary files left by an earlier edit so the sinks start empty.
            getDirtyFiles(key).forEach { if (it.exists()) it.delete() }
            try {
                val result = block(editor)
                // Commit runs inside the try, so an exception thrown while renaming also leads to
                // abort.
                editor.commit()
                return result
            }
            catch (e: Exception) {
                // Only temporary files are deleted here; the committed files stay as they were.
                editor.abort()
                throw e
            }
        }
        finally {
            // Read holds are taken back while the write lock is still held, which is an allowed
            // downgrade, so no other writer runs between the two steps.
            repeat(safeReleaseCount) { lockReader.lock() }
            lockWriter.unlock()
        }
    }

    override fun remove(key: String) {

        validateKey(key)

        deleteFiles(key, onlyPartial = false)
    }

    /**
     * Deletes the key's files under its write lock, this thread's read holds dropped meanwhile.
     * With [onlyPartial] the files are checked again under the lock and a complete entry is kept.
     */
    private fun deleteFiles(key: String, onlyPartial: Boolean) {
        val lock = getLock(key)
        val lockReader = lock.readLock()
        val safeReleaseCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        repeat(safeReleaseCount) { lockReader.unlock() }
        val lockWriter = lock.writeLock()
        lockWriter.lock()
        try {
            val files = getFiles(key)
            // Without onlyPartial every existing file is deleted. With it, files are deleted only
            // when at least one index file is missing.
            if (!onlyPartial || !files.all { it.exists() }) files.filter(File::exists).forEach(File::delete)
        }
        finally {
            repeat(safeReleaseCount) { lockReader.lock() }
            lockWriter.unlock()
        }
    }

    override fun get(key: String): Cache2.Snapshot? {

        validateKey(key)

        val lockReader = getLock(key).readLock()

        lockReader.lock()

        try {

            val files = getFiles(key)

            if (files.all { it.exists() }) {
                return FileSnapshot(key)
            }

            if (files.any { it.exists() }) {
                // An edit may complete the entry once the read hold is dropped, so a complete
                // entry found under the write lock is kept.
                deleteFiles(key, onlyPartial = true)
            }
        }
        finally {
            lockReader.unlock()
        }


        return null
    }

    private fun validateKey(key: String) {
        val matcher = keyPattern
        // check throws IllegalStateException. A key is 1 to 120 lowercase letters, digits, '_' or
        // '-', so "user_42" passes and "User.1" fails, and no key contains the dot used in file
        // suffixes.
        check(matcher.matches(key)) { "Key did not match pattern /${matcher.pattern}/" }
    }

    private inner class FileSnapshot(key: String) : Cache2.Snapshot {

        /**
         * The file list is fixed at creation; files are opened only in getSource, after get has
         * released its read lock.
         */
        private val files: List<File> = getFiles(key)

        @Throws(FileNotFoundException::class)
        override fun getSource(index: Int): Source? {
            check(index in 0 until valueCount) { "Invalid index" }
            // Throws FileNotFoundException if the file was deleted after the snapshot; this method
            // never returns null.
            return FileInputStream(files[index]).source()
        }
    }

    private inner class FileEditor(private val key: String) : Cache2.Editor {

        private val dirtyFiles: List<File> = getDirtyFiles(key)

        override fun newSink(index: Int): Sink {
            check(index in 0 until valueCount) { "Invalid index" }
            // okio's File.sink() truncates by default, so a second newSink for one index restarts
            // that file.
            return dirtyFiles[index].sink()
        }

        @Throws(IOException::class)
        override fun commit() {
            // Renames each key.N.tmp to key.N; renameTo's Boolean is not checked, so an index
            // without a temporary file keeps its previous file.
            getDirtyFiles(key).zip(getFiles(key)).forEach { (f, g) -> f.renameTo(g) }
        }

        @Throws(IOException::class)
        override fun abort() {
            getDirtyFiles(key).forEach { if (it.exists()) it.delete() }
        }
    }

    private fun getFiles(key: String) = (0 until valueCount).map { File(directory, "$key.$it") }

    private fun getDirtyFiles(key: String) = (0 until valueCount).map { File(directory, "$key.$it.tmp") }

    /**
     * ConcurrentMap.getOrPut uses putIfAbsent, so threads racing on a new key share one lock.
     */
    private fun getLock(key: String) = lockMap.getOrPut(key) { ReentrantReadWriteLock() }

    companion object {
        /**
         * Filtre d'expression régulière pour la clé
         */
        private val keyPattern = Regex("[a-z0-9_-]{1,120}")
    }
}
