package unnamed

import java.io.File
import java.io.FileOutputStream

class ScopedFileWriter(file: File) : FileWriteScope(file) {

	suspend fun writeFile(data: Any?) {
		if (b.get()) {
			throw IllegalStateException("This scope has already been closed.")
		}

		// Opening without append truncates the file, so each call replaces its content.
		FileOutputStream(a).use { stream ->
			j91.n(data, UncloseableOutputStream(stream))
			// Flush to disk before the stream is closed
			stream.fd.sync()
		}
	}
}
