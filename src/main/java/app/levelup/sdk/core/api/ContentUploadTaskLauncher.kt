package app.levelup.sdk.core.api

/** Runs an upload on the executor it is handed to. */
class ContentUploadTaskLauncher(private val task: ContentUploadTask) : Runnable {

    /**
     * Runs on the executor's thread, so the task's callback is heard there too.
     */
    override fun run() {
        task.upload()
    }
}
