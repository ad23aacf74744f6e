package unnamed

class DownloadViewModel(
    private val repository: DownloadRepository
) : qx3() {

    private val stateHolder = l9.d(
        DownloadUiState(
            "",
            "",
            "",
            "",
            false,
            null,
            null,
            false,
            null,
            nq0.a,
            false,
            null
        )
    )

    val stateFlow = mz2.y(stateHolder)

    val sessionId = o24.y()

    /**
     * Deletes the temporary file still held in state.
     */
    override fun d() {

        (stateHolder.getValue() as DownloadUiState)
            .file
            ?.file
            ?.delete()
    }

    /**
     * On success both isLoading and isPending are cleared. On failure only isLoading is cleared,
     * the error fields are set, and isPending keeps its value.
     */
    suspend fun execute(action: PendingAction) {

        try {

            action()

            // Reads a fresh value on each pass and retries until compare-and-set accepts it, so
            // fields changed concurrently are kept.
            while (true) {

                val value = stateHolder.getValue()

                if (
                    stateHolder.i(
                        value,
                        (value as DownloadUiState).copy(
                            isLoading = false,
                            isPending = false
                        )
                    )
                ) {
                    break
                }
            }

        } catch (throwable: Exception) {

            while (true) {

                val value = stateHolder.getValue()

                if (
                    stateHolder.i(
                        value,
                        (value as DownloadUiState).copy(
                            isLoading = false,
                            errorTitle = l9.U(throwable),
                            error = l9.i(throwable)
                        )
                    )
                ) {
                    break
                }
            }
        }
    }

    fun setFile(file: TempFile?) {

          // The old file is deleted before the compare-and-set. Files are compared with equals, so
          // passing the same path again, or null twice, keeps it on disk.
          while (true) {

              val value = stateHolder.getValue()

              val state = value as DownloadUiState

              // the previously picked file is removed once it is replaced
              if (
                  state.file?.file != file?.file
              ) {
                  state.file?.file?.delete()
              }

              if (
                  stateHolder.i(
                      value,
                      state.copy(
                          file = file,
                          errorTitle = null
                      )
                  )
              ) {
                  break
              }
          }
    }

    /**
     * Each setter clears errorTitle but not error, so editing any input hides the title of the
     * last failure.
     */
    fun setUrl(url: String) {

        while (true) {

            val value = stateHolder.getValue()

            if (
                stateHolder.i(
                    value,
                    (value as DownloadUiState).copy(
                        url = url,
                        errorTitle = null
                    )
                )
            ) {
                break
            }
        }
    }

    fun setVersion(version: String) {

        while (true) {

            val value = stateHolder.getValue()

            if (
                stateHolder.i(
                    value,
                    (value as DownloadUiState).copy(
                        version = version,
                        errorTitle = null
                    )
                )
            ) {
                break
            }
        }
    }

    fun setCompleted(completed: Boolean) {

        while (true) {

            val value = stateHolder.getValue()

            if (
                stateHolder.i(
                    value,
                    (value as DownloadUiState).copy(
                        isCompleted = completed,
                        errorTitle = null
                    )
                )
            ) {
                break
            }
        }
    }

    companion object {

        val stateFactory = StateFactory(6)
    }
}
